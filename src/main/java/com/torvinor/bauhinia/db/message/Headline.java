package com.torvinor.bauhinia.db.message;

/**
 * A local divider line (e.g. "new messages below"); its text is the description.
 */
public class Headline extends Notification {
    public static Headline newHeadline(String text) {
        Headline h = new Headline();
        h.description = text;
        h.raw = wrap("headline", h, null);
        return h;
    }

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_HEADLINE;
    }
}
