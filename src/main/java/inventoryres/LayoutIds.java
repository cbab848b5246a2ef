package inventoryres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int activity_purchasing_confirm = R.layout.activity_purchasing_confirm;
    public static final int activity_purchasing_system_details = R.layout.activity_purchasing_system_details;
    public static final int activity_quick_transfer_list = R.layout.quick_transfer_list;
    public static final int activity_recycle_quick_transfer_list = R.layout.activity_recycle_quick_transfer_list;
    public static final int activity_recycle_transfer = R.layout.activity_recycle_transfer;
    public static final int activity_recycle_transfer_detail = R.layout.activity_recycle_transfer_detail;
    public static final int activity_repair_transfer_detail = R.layout.activity_repair_transfer_detail;
    public static final int activity_transferout = R.layout.jx_inventory_activity_transfer_out;
    public static final int activity_warehouse_receipt = R.layout.activity_warehouse_receipt;
    public static final int item_quick_transfer_pro = R.layout.item_quick_transfer_pro;
    public static final int item_recycle_quick_transfer_pro = R.layout.item_recycle_quick_transfer_pro;
    public static final int item_repair_transfer_detail = R.layout.item_repair_transfer_detail;
    public static final int item_repair_transfer_list = R.layout.item_repair_transfer_list;
    public static final int item_scanlist = R.layout.item_scanlist;
    public static final int item_transfer_filter = R.layout.item_transfer_filter;
    public static final int item_transfer_filter_content = R.layout.item_transfer_filter_content;
    public static final int item_transferout = R.layout.item_transferout;
    public static final int item_transferout_detail = R.layout.item_transferout_detail;
    public static final int activity_repair_transfer_list = R.layout.activity_repair_transfer_list;
    public static final int activity_transferout_detail = R.layout.activity_transferout_detail;
}
