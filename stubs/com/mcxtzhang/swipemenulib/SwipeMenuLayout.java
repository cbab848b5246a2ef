// Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout (SwipeDelMenuLayout, JitPack-only): a horizontal row whose first child fills the width and whose other children (the menu buttons) follow it; swiping is not done, so close() just scrolls back to the content.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeMenuLayout extends LinearLayout {
    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content child takes the row's width; the menu children keep their own width.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.weight = 1;
            lp.width = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public void quickClose() {
        close();
    }
}
