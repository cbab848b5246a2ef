package app.markdown;

import android.text.style.StrikethroughSpan;

import java.util.Collections;

import lh0.b_2;

import ra0.g_2;
import ra0.k_2;
import ra0.m_2;
import ra0.s_2;
import ra0.v_2;

import th0.d_2;

/**
 * Renders {@code lh0.a_2} nodes with a {@link StrikethroughSpan}.
 */
public class StrikethroughPlugin extends ra0.a_2 {

    /**
     * @return the plugin instance
     */
    public static StrikethroughPlugin create() {
        // Each call builds a new plugin instance; no instance is shared between callers.
        return new StrikethroughPlugin();
    }

    @Override
    public void e(d_2.b_2 options) {
        // The set holds exactly one value and cannot be modified after it is created.
        options.j(Collections.singleton(b_2.b()));
    }

    @Override
    public void f(k_2.a_2 builder) {
        builder.b(lh0.a_2.class, new v_2() {
            @Override
            public Object a(g_2 context, s_2 html) {
                // A new span is returned on every call. Android moves a span object that is set
                // again on the same text, so spans must not be reused.
                return new StrikethroughSpan();
            }
        });
    }

    @Override
    public void i(m_2.b_2 htmlRendererBuilder) {
        htmlRendererBuilder.a(lh0.a_2.class, new m_2.c_2<lh0.a_2>() {

            @Override
            public void a(m_2 visitor, lh0.a_2 node) {
                // The length is read before z runs, so i gets the position from before this node
                // was passed to z.
                int length = visitor.length();
                visitor.z(node);
                visitor.i(node, length);
            }
        });
    }
}
