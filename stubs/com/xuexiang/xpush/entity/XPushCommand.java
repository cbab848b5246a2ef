// Stand-in for XPush (com.xuexiang:XPush, JitPack only): the result of a push command (register, alias, tags).
package com.xuexiang.xpush.entity;

public class XPushCommand {
    private final int type;
    private final int resultCode;
    private final String content;

    public XPushCommand(int type, int resultCode, String content) {
        this.type = type;
        this.resultCode = resultCode;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return "type=" + type + ", resultCode=" + resultCode + ", content=" + content;
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
