package com.torvinor.bauhinia.db.model;

import com.ch999.im.model.data.IMConversationData;
import com.torvinor.bauhinia.db.IMessage;

/**
 * One row of the conversation list kept by ConversationDB: the peer or group (cid), its kind,
 * display data, state bits (1 = top, 2 = deleted), unread count and the last message shown.
 * newConversationData links the row to its IMConversationData when it came from the Room table.
 */
public class Conversation {
    private long rowid;
    private long cid;
    private int type;
    private int newConversationType;
    private String targetId;
    private String name;
    private String avatar;
    private String remark;
    private int state;
    private int unreadCount;
    private long lastMsgTime;
    private String lastMsgContent;
    private IMessage message;
    private IMConversationData newConversationData;
    private boolean selected;

    public long getRowid() {
        return rowid;
    }

    public void setRowid(long rowid) {
        this.rowid = rowid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNewConversationType() {
        return newConversationType;
    }

    public void setNewConversationType(int newConversationType) {
        this.newConversationType = newConversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public IMessage getMessage() {
        return message;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }

    public IMConversationData getNewConversationData() {
        return newConversationData;
    }

    public void setNewConversationData(IMConversationData newConversationData) {
        this.newConversationData = newConversationData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
