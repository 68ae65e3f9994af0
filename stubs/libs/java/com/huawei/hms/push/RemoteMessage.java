/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage): a pass-through push message,
 * holding its data (the body the sender wrote).
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
