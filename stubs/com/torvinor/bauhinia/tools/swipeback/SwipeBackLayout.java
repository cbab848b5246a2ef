// Stand-in for SwipeBackLayout (com.torvinor.bauhinia.tools.swipeback, the swipe-back library the
// IM kit bundled; no registry serves it): a plain FrameLayout that holds the page, with no edge
// drag gesture. Own code, written from the callers (the root of layout/im_swipeback_layout).
package com.torvinor.bauhinia.tools.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
