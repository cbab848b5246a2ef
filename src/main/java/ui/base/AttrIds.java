package ui.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AttrIds {
    public static final int arrowDirectionAttr = R.styleable.BubbleLayout_arrowDirection;
    public static final int arrowHeightAttr = R.styleable.BubbleLayout_arrowHeight;
    public static final int arrowPositionAttr = R.styleable.BubbleLayout_arrowPosition;
    public static final int arrowWidthAttr = R.styleable.BubbleLayout_arrowWidth;
    public static final int bubbleColorAttr = R.styleable.BubbleLayout_bubbleColor;
    public static final int cornersRadiusAttr = R.styleable.BubbleLayout_cornersRadius;
    public static final int maxHeightAttr = R.styleable.MaxHeightScrollView_maxHeight;
    public static final int strokeColorAttr = R.styleable.BubbleLayout_strokeColor;
    public static final int strokeWidthAttr = R.styleable.BubbleLayout_strokeWidth;
    public static final int[] styleableBubbleLayout = R.styleable.BubbleLayout;
    public static final int[] styleableMaxHeightScrollView = R.styleable.MaxHeightScrollView;
}
