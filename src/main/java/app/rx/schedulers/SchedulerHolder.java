/*
 * Creates five shared mb0.m_2 values once, when the class is initialised, and exposes three of
 * them through getters. Each getter passes the stored value through a further cc0.a_2 call on
 * every access. Four values are built by handing a Callable factory to a cc0.a_2 method, and each
 * factory returns the instance held by its own nested holder class. singleThread and trampoline
 * are only public fields.
 */
package app.rx.schedulers;

import java.util.concurrent.Callable;

import zb0.l_2;
import zb0.m_2;

public final class SchedulerHolder {
    public static final mb0.m_2 singleThread = cc0.a_2.g(new SingleThreadFactory());
    public static final mb0.m_2 computation = cc0.a_2.d(new ComputationFactory());
    public static final mb0.m_2 io = cc0.a_2.e(new IoFactory());
    /**
     * Obtained directly from zb0.m_2.e(), with no factory or holder.
     */
    public static final mb0.m_2 trampoline = m_2.e();
    public static final mb0.m_2 mainThread = cc0.a_2.f(new MainThreadFactory());

    public static mb0.m_2 getComputation() {
        return cc0.a_2.n(computation);
    }

    public static mb0.m_2 getIo() {
        return cc0.a_2.p(io);
    }

    public static mb0.m_2 getMainThread() {
        return cc0.a_2.q(mainThread);
    }

    /**
     * The JVM initialises a nested holder class on first access to its field, so each holder's
     * instance is created no earlier than the first call() that reads it.
     */
    public static final class SingleThreadFactory implements Callable<mb0.m_2> {
        @Override
        public mb0.m_2 call() throws Exception {
            return SingleThreadHolder.instance;
        }
    }

    public static final class SingleThreadHolder {
        public static final mb0.m_2 instance = new l_2();
    }

    public static final class ComputationFactory implements Callable<mb0.m_2> {
        @Override
        public mb0.m_2 call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class ComputationHolder {
        public static final mb0.m_2 instance = new zb0.b_2();
    }

    public static final class IoFactory implements Callable<mb0.m_2> {
        @Override
        public mb0.m_2 call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final class MainThreadFactory implements Callable<mb0.m_2> {
        @Override
        public mb0.m_2 call() throws Exception {
            return MainThreadHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final mb0.m_2 instance = new zb0.d_2();
    }

    public static final class MainThreadHolder {
        public static final mb0.m_2 instance = new zb0.e_2();
    }
}
