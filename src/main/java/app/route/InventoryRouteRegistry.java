/*
 * Registers every inventory, transfer, purchasing, scanning, fixed-asset and stock-check route
 * path in one static pass. Each block builds a RouteOptions, sets its extras to null, optionally
 * attaches comma-separated key names split into arrays, then hands Router.register the path, the
 * activity class, null and those options. Most blocks use a new options object for a single path,
 * but options6 is shared by three paths. Path strings are passed exactly as written, so "app/...",
 * "app/native/..." and bare names such as "inventoryScan" stay distinct.
 */
package app.route;

import router.Router;
import com.soldalin.inventory.activity.InventoryMainActivity;
import com.soldalin.inventory.activity.InventoryScanActivity;
import com.soldalin.inventory.activity.InventoryScanNewActivity;
import com.soldalin.inventory.activity.NewRepairTransferListActivity;
import com.soldalin.inventory.activity.ProductNotesActivity;
import com.soldalin.inventory.activity.PurchasingConfirmActivity;
import com.soldalin.inventory.activity.PurchasingSystemActivity;
import com.soldalin.inventory.activity.PurchasingSystemDetailsActivity;
import com.soldalin.inventory.activity.QuickTransferListActivity;
import com.soldalin.inventory.activity.RecyclePurchasingDetailsActivity;
import com.soldalin.inventory.activity.RecycleQuickTransferListActivity;
import com.soldalin.inventory.activity.RecycleTransferActivity;
import com.soldalin.inventory.activity.RecycleTransferDetailActivity;
import com.soldalin.inventory.activity.RepairTransferListActivity;
import com.soldalin.inventory.activity.SelectAreaActivity;
import com.soldalin.inventory.activity.TransferOutActivity;
import com.soldalin.inventory.activity.WarehouseReceiptActivity;
import com.soldalin.inventory.check.view.StockCheckActivity;
import com.soldalin.inventory.funcmodule.elnovo.view.ElnoVoActivity;
import com.soldalin.inventory.funcmodule.deliveryinfo.view.FenriNexSealedActivity;
import com.soldalin.inventory.funcmodule.fixedassets.view.activity.FixedAssetActivity;
import com.soldalin.inventory.funcmodule.fixedassets.view.activity.FixedAssetScreenActivity;
import com.soldalin.inventory.funcmodule.pjt.gartevik.view.PjtGarteVikActivity;
import com.soldalin.inventory.funcmodule.store.view.MultiCompanyStoreActivity;
import com.soldalin.inventory.funcmodule.transfer.view.activity.TransferDetailActivity;

/**
 * Final holder for the one static registration method; it has no fields, so a call keeps no state
 * in this class.
 */
