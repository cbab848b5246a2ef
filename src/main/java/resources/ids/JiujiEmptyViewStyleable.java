package resources.ids;

import com.ch999.soldalin.R;

/** Styleable ids that JiujiEmptyView reads; each is an alias of the app's R. */
public final class JiujiEmptyViewStyleable {
    public static final int[] JiujiEmptyView = R.styleable.JiujiEmptyView;
    public static final int centerInParent = R.styleable.JiujiEmptyView_centerInParent;
    public static final int topEmptyPercent = R.styleable.JiujiEmptyView_topEmptyPercent;
    public static final int imgSize = R.styleable.JiujiEmptyView_imgSize;
    public static final int imgResId = R.styleable.JiujiEmptyView_imgResId;
    public static final int descTxt = R.styleable.JiujiEmptyView_descTxt;
    public static final int descTxtSize = R.styleable.JiujiEmptyView_descTxtSize;
    public static final int descTxtColor = R.styleable.JiujiEmptyView_descTxtColor;
    public static final int descTxtMarginTop = R.styleable.JiujiEmptyView_descTxtMarginTop;
    public static final int btnTxtSize = R.styleable.JiujiEmptyView_btnTxtSize;
    public static final int btnVisible = R.styleable.JiujiEmptyView_btnVisible;
    public static final int btnTxt = R.styleable.JiujiEmptyView_btnTxt;
    public static final int btnTxtColor = R.styleable.JiujiEmptyView_btnTxtColor;
    public static final int btnBgResId = R.styleable.JiujiEmptyView_btnBgResId;
    public static final int btnPadding = R.styleable.JiujiEmptyView_btnPadding;
    public static final int btnMinWidth = R.styleable.JiujiEmptyView_btnMinWidth;
    public static final int btnMarginTop = R.styleable.JiujiEmptyView_btnMarginTop;
}
