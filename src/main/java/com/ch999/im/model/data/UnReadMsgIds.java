/*
 * Mutable holder for a list of message UUID strings plus three target strings: id, type and uid.
 * The setter stores the given list reference as is, so later changes to that list show through
 * getMsgUUID, and no field is validated or defaulted.
 */
package com.ch999.im.model.data;

import java.util.List;

public class UnReadMsgIds {
    private List<String> msgUUID;
    private String targetId;
    private String targetType;
    private String targetUid;

    public List<String> getMsgUUID() {
        return msgUUID;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setMsgUUID(List<String> msgUUID) {
        this.msgUUID = msgUUID;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }
}
