package res;

import com.ch999.soldalin.R;

/** Styleable of IMTextImageView: the same eight drawable sizes DrawableTextView declares; aliases of the app's R. */
public final class IMTextImageViewStyleable {
    public static final int[] IMTextImageView = R.styleable.DrawableTextView;
    public static final int IMTextImageView_leftWidth = R.styleable.DrawableTextView_leftWidth;
    public static final int IMTextImageView_leftHeight = R.styleable.DrawableTextView_leftHeight;
    public static final int IMTextImageView_topWidth = R.styleable.DrawableTextView_topWidth;
    public static final int IMTextImageView_topHeight = R.styleable.DrawableTextView_topHeight;
    public static final int IMTextImageView_rightWidth = R.styleable.DrawableTextView_rightWidth;
    public static final int IMTextImageView_rightHeight = R.styleable.DrawableTextView_rightHeight;
    public static final int IMTextImageView_bottomWidth = R.styleable.DrawableTextView_bottomWidth;
    public static final int IMTextImageView_bottomHeight = R.styleable.DrawableTextView_bottomHeight;
}
