// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): a text message between peers.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    RtmMessage(String text) { this.text = text; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
