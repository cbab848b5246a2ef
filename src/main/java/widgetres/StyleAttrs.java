package widgetres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleAttrs {
    public static final int alwaysShowIcon = R.styleable.DeleteEditText_alwaysShowIcon;
    public static final int bottomHeight = R.styleable.DrawableTextView_bottomHeight;
    public static final int bottomWidth = R.styleable.DrawableTextView_bottomWidth;
    public static final int compoundDrawablePadding = R.styleable.DeleteEditText_compoundDrawablePadding;
    public static final int[] deleteEditTextStyleable = R.styleable.DeleteEditText;
    public static final int deleteIcon = R.styleable.DeleteEditText_deleteIcon;
    public static final int deleteIconSize = R.styleable.DeleteEditText_deleteIconSize;
    public static final int[] drawableTextViewStyleable = R.styleable.DrawableTextView;
    public static final int iconPaddingBottom = R.styleable.DeleteEditText_iconPaddingBottom;
    public static final int iconPaddingLeft = R.styleable.DeleteEditText_iconPaddingLeft;
    public static final int iconPaddingRight = R.styleable.DeleteEditText_iconPaddingRight;
    public static final int iconPaddingTop = R.styleable.DeleteEditText_iconPaddingTop;
    public static final int leftHeight = R.styleable.DrawableTextView_leftHeight;
    public static final int leftWidth = R.styleable.DrawableTextView_leftWidth;
    public static final int paddingRight = R.styleable.DeleteEditText_paddingRight;
    public static final int prefix = R.styleable.RequiredTextView_prefix;
    public static final int prefixColor = R.styleable.RequiredTextView_prefixColor;
    public static final int prefixPosition = R.styleable.RequiredTextView_prefixPosition;
    public static final int[] requiredTextViewStyleable = R.styleable.RequiredTextView;
    public static final int rightHeight = R.styleable.DrawableTextView_rightHeight;
    public static final int rightWidth = R.styleable.DrawableTextView_rightWidth;
    public static final int showDeleteIcon = R.styleable.DeleteEditText_showDeleteIcon;
    public static final int showIconTint = R.styleable.DeleteEditText_showIconTint;
    public static final int text = R.styleable.RequiredTextView_text;
    public static final int topHeight = R.styleable.DrawableTextView_topHeight;
    public static final int topWidth = R.styleable.DrawableTextView_topWidth;
}
