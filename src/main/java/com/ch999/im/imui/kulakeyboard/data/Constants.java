package com.ch999.im.imui.kulakeyboard.data;

/** How an emoticon was tapped: as text to insert, or as a big image to send. */
public final class Constants {
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    private Constants() {
    }
}
