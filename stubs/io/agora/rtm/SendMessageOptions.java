// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): options of a peer message.
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
