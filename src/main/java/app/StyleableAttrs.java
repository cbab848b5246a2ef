package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleableAttrs {
    public static final int[] LottieTabView = R.styleable.LottieTabView;
    public static final int LottieTabView_animationPath = R.styleable.LottieTabView_animationPath;
    public static final int LottieTabView_defaultIcon = R.styleable.LottieTabView_defaultIcon;
    public static final int LottieTabView_normalTextColor = R.styleable.LottieTabView_normalTextColor;
    public static final int LottieTabView_selected = R.styleable.LottieTabView_selected;
    public static final int LottieTabView_selectedTextColor = R.styleable.LottieTabView_selectedTextColor;
    public static final int LottieTabView_tabTitle = R.styleable.LottieTabView_tabTitle;
    public static final int LottieTabView_textSize = R.styleable.LottieTabView_textSize;
    public static final int[] ShapeStyle = R.styleable.ShapeStyle;
    public static final int ShapeStyle_bottomLeftRadius = R.styleable.ShapeStyle_bottomLeftRadius;
    public static final int ShapeStyle_bottomRightRadius = R.styleable.ShapeStyle_bottomRightRadius;
    public static final int ShapeStyle_radius = R.styleable.ShapeStyle_radius;
    public static final int ShapeStyle_solidColor = R.styleable.ShapeStyle_solidColor;
    public static final int ShapeStyle_strokeColor = R.styleable.ShapeStyle_strokeColor;
    public static final int ShapeStyle_strokeWidth = R.styleable.ShapeStyle_strokeWidth;
    public static final int ShapeStyle_topLeftRadius = R.styleable.ShapeStyle_topLeftRadius;
    public static final int ShapeStyle_topRightRadius = R.styleable.ShapeStyle_topRightRadius;
    public static final int arrowRes = R.styleable.CustomHorizontalLayout_arrowRes;
    public static final int arrowVisible = R.styleable.CustomHorizontalLayout_arrowVisible;
    public static final int[] customHorizontalLayout = R.styleable.CustomHorizontalLayout;
    public static final int editHint = R.styleable.CustomHorizontalLayout_editHint;
    public static final int extraVisible = R.styleable.CustomHorizontalLayout_extraVisible;
    public static final int markRes = R.styleable.CustomHorizontalLayout_markRes;
    public static final int markVisible = R.styleable.CustomHorizontalLayout_markVisible;
    public static final int rightBold = R.styleable.CustomHorizontalLayout_rightBold;
    public static final int rightColor = R.styleable.CustomHorizontalLayout_rightColor;
    public static final int rightEtInitText = R.styleable.CustomHorizontalLayout_rightEtInitText;
    public static final int rightEtText = R.styleable.CustomHorizontalLayout_rightEtText;
    public static final int rightEtVisible = R.styleable.CustomHorizontalLayout_rightEtVisible;
    public static final int rightSize = R.styleable.CustomHorizontalLayout_rightSize;
    public static final int rightText = R.styleable.CustomHorizontalLayout_rightText;
    public static final int rightTextVisible = R.styleable.CustomHorizontalLayout_rightTextVisible;
    public static final int titleBold = R.styleable.CustomHorizontalLayout_titleBold;
    public static final int titleColor = R.styleable.CustomHorizontalLayout_titleColor;
    public static final int titleSize = R.styleable.CustomHorizontalLayout_titleSize;
    public static final int titleText = R.styleable.CustomHorizontalLayout_titleText;
    public static final int unitColor = R.styleable.CustomHorizontalLayout_unitColor;
    public static final int unitSize = R.styleable.CustomHorizontalLayout_unitSize;
    public static final int unitText = R.styleable.CustomHorizontalLayout_unitText;
    public static final int unitVisible = R.styleable.CustomHorizontalLayout_unitVisible;
}
