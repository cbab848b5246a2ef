package com.torvinor.im;

/** Told each time the IM connection changes state. */
public interface IMServiceObserver {
    void onConnectState(IMService.ConnectState state);
}
