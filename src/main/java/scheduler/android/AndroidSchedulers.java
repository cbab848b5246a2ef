/*
 * Creates HandlerScheduler instances bound to an Android Looper. The main-thread instance lives in
 * MainThreadHolder, so it is created on first access to that class. from() builds a new, unshared
 * instance for any other looper.
 */
package scheduler.android;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;

import mb0.m_2;

public final class AndroidSchedulers {

    public static final class MainThreadHolder {

        public static final m_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);

    }

    public static final m_2 mainThread = nb0.a_2.d(new Callable<m_2>() {
        @Override
        public m_2 call() throws Exception {
            return MainThreadHolder.scheduler;
        }
    });

    public static m_2 from(Looper looper) {
        return from(looper, false);
    }

    @SuppressLint("NewApi")
    public static m_2 from(Looper looper, boolean async) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }

        int version = Build.VERSION.SDK_INT;
        // Below API 22, Message.setAsynchronous may be missing, so it is tried once on a pooled
        // message. A NoSuchMethodError turns async off, and the message goes back to the pool
        // either way; from API 22 on, the flag is kept as passed.
        if (async && version < 22) {
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    public static m_2 mainThread() {
        return nb0.a_2.e(mainThread);
    }

}
