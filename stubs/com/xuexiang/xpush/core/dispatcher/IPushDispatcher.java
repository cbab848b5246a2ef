// Stand-in for XPush (com.xuexiang:XPush, JitPack only): hands push events to a receiver.
package com.xuexiang.xpush.core.dispatcher;

public interface IPushDispatcher {
}
