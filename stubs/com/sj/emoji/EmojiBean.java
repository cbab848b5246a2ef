// Stand-in for com.sj.emoji (XhsEmoticonsKeyboard): the emoji bean the app's keyboard lists, an icon resource and the emoji text.
package com.sj.emoji;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
