/*
 * Extends the Otto Bus so post runs through dispatch. On the main thread the base post is called
 * at once, and from other threads it is queued on a main-looper Handler. getInstance lazily
 * creates one shared bus under the class lock.
 */
package app.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public final class MainThreadBus extends Bus {
    public static MainThreadBus instance = null;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
        }
        return instance;
    }

    // Events posted from other threads are delivered on the main thread.
    public void dispatch(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // super.post in the lambda calls Bus.post directly, so the override is not re-entered.
            mainHandler.post(() -> super.post(event));
        }
    }

    @Override
    public void post(Object event) {
        dispatch(event);
    }
}
