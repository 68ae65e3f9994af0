/*
 * Stand-in for Huawei HMS push (com.huawei.hms.push.RemoteMessage): a push message. No HMS push
 * arrives here.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
