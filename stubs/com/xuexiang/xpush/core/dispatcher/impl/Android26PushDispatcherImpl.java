// Stand-in for XPush (com.xuexiang:XPush, JitPack only): dispatches push events to the given receiver class.
package com.xuexiang.xpush.core.dispatcher.impl;

import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;
import com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver;

public class Android26PushDispatcherImpl implements IPushDispatcher {
    private final Class<? extends AbstractPushReceiver> receiverClass;

    public Android26PushDispatcherImpl(Class<? extends AbstractPushReceiver> receiverClass) {
        this.receiverClass = receiverClass;
    }

    public Class<? extends AbstractPushReceiver> getReceiverClass() {
        return receiverClass;
    }
}
