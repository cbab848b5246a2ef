package com.torvinor.im;

/**
 * Receives the real-time (not stored) messages that IMService gets from the server, one callback
 * for peer messages and one for group messages.
 */
public interface RTMessageObserver {
    void onRTMessage(RTMessage message);

    void onGroupRTMessage(RTMessage message);
}
