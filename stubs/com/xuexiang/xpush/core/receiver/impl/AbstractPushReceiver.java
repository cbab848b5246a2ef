// Stand-in for XPush (com.xuexiang:XPush, JitPack only): the receiver of push events; subclasses override the callbacks.
package com.xuexiang.xpush.core.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.entity.XPushMsg;

public abstract class AbstractPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, XPushCommand command) {
    }

    public void onConnectStatusChanged(Context context, int connectStatus) {
    }

    public void onMessageReceived(Context context, XPushMsg msg) {
    }

    public void onNotification(Context context, XPushMsg msg) {
    }

    public void onNotificationClick(Context context, XPushMsg msg) {
    }
}
