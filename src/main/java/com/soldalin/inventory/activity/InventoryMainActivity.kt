/*
 * Shows the inventory tool menu for the chosen area and reports whether a Bluetooth scan gun is
 * connected. onCreate reads the menuId extra, wires the views and LiveData observers, then
 * initArea starts the first load through viewModel.loadMenuData. A successful result goes through
 * bindMenuData, which builds the "常用工具" group from the server's common list or the local
 * recent-menu cache, and then through updateMenuList, which fills menuList in place for the
 * adapter. Returning from the area picker or the common-menu editor triggers a fresh load.
 */
package com.soldalin.inventory.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import inventory.adapter.InventoryMenuAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.AreaBean.AreaData
import com.google.gson.Gson
import com.soldalin.inventory.bean.InventoryMenuBean
import com.soldalin.inventory.bean.InventoryMenuData
import com.soldalin.inventory.bean.InventoryMenuItemBean
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import app.binding4.ItemListBinding2
import dialog.DefaultDialogHelper
import app.util4.PageRouter
import inventory.menu.MenuUtils
import inventory.menu.RecentMenuCache
import ui.permission.PermissionRequestDialog
import router.Router
import scan.ScanSoundUtil
import app.util4.PermissionHelper
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import app.ui2.NightModeUtils
import app.ui4.ToastHelper
import app.inventory.viewmodel.InventoryMainViewModel

class InventoryMainActivity : BaseScanGunActivity<InventoryMainViewModel>() {
    private var binding: ItemListBinding2? = null
    private val viewBinding: ItemListBinding2 get() = binding!!
    /**
     * Starts from the stored area. While it is null, requestMenuLoad only shows a toast and sends
     * no request.
     */
    private var area: AreaData? = AreaBean.getArea()

