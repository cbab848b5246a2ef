/*
 * Runs one unit of work, either a Callable whose return value becomes the result or a Runnable
 * that leaves the result null, through an internal FutureTask that wraps this object: workers run
 * that FutureTask, and it calls back into call(). Status changes go through applyState, which
 * accepts only a state with a higher ordinal than the current one and then tells every listener.
 * After the work, a subscriber callback and a final callback are posted to their own loopers.
 * postTo hands the job to a worker, chosen directly or from the pool by scene or type, and cancel
 * pulls it back.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.framework.tools.Streams;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @brief 任务类型
 */
public final class JobTask<V> implements Job<V> {

    /**
     * Shared by all instances, so each task gets a distinct name: the first is job-1, the next
     * job-2.
     */
    private static final AtomicLong idCounter = new AtomicLong();
    private final JobWorkerPool workerPool;
    private final String name = "job-" + idCounter.incrementAndGet();
    private final boolean debug;
    /**
     * The map serves as a concurrent set of listeners, so setListener can add one while applyState
     * is iterating without a ConcurrentModificationException.
     */
    private final Map<Listener, Boolean> listeners = new ConcurrentHashMap<>();
    private JobWorker worker;
    private Callable<V> callable;
    private Handler finalHandler;
    private Runnable task;
    private V result;
    private Handler handler;
    private Streams.Callback<V> callback;
    private Streams.Callback<V> finishCallback;
    /**
     * Volatile so that call, isCanceled and notifySubscriber, which may run on different threads,
     * read the latest value; writes go through applyState under the lock.
     */
    private volatile State state = State.Idle;
    /**
     * The FutureTask takes this object as its Callable, so running it invokes call() and records
     * the return value or thrown exception for getFuture; Cancel is applied only when super.cancel
     * succeeds, that is, when the future had not already finished.
     */
    private final RunnableFuture<V> futureTask = new FutureTask<V>(JobTask.this) {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {

            boolean r = super.cancel(mayInterruptIfRunning);
            if (r) {
                applyState(Job.State.Cancel);
            }
            return r;
        }
    };

    public JobTask(JobWorkerPool workerPool, Callable<V> callable,
                   V defValue/*可选的*/,
                   Listener listener,
                   boolean debug
    ) {
        this.workerPool = workerPool;
        this.callable = callable;
        if (listener != null) {
            listeners.put(listener, true);
        }
        // The default becomes the starting result: getResult returns it before the job runs, and
        // call returns it unchanged if the job is already cancelled.
        this.result = defValue;
        this.debug = debug;
    }

    public JobTask(JobWorkerPool workerPool, Callable<V> callable, boolean uiJob) {
        this(workerPool, callable, null,
                null,
                uiJob);
    }

    public JobTask(JobWorkerPool workerPool, Runnable runnableJob, Listener listener, boolean uiJob) {
        this.workerPool = workerPool;
        this.task = runnableJob;
        if (listener != null) {
            this.listeners.put(listener, true);
        }
        // The last flag is stored as the debug value reported by isDebug.
        this.debug = uiJob;
    }

    public JobTask(JobWorkerPool workerPool, Runnable runnableJob, boolean uiJob) {
        this(workerPool, runnableJob, null, uiJob);
    }

    /**
     * The check and the write share one lock, so two racing transitions cannot both pass;
     * listeners are called outside the lock, so one that calls back into this task does not hold
     * the monitor.
     */
    private void applyState(State state) {
        synchronized (this) {
            if (state.ordinal() <= this.state.ordinal()) return;
            this.state = state;
        }

        for (Listener listener : this.listeners.keySet()) {
            if (listener != null) {
                listener.onState(JobTask.this, state);
            }
        }
    }

    @Override
    public V call() throws Exception {
        this.applyState(State.Running);

        try {
            // Reached when an earlier cancel left a higher-ordinal state that Running could not
            // replace; the work and the subscriber are skipped, but the finally block still runs.
            if (state == State.Cancel) return result;

            if (this.callable != null) {
                this.result = callable.call();
            } else if (this.task != null) {
                task.run();
            }

            // Posted only on the normal path; if the callable throws, the exception goes to the
            // FutureTask and the subscriber is never called.
            if (handler != null) {
                handler.post(this::notifySubscriber);
            }
            return result;
        } finally {
            // Runs in the finally block, so the final callback is posted even after an exception
            // or an early return on cancel.
            if (finalHandler != null) {
                finalHandler.post(this::notifyFinalCallback);
            }
            this.applyState(State.Completed);
        }
    }

    @Override
    public void cancel() {
        // The job is removed from its worker, if it was ever posted, before the future is
        // cancelled with false, so a job that is already running is not interrupted.
        if (this.worker != null) {
            worker.cancel(this);
        }
        this.futureTask.cancel(false);
    }

    @Override
    public Future<V> postTo(JobWorker worker) {
        // Kept so that cancel can later remove the job from this same worker.
        this.worker = worker;
        return worker.add(this);
    }

    @Override
    public Job<V> finalCallback(Streams.Callback<V> callback,//在完成时执行
                                Looper looper//可为null->UI
    ) {
        this.finishCallback = callback;
        // A null callback leaves the old handler in place, but notifyFinalCallback then finds no
        // callback and does nothing.
        if (this.finishCallback != null) {
            this.finalHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        }
        return this;
    }

    @Override
    public Future<V> getFuture() {
        return this.futureTask;
    }

    @Override
    public V getResult() {
        return this.result;
    }

    @Override
    public Runnable getTask() {
        // Returns the FutureTask rather than this object, so running it goes through
        // FutureTask.run and the outcome reaches getFuture.
        return this.futureTask;
    }

    @Override
    public boolean isCanceled() {
        return this.state == State.Cancel;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public Future<V> postTo(JobWorker.Scene route) {
        return postTo(workerPool.get(route));
    }

    @Override
    public Future<V> postTo(JobWorker.Type type) {
        return postTo(workerPool.get(type));
    }

    @Override
    public void setListener(Listener listener) {
        if (listener != null) {
            this.listeners.put(listener, true);
        }
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback, Looper looper/*(notify in this thread)*/) {
        this.callback = callback;
        // With a null looper the handler keeps any earlier value; if none was ever set, call posts
        // nothing and the callback is never run.
        if (looper != null) {
            this.handler = new Handler(looper);
        }
        return this;
    }

    @Override
    public Job<V> subscribe(Streams.Callback<V> callback/*notify in main thread*/) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
        return this;
    }

    @Override
    public String toString() {
        return this.name;
    }

    private void notifyFinalCallback() {
        if (this.finishCallback != null) {
            this.finishCallback.callback(this.result);
        }
    }

    private void notifySubscriber() {
        // State is read when the posted message runs, not when it was posted, so a cancel that
        // lands in between suppresses the callback.
        if (state != State.Cancel) {
            if (this.callback != null) {
                this.callback.callback(result);
            }
        }
    }
}
