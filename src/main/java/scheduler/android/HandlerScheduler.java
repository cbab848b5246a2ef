package scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import mb0.m_2;

/**
 * HandlerWorker does the same, but tags every message with itself. Disposing the worker removes
 * all of its pending tasks at once, and later calls to d() return without posting.
 */
public final class HandlerScheduler extends m_2 {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public m_2.c_2 a() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public pb0.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        run = cc0.a_2.r(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);

        // When the scheduler is built through AndroidSchedulers.from, async is true only if the
        // caller asked for it and, below API 22, the probe succeeded.
        if (async) {
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, pb0.b_2 {

        public final Handler handler;
        public final Runnable runnable;
        /**
         * volatile so that b() sees a dispose() made on another thread.
         */
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public boolean b() {
            return disposed;
        }

        @Override
        public void dispose() {
            // Removes the message if it is still pending; a run already in progress is not
            // stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public void run() {
            // Throwables from the task go to cc0.a_2.o instead of propagating out of the handler's
            // dispatch.
            try {
                runnable.run();
            } catch (Throwable t) {
                cc0.a_2.o(t);
            }
        }
    }

    public static final class HandlerWorker extends m_2.c_2 {
        public final Handler handler;
        public final boolean async;

        /**
         * Set by dispose() and read on every d() call, possibly from different threads, hence
         * volatile.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public boolean b() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override
        public pb0.b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // A disposed worker posts nothing and returns pb0.c_2.a().
            if (disposed) {
                return pb0.c_2.a();
            }

            run = cc0.a_2.r(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return pb0.c_2.a();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before the removal, so a concurrent d() either sees it at its first
            // check or removes its own message at the second.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }
}
