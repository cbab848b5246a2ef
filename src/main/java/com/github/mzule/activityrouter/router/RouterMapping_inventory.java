/*
 * Registers fourteen inventory-module route names, pairing each with an activity and a freshly
 * built ExtraTypes. Most routes declare no typed parameters; four declare an int "type",
 * changeArea also declares a boolean "changeAll", and the scan route declares an int finish type
 * plus a boolean result flag. map() has to run before any of these names can be opened.
 */
package com.github.mzule.activityrouter.router;

import com.soldalin.inventory.activity.InventoryMainActivity;
import com.soldalin.inventory.activity.InventoryScanActivity;
import com.soldalin.inventory.activity.InventoryVerificationActivity;
import com.soldalin.inventory.activity.PurchasingConfirmActivity;
import com.soldalin.inventory.activity.PurchasingSystemActivity;
import com.soldalin.inventory.activity.PurchasingSystemDetailsActivity;
import com.soldalin.inventory.activity.QuickTransferListActivity;
import com.soldalin.inventory.activity.RecycleTransferActivity;
import com.soldalin.inventory.activity.RecycleTransferDetailActivity;
import com.soldalin.inventory.activity.RepairTransferListActivity;
import com.soldalin.inventory.activity.SelectAreaActivity;
import com.soldalin.inventory.activity.TransferOutActivity;
import com.soldalin.inventory.activity.TransferOutDetailActivity;
import com.soldalin.inventory.activity.WarehouseReceiptActivity;

public final class RouterMapping_inventory {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // repairTransfer opens RepairTransferListActivity and declares no int or boolean
            // parameters.
            Routers.map("app/repairTransfer", RepairTransferListActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // Both setters apply to the same route: "type" is declared int and "changeAll"
            // boolean, and each is split into a one-element array because neither contains a
            // comma.
            extra.setIntExtra("type".split(","));
            extra.setBooleanExtra("changeAll".split(","));
            Routers.map("app/changeArea", SelectAreaActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/purchasingSystemDetails", PurchasingSystemDetailsActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // The name purchaseStorage opens PurchasingSystemActivity, so route names and class
            // names cannot be inferred from each other.
            Routers.map("app/purchaseStorage", PurchasingSystemActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            extra.setIntExtra("type".split(","));
            // recoverTransfer reaches RecycleTransferActivity; its "type" parameter is declared
            // int, as it is for transferOut and the two detail routes.
            Routers.map("app/recoverTransfer", RecycleTransferActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            extra.setIntExtra("type".split(","));
            Routers.map("app/transferOut", TransferOutActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            extra.setIntExtra("type".split(","));
            Routers.map("app/recycleTransferDetail", RecycleTransferDetailActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // inventoryCheck opens InventoryVerificationActivity and declares no int or boolean
            // parameters.
            Routers.map("app/inventoryCheck", InventoryVerificationActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/inventory", InventoryMainActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            extra.setIntExtra("type".split(","));
            Routers.map("app/transferOutDetail", TransferOutDetailActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/quickTransfer", QuickTransferListActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/warehouseReceipt", WarehouseReceiptActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/purchasingConfirm", PurchasingConfirmActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // "key_finish_type" becomes {"key_finish_type"} and is declared int; the next line
            // declares "isNeedResult" boolean for the same route.
            extra.setIntExtra("key_finish_type".split(","));
            extra.setBooleanExtra("isNeedResult".split(","));
            // Unlike the other routes in this file, this one has no "app/" prefix, so it is opened
            // by the bare name inventoryScan.
            Routers.map("inventoryScan", InventoryScanActivity.class, null, extra);
        }
    }
}
