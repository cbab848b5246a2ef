/*
 * Holds one shared set of io, computation and single schedulers, created lazily on first use. The
 * constructor takes each scheduler from the plugin config when one is set and otherwise builds a
 * default. getInstance publishes a single provider through a compare-and-set loop. The static
 * getters read that provider on every call and pass its scheduler through the matching hook before
 * returning it.
 */
package app.schedulers;

import java.util.concurrent.atomic.AtomicReference;

import mi0.Scheduler;

import zi0.SchedulerConfig;
import zi0.SchedulerHooks;
import zi0.SchedulerPlugins;

import ui0.ShutdownScheduler;

public final class SchedulerProvider {
    /**
     * Null until the first getInstance call succeeds in its compare-and-set.
     */
    public static final AtomicReference<SchedulerProvider> instance = new AtomicReference<>();
    public final Scheduler ioScheduler;
    public final Scheduler computationScheduler;
    public final Scheduler singleScheduler;

    public SchedulerProvider() {
        SchedulerConfig config = SchedulerPlugins.getInstance().getSchedulerConfig();
        Scheduler io = config.getIoScheduler();
        // A null value from the config means no override, so a default is created instead; the
        // same rule applies to the computation and single schedulers below.
        if (io != null) {
            this.ioScheduler = io;
        }
        else {
            this.ioScheduler = SchedulerConfig.createIoScheduler();
        }

        Scheduler computation = config.getComputationScheduler();
        if (computation != null) {
            this.computationScheduler = computation;
        }
        else {
            this.computationScheduler = SchedulerConfig.createComputationScheduler();
        }

        Scheduler single = config.getSingleScheduler();
        if (single != null) {
            this.singleScheduler = single;
        }
        else {
            this.singleScheduler = SchedulerConfig.createSingleScheduler();
        }
    }

    public static SchedulerProvider getInstance() {
        // Two threads may both see null and each build a provider; only the provider whose
        // compare-and-set succeeds is handed out, and the loop repeats so the losing thread reads
        // the winner's instance on its next pass.
        for (; ; ) {
            AtomicReference<SchedulerProvider> atomicReference = instance;
            SchedulerProvider schedulerProvider = atomicReference.get();
            if (schedulerProvider != null) {
                return schedulerProvider;
            }

            SchedulerProvider newProvider = new SchedulerProvider();
            if (atomicReference.compareAndSet(null, newProvider)) {
                return newProvider;
            }
            // another thread set the instance first: release this one's schedulers and retry
            newProvider.shutdownSchedulers();
        }
    }

    /**
     * Only schedulers of the shutdown-capable type are stopped; any other scheduler is left
     * running.
     */
    public synchronized void shutdownSchedulers() {
        if (ioScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) ioScheduler).shutdown();
        }
        if (computationScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) computationScheduler).shutdown();
        }
        if (singleScheduler instanceof ShutdownScheduler) {
            ((ShutdownScheduler) singleScheduler).shutdown();
        }
    }

    public static Scheduler getComputationScheduler() {
        return SchedulerHooks.onComputationScheduler(getInstance().computationScheduler);
    }

    public static Scheduler getIoScheduler() {
        return SchedulerHooks.onIoScheduler(getInstance().ioScheduler);
    }

    public static Scheduler getSingleScheduler() {
        return SchedulerHooks.onSingleScheduler(getInstance().singleScheduler);
    }
}
