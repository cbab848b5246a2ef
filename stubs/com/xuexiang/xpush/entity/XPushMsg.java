// Stand-in for XPush (com.xuexiang:XPush, JitPack only): a received push message.
package com.xuexiang.xpush.entity;

import java.util.HashMap;
import java.util.Map;

public class XPushMsg {
    private final String msg;
    private final String extraMsg;
    private final Map<String, Object> keyValue;

    public XPushMsg(String msg, String extraMsg, Map<String, Object> keyValue) {
        this.msg = msg;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue != null ? keyValue : new HashMap<>();
    }

    public String getMsg() {
        return msg;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, Object> getKeyValue() {
        return keyValue;
    }

    @Override
    public String toString() {
        return "XPushMsg{msg=" + msg + ", extraMsg=" + extraMsg + ", keyValue=" + keyValue + "}";
    }
}