    override fun getViewModelClass(): Class<InventoryMainViewModel> {
        return InventoryMainViewModel::class.java
    }
    /**
     * The adapter keeps a reference to menuList, so updateMenuList has to clear and refill that
     * same list instead of replacing it.
     */
    private val adapter: InventoryMenuAdapter by lazy {
        InventoryMenuAdapter(menuList) { item: InventoryMenuItemBean ->
            onMenuItemClick(item)
        }
    }
    /**
     * Keeps bindMenuData from sending more than one updateMenuOrder request. The
     * menuOperationLiveData observer sets it back to false.
     */
    private var commonMenuLoaded = false
    /**
     * Holds a copy of the last rendered menu data, which editCommonMenu passes to the editor. It
     * is null until the first successful load, and until then the edit item does nothing.
     */
    private var menuData: InventoryMenuData? = null
    private var progressDialog: Dialog? = null
    private val commonMenuStore by lazy { RecentMenuCache() }
    private val menuList: MutableList<InventoryMenuBean> = ArrayList()
    private var firstResume: Boolean = true
    /**
     * Stays empty when the launching intent has no "menuId" extra. Whatever its value, it is
     * passed to loadMenuData.
     */
    private var menuId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemListBinding2.inflate(layoutInflater)
        setContentView(viewBinding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this))
        // Must run before initArea, because initArea calls requestMenuLoad and that call reads
        // menuId.
        readMenuIdFromIntent()
        initRecyclerView()
        bindClickListeners()
        observeViewModel()
        initArea()
        initScanGun()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the scan sound and unregisters the helper, then nulls it so callbacks that
        // arrive later return early.
        ScanSoundUtil.release()
        if (scanHelper != null) {
            scanHelper!!.unregister()
            scanHelper = null
        }
    }
    override fun onResume() {
        super.onResume()
        refreshStatusDelayed()
    }
    private fun initScanGun() {
        if (scanHelper == null) {
            scanHelper = ScanGunKeyEventHelper(this@InventoryMainActivity)
        }
        // Only states 2 and 0 update the UI. Any other state value is ignored.
        scanHelper!!.addStateChangeListener(object : ScanGunKeyEventHelper.StateChangeListener {
            override fun onStateChanged(state: Int) {
                if (scanHelper == null) return
                // ✅ 确保在主线程执行UI操作
                runOnUiThread {
                    // Checked again inside runOnUiThread because onDestroy can null the helper
                    // after the callback fires but before this block runs.
                    if (scanHelper == null) return@runOnUiThread
                    when (state) {
                        2 -> {
                            progressDialog?.let {
                                    if (it.isShowing) it.dismiss()
                            }
                            // On state 2 any progress dialog is dismissed first. The labels only
                            // change if the helper confirms a scan gun is connected; otherwise a
                            // toast asks the user to check the device.
                            if (scanHelper!!.isScanGunConnected()) {
                                viewBinding.subtitleText.text = "已连接:" + scanHelper?.deviceName
                                viewBinding.statusText.text = "断开连接"
                                showToast("已连接：" + scanHelper?.deviceName)
                            } else {
                                showToast("请确认当前已连接的设备是否为蓝牙扫码枪？")
                            }
                        }
                        0 -> {
                            viewBinding.subtitleText.text = "未连接任何设备"
                            viewBinding.statusText.text = "连接"
                            showToast("连接断开")
                        }
                    }
                }
            }
        })
    }
    private fun initArea() {
        area?.let {
            viewBinding.titleText.text = it.area
        }
        requestMenuLoad()
    }
    private fun bindClickListeners() {
        viewBinding.icon.setOnClickListener { finish() }
        viewBinding.titleText.setOnClickListener { openAreaPicker() }
        viewBinding.statusText.setOnClickListener { openBluetoothSettings() }
    }
    private fun observeViewModel() {
        viewModel?.menuLiveData?.observe(this) { result ->
            if (result.isSuccess) {
                // On success the menu data goes to bindMenuData. On failure the exception message
                // is shown in a dialog.
                bindMenuData(result.getOrNull()!!)
            }
            result.exceptionOrNull()?.let {
                DefaultDialogHelper.showMessage(this, it.message)
            }
        }
        viewModel?.menuOperationLiveData?.observe(this){ result ->
            commonMenuLoaded = false
            if (result.isSuccess){
                commonMenuStore.clear()
            }
        }
    }
    private fun initRecyclerView() {
        val params = viewBinding.layout.layoutParams as? ViewGroup.MarginLayoutParams
        // Pushes the layout below the status bar. If the layout params are not margin params, this
        // step is skipped.
        params?.topMargin = StatusBarHelper.getStatusBarHeight(context)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InventoryMainActivity.adapter
        }
    }
    private fun requestMenuLoad() {
        area?.let { area ->
            viewModel?.loadMenuData(area.code, menuId)
        } ?: run {
            ToastHelper.showToast("请选择地区")
        }
    }
    private fun onMenuItemClick(item: InventoryMenuItemBean) {
        // This id belongs to the synthetic edit entry that updateMenuList adds to the common
        // group.
        if (item.id == "inventory_common_menu_edit"){
            editCommonMenu()
            return
        }
        // Items with no url do nothing when clicked.
        val url = item.url ?: return
        if (url.contains("app/native/inventory/shelfBindSealedBag")) {  //密封袋物品绑定货架
            // The sealed-bag shelf binding page opens only after this permission request is
            // granted. If it is denied, a permission notice dialog is shown instead.
            PermissionRequestDialog(ActivityUtils.getTopActivity()).request(4097) { granted ->
                if (granted) {
                    PageRouter.openUrl(context, url)
                } else {
                    PermissionHelper.createPermissionNoticeDialog(ActivityUtils.getTopActivity(), 16789508)
                }
            }
        } else {
            PageRouter.openUrl(context, url)
        }
    }

    private fun editCommonMenu() {
        val data = menuData ?: return
        val intent = Intent(this, InventoryCommonMenuEditActivity::class.java)
        // The snapshot is passed as Gson JSON. A RESULT_OK from the editor makes onActivityResult
        // reload the menus.
        intent.putExtra("menuData", Gson().toJson(data))
        startActivityForResult(intent, REQUEST_COMMON_MENU)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the new area as a Serializable extra. The title is updated and
            // the menus are reloaded for that area's code.
            val areaInfo = data.getSerializableExtra("areaInfo") as AreaData
            area = areaInfo
            viewBinding.titleText.text = area?.area
            requestMenuLoad()
        }else if (requestCode == REQUEST_COMMON_MENU && resultCode == RESULT_OK) {
            requestMenuLoad()
        }
    }
    //<editor-fold desc="Helper">
    private fun refreshStatusDelayed() {
        // Checks the connection 1000 ms after resume. If a gun is connected, its device name is
        // shown. If not, only the subtitle is reset and statusText keeps its current text.
        viewBinding.titleText.postDelayed({
            if (scanHelper != null && scanHelper!!.isScanGunConnected()) {
                viewBinding.subtitleText.text = "已连接:" + scanHelper!!.deviceName!!
                viewBinding.statusText.text = "断开连接"
                return@postDelayed
            }
            viewBinding.subtitleText.text = "未连接任何设备"
            if (firstResume) {
                firstResume = false
            }
        }, 1000)
    }
    private fun openAreaPicker() {
        val data = Bundle()
        data.putInt("type", 1)
        Router.RouteBuilder()
                .path("app/changeArea")
                .bundle(data)
                .requestCode(REQUEST_AREA)
                .from(this)
                .start()
    }
    private fun openBluetoothSettings() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        startActivity(intent)
    }
    /**
     * When the server sends a non-empty common list, that list wins and the local cache is
     * cleared. Otherwise the cached recent menus are matched against the current menus, up to
     * limitCount. For example, with cached ids [a, b] that still exist and limitCount 4, both are
     * shown and their ids are sent once through updateMenuOrder.
     */
    fun bindMenuData( data: InventoryMenuData){
        val menus = data.list ?: emptyList()
        val collect = data.commonList
        if (!collect.isNullOrEmpty()){
            val commonList = MenuUtils.takeSelected(menus, data.commonList, data.limitCount)
            commonMenuStore.clear()
            updateMenuList(menus, commonList, data.limitCount)
            return
        }
        val commonMenus = commonMenuStore.loadRecentMenus()
        val maxCommonCount = data.limitCount
        val commonList = MenuUtils.takeSelected(menus, commonMenus, maxCommonCount)
        updateMenuList(menus, commonList, maxCommonCount)
        // An empty cache means there is nothing to sync, so the method stops here.
        if (commonMenus.isEmpty()){
            return
        }
        // The cache had entries, but none of them matched the current menus, so the stale cache is
        // cleared.
        if (commonList.isEmpty()){
            commonMenuStore.clear()
            return
        }
        if (commonMenuLoaded) {
            return
        }
        commonMenuLoaded = true
        viewModel?.updateMenuOrder(commonList.mapNotNull { it.id })
    }
    fun updateMenuList(menus: List<InventoryMenuBean> , commonList: List<InventoryMenuItemBean>, maxCommonCount: Int) {
        // Saves copies of the lists, so later changes to commonItems do not leak into the
        // snapshot.
        menuData = InventoryMenuData(ArrayList(menus), ArrayList(commonList), maxCommonCount)
        val commonItems = ArrayList(commonList)
        // Added after the selected items, so the common group always holds at least the edit
        // entry, even when commonList is empty.
        commonItems.add(InventoryMenuItemBean("inventory_common_menu_edit", name = "编辑常用"))
        menuList.clear()
        menuList.add(InventoryMenuBean("常用工具", 1, commonItems))
        menuList.addAll(menus)
        // notifyDataSetChanged is needed because the whole list is rebuilt, not changed item by
        // item.
        adapter.notifyDataSetChanged()
    }
    private fun readMenuIdFromIntent() {
        val extras = intent?.extras ?: return
        menuId = extras.getString("menuId","")
    }
    fun showToast(msg: String?) {
        ToastHelper.showToast(msg)
    }
    //</editor-fold>

    companion object{
        /**
         * Used in onActivityResult to tell the area picker's result apart from the common-menu
         * editor's result.
         */
        private const val REQUEST_AREA = 10001
        private const val REQUEST_COMMON_MENU = 10002
    }
}
