/*
 * Stand-in for the OPPO push SDK (com.heytap.msp.push.mode.DataMessage): a pass-through push
 * message and its content.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
