// Stand-in for XPush (com.xuexiang:XPush, JitPack only): a push channel.
package com.xuexiang.xpush.core;

import android.content.Context;

public interface IPushClient {
    boolean isSupport(Context context);
}
