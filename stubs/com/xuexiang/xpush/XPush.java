// Stand-in for XPush (com.xuexiang:XPush, JitPack only): the push facade. No push service runs here;
// it keeps the chosen client, registration, alias and tags in memory so the app's push code runs.
package com.xuexiang.xpush;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.IPushInitCallback;
import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;

public final class XPush {
    private XPush() {
    }

    public static void init(Application application) {
        _XPush.get().init(application);
    }

    public static void init(Application application, IPushClient client) {
        _XPush.get().init(application);
        _XPush.get().client = client;
    }

    public static void init(Context context, IPushInitCallback callback) {
        _XPush.get().init(context);
        _XPush.get().chooseClient(callback);
    }

    public static void initThirdPushClient(Context context, IPushInitCallback callback) {
        _XPush.get().init(context);
        _XPush.get().chooseClient(callback);
    }

    public static void initFactoryPushClient(Context context, IPushInitCallback callback) {
        _XPush.get().init(context);
        _XPush.get().chooseClient(callback);
    }

    public static void setFactoryPushLocalSet(boolean localSet) {
        _XPush.get().factoryPushLocalSet = localSet;
    }

    public static void setIPushDispatcher(IPushDispatcher dispatcher) {
        _XPush.get().dispatcher = dispatcher;
    }

    public static IPushClient getPushClientByPlatformCode(int platformCode) {
        return _XPush.get().clientFor(platformCode);
    }

    public static void register() {
        _XPush.get().registered = true;
    }

    public static void unRegister() {
        _XPush.get().registered = false;
    }

    public static void bindAlias(String alias) {
        _XPush.get().alias = alias;
    }

    public static void unBindAlias(String alias) {
        if (alias != null && alias.equals(_XPush.get().alias)) {
            _XPush.get().alias = null;
        }
    }

    public static void addTags(String... tags) {
        java.util.Collections.addAll(_XPush.get().tags, tags);
    }

    public static void deleteTags(String... tags) {
        _XPush.get().tags.removeAll(java.util.Arrays.asList(tags));
    }
}
