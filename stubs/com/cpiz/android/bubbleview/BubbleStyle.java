// Stand-in for com.cpiz.android.bubbleview.BubbleStyle (BubbleView, not served): the arrow directions a bubble is shown with.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    enum ArrowDirection { None, Auto, Left, Up, Right, Down }
}
