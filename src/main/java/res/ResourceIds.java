package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceIds {
    public static final int actionButton = R.id.actionButton;
    public static final int address = R.id.address;
    public static final int albeDorView = R.id.albeDorView;
    public static final int allocateDisabled = R.drawable.allocate_disabled;
    public static final int allocateEnabled = R.drawable.bg_allocate_enabled;
    public static final int banner = R.id.banner;
    public static final int bannerDetail = R.id.bannerDetail;
    public static final int bannerSubtitle = R.id.bannerSubtitle;
    public static final int bannerTitle = R.id.bannerTitle;
    public static final int distance = R.id.distance;
    public static final int firstBlock = R.id.firstBlock;
    public static final int footer = R.id.footer;
    public static final int header = R.id.header;
    public static final int headerBlock = R.id.headerBlock;
    public static final int hours = R.id.hours;
    public static final int icon = R.id.icon;
    public static final int iconPlaceholder = R.drawable.icon_placeholder;
    public static final int infoBlock = R.id.infoBlock;
    public static final int label = R.id.label;
    public static final int mapFooter = R.id.mapFooter;
    public static final int mapToolBar = R.id.mapToolBar;
    public static final int mapView = R.id.mapView;
    public static final int name = R.id.name;
    public static final int note = R.id.note;
    public static final int phone = R.id.phone;
    public static final int price = R.id.price;
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondBlock = R.id.secondBlock;
    public static final int sectionBlock = R.id.sectionBlock;
    public static final int shop = R.id.shop;
    public static final int status = R.id.status;
    public static final int subtitle = R.id.subtitle;
    public static final int tag = R.id.tag;
    public static final int title = R.id.title;
    public static final int toolBar = R.id.toolBar;
}
