package fd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactViewIds {
    public static final int avatarImage = R.id.avatarImage;
    public static final int departName = R.id.departName;
    public static final int departSeparator = R.id.departSeparator;
    public static final int departmentText = R.id.departmentText;
    public static final int itemActionView = R.id.itemActionView;
    public static final int itemExtraActionView = R.id.itemExtraActionView;
    public static final int nameText = R.id.nameText;
    public static final int titleDelete = R.id.titleDelete;
    public static final int titleText = R.id.titleText;
}
