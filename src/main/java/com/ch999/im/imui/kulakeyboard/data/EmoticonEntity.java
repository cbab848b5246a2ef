package com.ch999.im.imui.kulakeyboard.data;

/** An emoticon that is not a system emoji: the text it inserts. */
public class EmoticonEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
