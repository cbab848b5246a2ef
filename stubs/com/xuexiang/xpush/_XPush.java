// Stand-in for XPush (com.xuexiang:XPush, JitPack only): the push state behind the XPush facade.
package com.xuexiang.xpush;

import android.content.Context;
import android.os.Build;

import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.IPushInitCallback;
import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;

import java.util.LinkedHashSet;
import java.util.Set;

public final class _XPush {
    private static final _XPush INSTANCE = new _XPush();

    Context context;
    IPushClient client;
    IPushDispatcher dispatcher;
    boolean factoryPushLocalSet = true;
    boolean registered;
    String alias;
    final Set<String> tags = new LinkedHashSet<>();

    public static _XPush get() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isHonorDevice() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The only client here is the device's own channel (platform code 0, brand of the device). */
    IPushClient clientFor(int platformCode) {
        return platformCode == 0 ? new LocalClient() : null;
    }

    void chooseClient(IPushInitCallback callback) {
        IPushClient local = new LocalClient();
        if (callback.onInitPush(local, 0, Build.BRAND == null ? "" : Build.BRAND.toLowerCase())) {
            client = local;
        }
    }

    private static final class LocalClient implements IPushClient {
        @Override
        public boolean isSupport(Context context) {
            return true;
        }
    }
}
