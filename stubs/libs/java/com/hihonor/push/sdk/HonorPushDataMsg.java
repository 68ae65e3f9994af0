/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorPushDataMsg): a push message. No
 * Honor push arrives here.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private int type;

    public int getType() {
        return type;
    }
}