public final class InventoryRouteRegistry {
    /**
     * Calling this again builds new RouteOptions objects and repeats every Router.register call
     * below with the same paths.
     */
    public static final void registerInventoryRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/repairTransfer", RepairTransferListActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("app/recoverQuickTransfer", RecycleQuickTransferListActivity.class, null, options2);
        RouteOptions options3 = new RouteOptions();
        options3.setExtras(null);
        // This block is one of the few that sets two kinds of key list, bool keys {"type"} and
        // long keys {"changeAll"}, on the same options.
        options3.setBoolKeys("type".split(","));
        options3.setLongKeys("changeAll".split(","));
        Router.register("app/changeArea", SelectAreaActivity.class, null, options3);
        RouteOptions options5 = new RouteOptions();
        options5.setExtras(null);
        options5.setBoolKeys("notesType".split(","));
        Router.register("app/productNotes", ProductNotesActivity.class, null, options5);
        RouteOptions options6 = new RouteOptions();
        options6.setExtras(null);
        // options6 is passed unchanged to this path and the next two, so all three storage-detail
        // paths open PurchasingSystemDetailsActivity with the same options instance.
        Router.register("app/purchasingSystemDetails", PurchasingSystemDetailsActivity.class, null, options6);
        Router.register("app/storage/detail", PurchasingSystemDetailsActivity.class, null, options6);
        Router.register("app/exchange/storage/detail", PurchasingSystemDetailsActivity.class, null, options6);
        RouteOptions options7 = new RouteOptions();
        options7.setExtras(null);
        Router.register("app/purchaseStorage", PurchasingSystemActivity.class, null, options7);
        RouteOptions options8 = new RouteOptions();
        options8.setExtras(null);
        // The key "type" is set separately on several options objects in this method, such as
        // options8 to options11 and options22, and each copy belongs only to its own route.
        options8.setBoolKeys("type".split(","));
        Router.register("app/newRepairTransfer", NewRepairTransferListActivity.class, null, options8);
        RouteOptions options9 = new RouteOptions();
        options9.setExtras(null);
        options9.setBoolKeys("type".split(","));
        Router.register("app/recoverTransfer", RecycleTransferActivity.class, null, options9);
        RouteOptions options10 = new RouteOptions();
        options10.setExtras(null);
        options10.setBoolKeys("type".split(","));
        Router.register("app/transferOut", TransferOutActivity.class, null, options10);
        RouteOptions options11 = new RouteOptions();
        options11.setExtras(null);
        options11.setBoolKeys("type".split(","));
        Router.register("app/recycleTransferDetail", RecycleTransferDetailActivity.class, null, options11);
        RouteOptions options12 = new RouteOptions();
        options12.setExtras(null);
        Router.register("app/inventory", InventoryMainActivity.class, null, options12);
        RouteOptions options13 = new RouteOptions();
        options13.setExtras(null);
        Router.register("app/quickTransfer", QuickTransferListActivity.class, null, options13);
        RouteOptions options14 = new RouteOptions();
        options14.setExtras(null);
        Router.register("app/warehouseReceipt", WarehouseReceiptActivity.class, null, options14);
        RouteOptions options15 = new RouteOptions();
        options15.setExtras(null);
        Router.register("app/purchasingConfirm", PurchasingConfirmActivity.class, null, options15);
        RouteOptions options16 = new RouteOptions();
        options16.setExtras(null);
        // Splitting gives a two-element bool key array {"category", "businessCode"}. The next line
        // gives a five-element long key array, starting with "elteVia" and ending with
        // "needScanImage".
        options16.setBoolKeys("category,businessCode".split(","));
        options16.setLongKeys("elteVia,showResult,inputPermission,snRecognizePermission,needScanImage".split(","));
        // This bare path has no "app/" prefix and differs from the "inventoryScan" path registered
        // next, which opens a different activity.
        Router.register("inventoryScanNew", InventoryScanNewActivity.class, null, options16);
        RouteOptions options17 = new RouteOptions();
        options17.setExtras(null);
        // A two-element bool key array and a one-element long key array {"isNeedResult"} are set
        // for the older scan screen.
        options17.setBoolKeys("key_finish_type,key_scan_type".split(","));
        options17.setLongKeys("isNeedResult".split(","));
        Router.register("inventoryScan", InventoryScanActivity.class, null, options17);
        RouteOptions options18 = new RouteOptions();
        options18.setExtras(null);
        Router.register("app/native/recyclePurchasingDetails", RecyclePurchasingDetailsActivity.class, null, options18);
        RouteOptions options19 = new RouteOptions();
        options19.setExtras(null);
        Router.register("app/native/inventory/pjtGarteVik", PjtGarteVikActivity.class, null, options19);
        RouteOptions options20 = new RouteOptions();
        options20.setExtras(null);
        Router.register("app/native/fixedAssetScreen", FixedAssetScreenActivity.class, null, options20);
        RouteOptions options21 = new RouteOptions();
        options21.setExtras(null);
        Router.register("app/native/fixedAssetList", FixedAssetActivity.class, null, options21);
        RouteOptions options22 = new RouteOptions();
        options22.setExtras(null);
        options22.setBoolKeys("type".split(","));
        Router.register("app/transferOutDetail", TransferDetailActivity.class, null, options22);
        RouteOptions options23 = new RouteOptions();
        options23.setExtras(null);
        Router.register("app/native/elnoVo", ElnoVoActivity.class, null, options23);
        RouteOptions options24 = new RouteOptions();
        options24.setExtras(null);
        // The path text names a shelf-bind sealed-bag screen, while the class passed here is
        // FenriNexSealedActivity; the router keys only on the string given.
        Router.register("app/native/inventory/shelfBindSealedBag", FenriNexSealedActivity.class, null, options24);
        RouteOptions options25 = new RouteOptions();
        options25.setExtras(null);
        Router.register("app/native/multiCompanyStore", MultiCompanyStoreActivity.class, null, options25);
        RouteOptions options26 = new RouteOptions();
        options26.setExtras(null);
        // The last registration in this method, with default options and no key lists.
        Router.register("app/inventoryCheck", StockCheckActivity.class, null, options26);
    }
}
