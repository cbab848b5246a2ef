/*
 * Interface extending b_2 that exposes boolean queries, self-returning operations and a nested
 * fluent builder a_2, obtained through r(). Each builder setter returns the builder so calls
 * chain, and build() yields the D the builder was typed with. z0_2 narrows r() so that its builder
 * yields z0_2 values.
 */
package md0;

import types.p1_2;

import java.util.Collection;
import java.util.List;

public interface y_2 extends b_2 {
    boolean A();

    boolean B0();

    boolean F0();

    boolean G0();

    y_2 a();

    @Override
    m_2 b_6();

    y_2 c_5(p1_2 value);

    /**
     * Narrows the inherited return type to a collection of y_2 values.
     */
    @Override
    Collection<? extends y_2> d();

    boolean isSuspend();

    boolean l0();

    boolean q();

    y_2.a_2<? extends y_2> r();

    y_2 r0();

    interface a_2<D extends y_2> {
        y_2.a_2<D> a();

        y_2.a_2<D> b(List<j1_2> values);

        D build();

        y_2.a_2<D> c(b_2.a_2 value);

        y_2.a_2<D> d();

        y_2.a_2<D> e(e0_2 value);

        y_2.a_2<D> f(x0_2 value);

        y_2.a_2<D> g(df0.n1_2 value);

        y_2.a_2<D> h(x0_2 value);

        y_2.a_2<D> i();

        y_2.a_2<D> j(le0.f_2 value);

        <V> y_2.a_2<D> k(md0.a_2.a_3<V> key, V value);

        y_2.a_2<D> l(df0.g0_2 value);

        y_2.a_2<D> m(nd0.g_2 value);

        y_2.a_2<D> n();

        y_2.a_2<D> o(boolean value);

        y_2.a_2<D> p(u_2 value);

        y_2.a_2<D> q(m_2 value);

        y_2.a_2<D> r(List<f1_2> values);

        y_2.a_2<D> s(b_2 value);

        y_2.a_2<D> t();
    }
}
