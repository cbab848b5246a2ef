// Stand-in for com.cpiz.android.bubbleview.BubblePopupWindow (BubbleView, not served): a PopupWindow
// holding the bubble's content, shown below (or above) its anchor; the arrow is not drawn.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouch(boolean cancel) {
        if (cancel) getContentView().setOnClickListener(v -> dismiss());
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** The arrow points in [direction] at [anchor]: Down puts the bubble above it, any other below it. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        if (direction == BubbleStyle.ArrowDirection.Down) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, 0, -anchor.getHeight() - getContentView().getMeasuredHeight());
        } else {
            showAsDropDown(anchor);
        }
    }
}
