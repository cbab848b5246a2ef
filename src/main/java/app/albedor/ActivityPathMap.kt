/*
 * Maps fully qualified screen class names to slash-separated path strings under app/native, one
 * entry per screen. AlbeDorConfigImpl reads activityPaths once per instance, in its initializer,
 * and passes the whole map to registerPaths. A screen gets a path only if its class name is listed
 * here.
 */
package app.albedor

/**
 * A singleton object, so every AlbeDorConfigImpl instance registers this same map, and changing an
 * entry changes it for all of them.
 */
object ActivityPathMap {
  /**
   * Keys must match the full class name, package included. Two entries share the simple name
   * LibraryDetailActivity but map to different paths (shareLibraryDetail and selfLibraryDetail),
   * so only the package tells them apart. Keys are not limited to activities, since the last entry
   * is ContactsFragment. With mapOf, a repeated key keeps only its last value, and iteration
   * follows the written order. Paths can be more than one segment deep, for example
   * app/native/repairTransfer/detail.
   */
  val activityPaths = mapOf(
    "com.soldalin.home.activity.AddSaleCodeActivity" to "app/native/addSaleCode",
    "com.ch999.soldalin.message.activity.NoticeActivity" to "app/native/messageNoticeList",
    "com.soldalin.home.attendance.view.MyAttendanceActivity" to "app/native/newMyAttendance",
    "com.soldalin.home.attendance.view.ClockSettingActivity" to "app/native/clockSetting",
    "com.soldalin.home.attendance.view.UserAttendanceActivity" to "app/native/newMonthlyAttendance",
    "com.soldalin.menu.activity.lannotec.CuttingFilmActivity" to "app/native/cuttingFilm",
    "com.soldalin.menu.activity.lannotec.SoldalinLannoTecDeviceManageActivity" to "app/native/lannoTecDeviceManage",
    "com.soldalin.menu.activity.printer.SoldalinPrinterManagerActivity" to "app/native/printerDeviceManage",
    "com.soldalin.call.calling.view.activity.OutCallMainActivity" to "app/native/outCallMain",
    "com.soldalin.inventory.activity.PurchasingSystemActivity" to "app/native/purchaseStorage",
    "com.soldalin.inventory.activity.PurchasingSystemDetailsActivity" to "app/native/purchasingSystemDetails",
    "com.soldalin.inventory.activity.QuickTransferListActivity" to "app/native/quickTransfer",
    "com.soldalin.inventory.activity.RepairTransferListActivity" to "app/native/repairTransfer",
    "com.soldalin.inventory.activity.RepairTransferDetailActivity" to "app/native/repairTransfer/detail",
    "com.soldalin.inventory.activity.RecycleQuickTransferListActivity" to "app/native/recoverQuickTransfer",
    "com.soldalin.inventory.check.view.StockCheckActivity" to "app/native/inventoryCheck",
    "com.soldalin.inventory.funcmodule.fixedassets.view.activity.FixedAssetActivity" to "app/native/fixedAssetList",
    "com.soldalin.inventory.funcmodule.deliveryinfo.view.FenriNexSealedActivity" to "app/native/inventory/shelfBindSealedBag",
    "com.soldalin.inventory.funcmodule.elnovo.view.ElnoVoActivity" to "app/native/elnoVo",
    "com.soldalin.inventory.funcmodule.pjt.gartevik.view.PjtGarteVikActivity" to "app/native/inventory/pjtGarteVik",
    "com.soldalin.menu.activity.visit.NeoVisitClueManageActivity" to "app/native/cluesManage",
    "com.soldalin.menu.activity.visit.NeoClueDetailActivity" to "app/native/clueDetail",
    "com.soldalin.home.endorse.view.EndorseMainActivity" to "app/native/myApproval",
    "com.ch999.soldalin.store.location.view.StoreLocationManageActivity" to "app/native/storeLocationManage",
    "com.soldalin.home.activity.MonitorActivity" to "app/native/monitoringList",
    "com.soldalin.library.home.view.LibraryHomeActivity" to "app/native/freshLibraryHome",
    "com.soldalin.library.view.activity.LibraryDetailActivity" to "app/native/shareLibraryDetail",
    "com.soldalin.library.detail.view.LibraryDetailActivity" to "app/native/selfLibraryDetail",
    "com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity" to "app/native/department",
    "com.ch999.soldalin.store.detail.view.StoreDetailActivity" to "app/native/storeDetail",
    "com.ch999.soldalin.contacts.detail.view.activity.ContactsDetailActivity" to "app/native/contactDetail",
    "com.ch999.soldalin.user.view.activity.SoldaLinServiceActivity" to "app/native/SoldalinService",
    "com.ch999.soldalin.contacts.list.view.fragment.ContactsFragment" to "app/native/mainContact"
    )
}
