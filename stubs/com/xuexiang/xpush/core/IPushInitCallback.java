// Stand-in for XPush (com.xuexiang:XPush, JitPack only): picks which push channel to set up.
package com.xuexiang.xpush.core;

public interface IPushInitCallback {
    boolean onInitPush(IPushClient pushClient, int platformCode, String brand);
}
