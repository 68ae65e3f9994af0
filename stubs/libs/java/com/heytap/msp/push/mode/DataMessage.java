/*
 * Stand-in for the OPPO push SDK (com.heytap.msp.push.mode.DataMessage): a pass-through push
 * message. No OPPO push arrives here.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
