/*
 * Asks the vendor library for an identifier asynchronously and passes it to a callback, recording
 * whether the device supports it; getOaidBlocking turns this into a blocking call by waiting on a
 * latch for up to two seconds.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tmsqmsp.oaid2.VendorManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class OaidFetcher {

    /**
     * Starts as true and is overwritten by each vendor reply; SdkInfoComponent.isSupportDUID reads
     * it directly.
     */
    boolean supported = true;

    public OaidFetcher() {
    }

    public final void fetchOaid(Context context, Streams.Callback<String> callback) {
        try {
            VendorManager manager = new VendorManager();
            synchronized (this) {
                manager.getVendorInfo(context, (supported, vendor, oaid) -> {
                    this.supported = supported;
                    if (!supported) {
                        // When unsupported, the callback always receives an empty string instead
                        // of the vendor's value.
                        oaid = "";
                    }
                    if (callback != null) {
                        callback.callback(oaid);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 可在子线程阻塞调用，设置好timeout
    public final String getOaidBlocking(Context context, Streams.Callback<String> callback) {
        CountDownLatch latch = new CountDownLatch(1);
        // Starts as an empty string, so a timeout or a failed fetch returns "".
        AtomicReference<String> oaid = new AtomicReference<>("");

        try {
            this.fetchOaid(context, (arg) -> {
                oaid.set(arg);
                latch.countDown();
                if (callback != null) {
                    callback.callback(arg);
                }
            });
        } catch (Exception e) {
            latch.countDown();
        }
        try {
            // Returns after at most 2000 ms whether or not the reply came; a late reply still runs
            // the caller's callback, but the value has already been returned.
            latch.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        return oaid.get();
    }

    private boolean isSupported() {
        return supported;
    }

}
