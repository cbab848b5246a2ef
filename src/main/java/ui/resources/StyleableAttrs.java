package ui.resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleableAttrs {
    public static final int[] dropDownListAttrs = R.styleable.DropDownList;
    public static final int dropDownListBgColor = R.styleable.DropDownList_dropDownListBgColor;
    public static final int dropDownListIconSize = R.styleable.DropDownList_dropDownListIconSize;
    public static final int dropDownListMinWidth = R.styleable.DropDownList_dropDownListMinWidth;
    public static final int dropDownListPaddingHorizontal = R.styleable.DropDownList_dropDownListPaddingHorizontal;
    public static final int dropDownListPaddingVertical = R.styleable.DropDownList_dropDownListPaddingVertical;
    public static final int dropDownListSelectedTxtColor = R.styleable.DropDownList_dropDownListSelectedTxtColor;
    public static final int dropDownListSelectedTxtSize = R.styleable.DropDownList_dropDownListSelectedTxtSize;
    public static final int dropDownListTxtColor = R.styleable.DropDownList_dropDownListTxtColor;
    public static final int dropDownListTxtSize = R.styleable.DropDownList_dropDownListTxtSize;
    public static final int[] dropDownMenuAttrs = R.styleable.DropDownMenu;
    public static final int dropDownMenuIcon = R.styleable.DropDownMenu_dropDownMenuIcon;
}
