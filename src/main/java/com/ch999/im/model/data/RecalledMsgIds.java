/*
 * Mutable holder pairing a list of message UUID strings with one target id string, read and
 * written only through plain getters and setters.
 */
package com.ch999.im.model.data;

import java.util.List;

public class RecalledMsgIds {
    private List<String> msgUUIDs;
    private String targetId;

    public List<String> getMsgUUIDs() {
        return msgUUIDs;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setMsgUUIDs(List<String> msgUUIDs) {
        this.msgUUIDs = msgUUIDs;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
