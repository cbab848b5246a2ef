package com.torvinor.im;

/** Told of system messages pushed by the server. */
public interface SystemMessageObserver {
    void onSystemMessage(String sm);
}
