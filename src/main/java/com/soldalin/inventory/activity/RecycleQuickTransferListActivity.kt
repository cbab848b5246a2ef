/*
 * Runs a barcode-scanning screen that builds a list of recycled products to transfer from the
 * current store to a chosen destination store, then submits them as one JSON request. Scans arrive
 * from a scanner gun (onScanSuccess), from a bus message (onPostEvent) or from the separate scan
 * page. Every path goes through searchProduct to the view model, which reports back through
 * onProductScanned. scannedProducts is the shared list: the adapter, the total label, the exit
 * prompts and the submit request all read it. onSubmitResult clears it after a successful submit.
 */
package com.soldalin.inventory.activity
import app.bus.Message2

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding4.RecycleQuickTransferBaseBinding
import app.common.mvvm.Resource
import app.inventory.viewmodel.RecycleQuickTransferViewModel
import app.dialog5.DialogUtils
import app.util5.DialogUtils as DialogHelper
import app.util4.PageRouter
import common.StringUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.inventory.bean.CommitQuickTransferPrintBean
import com.soldalin.inventory.bean.CommitRecycleQuickTransferBean
import com.soldalin.inventory.bean.QuickTransferProBean
import res.AppImages
import res.LayoutIds
import res.ViewIds
import inventory.adapter.QuickTransferProAdapter
import app.bus.MainThreadBus
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import statistics.albedor.PageTracker
import router.Router
import com.squareup.otto.Subscribe

class RecycleQuickTransferListActivity: BaseScanGunActivity<RecycleQuickTransferViewModel>() {

    var fromArea: AreaBean.AreaData? = null
    var toArea: AreaBean.AreaData? = null


  /**
   * True only while the separate scan page opened by onScanClick is in front. onResume resets it,
   * so scan errors and results are routed to that page only while it is showing.
   */
  private var isScanning = false

  var binding: RecycleQuickTransferBaseBinding? = null
   var adapter: QuickTransferProAdapter? = null

  private val areaRequestCode = 10001
  /**
   * Newest scan is kept at index 0. Each IMEI appears at most once because onProductScanned
   * rejects duplicates.
   */
  private var scannedProducts: MutableList<QuickTransferProBean> = ArrayList()


  override fun getViewModelClass(): Class<RecycleQuickTransferViewModel>
      = RecycleQuickTransferViewModel::class.java

   private fun initView() {
    binding = DataBindingUtil.setContentView(
     this,
     LayoutIds.activity_recycle_quick_transfer_list
    )
    binding?.setTransferItem(ClickHandler());
    adapter = QuickTransferProAdapter()
    val emptyView = LayoutInflater.from(context).inflate(LayoutIds.layout_empty, null)
    emptyView.findViewById<TextView>(ViewIds.tv_empty).text = "暂无数据~";
    emptyView.findViewById<TextView>(ViewIds.tv_empty).setTextColor(Color.parseColor("#FF333333"));
    emptyView.findViewById<ImageView>(ViewIds.iv_empty).setImageResource(AppImages.ic_empty);
    emptyView.setBackgroundColor(Color.TRANSPARENT)
    adapter!!.setEmptyView(emptyView)
    binding?.recyclerView?.adapter = adapter
    fromArea = AreaBean.getArea()
    fromArea?.area?.let {
      binding?.productView?.setText("调出门店：" + it)
    }
    // Checks run in a fixed order and stop at the first failure: the product list, then the
    // destination code, then the title. Loading is shown only after all three pass.
    binding?.submitButton?.setOnClickListener {
      if(scannedProducts.isNullOrEmpty()){
        showMessage("请扫描并添加需调拨的商品")
        return@setOnClickListener
      }
      if(StringUtils.isEmpty(toArea?.code)){
        showMessage("调入门店不能为空")
        return@setOnClickListener
      }
      val title = binding?.transferView?.getInputTitle()
      if(title.isNullOrEmpty()){
        showMessage("标题不能为空")
        return@setOnClickListener
      }
      showLoading()

      val params = CommitRecycleQuickTransferBean(title, fromArea?.code,
        toArea?.code, scannedProducts)
      val printTypeData = binding?.transferView?.submitPrintTypeData
      printTypeData?.let {
        val print = it.usePrint
        params.isPrint = print
        val printConfig = it.printConfig
        if(print && printConfig != null){
          // A missing print count falls back to 1, and the source store code is sent along with
          // the print settings. The print config is attached only when printing is enabled and a
          // config exists.
          params.printConfig = CommitQuickTransferPrintBean(printConfig.count?:1, printConfig.client, printConfig.newFlag, fromArea?.code)
        }
      }
      viewModel?.submitQuickTransfer(this, Gson().toJson(params))
    }
    // When products have been scanned, a confirm dialog decides whether to finish, so scanned data
    // is not lost by a single tap.
    binding?.toolBar?.getLeftImageButton()?.setOnClickListener{ v: View? ->
      if (!scannedProducts.isNullOrEmpty()){
        DialogUtils.showHtmlTwoButtonDialog(context, "温馨提示", "退出会丢失已扫描数据，是否确认退出", "退出", "取消",
          false, { dialog: DialogInterface?, which: Int ->
            dialog?.let {DialogHelper.dismiss(dialog)}
            finish()
          },{ dialog: DialogInterface?, which: Int ->
            dialog?.let {DialogHelper.dismiss(dialog)}
          })
        return@setOnClickListener
      }
      finish()
    }
    updateTotalCount()
  }

  /**
   * The result message is shown whether the submit succeeded or failed. Only on success are the
   * destination, its label, the product list and the title reset, which prepares the screen for a
   * new transfer.
   */
  fun onSubmitResult(result: Resource<String>){
    hideLoading()
    DialogUtils.showSimpleConfirmDialog(context, result.message, false);
    if(result.isSuccess){
      toArea = null
      binding?.fromAreaView?.setText("")
      scannedProducts.clear()
      adapter?.setList(scannedProducts)
      binding?.transferView?.resetInputTitle()
      updateTotalCount()
    }
  }

   /**
    * A failed lookup shows an error and leaves the list unchanged. A success with null data does
    * nothing.
    */
   fun onProductScanned(result: Resource<QuickTransferProBean>) {
    if(!result.isSuccess){
      ScanDispatcher.showErrorDialog(this, result.message, isScanning)
      return
    }
    val newProduct = result.data
    newProduct?.let {
      // Products count as duplicates when their IMEI strings are equal.
      val exist = scannedProducts.firstOrNull { product -> product.imei == newProduct.imei }
      if(exist != null){
        ScanDispatcher.showErrorDialog(this, "该商品已扫描过", isScanning)
        return
      }
      // Every added product starts with a count of 1. For example, after three scans the total
      // label reads 3.
      it.count = 1
      scannedProducts.add(0, newProduct)
      adapter?.setList(scannedProducts)
      updateTotalCount()
      // While the scan page is in front, the updated list is handed to ScanDataManager for that
      // page, and a scan map is posted to the dispatcher. The success sound is played only when
      // scanning on this screen.
      if (isScanning){
        ScanDataManager.setQuickTransferResult(scannedProducts)
        ScanDispatcher.postScanMap(LinkedHashMap())
        return
      }
      ScanSoundUtil.play(context, true)
    }
  }

  /**
   * Null or empty messages are ignored, so no blank dialog appears.
   */
  private fun showMessage(message: String?){
    if(message.isNullOrEmpty()){
      return
    }
    DialogUtils.showConfirmDialog(this, message, "确定", false
    ) { dialog: DialogInterface?, which: Int -> DialogHelper.dismiss(dialog)}
  }

  fun searchProduct(keyword: String?) {
     // A null keyword is sent as an empty string. The source store code may be null if no area is
     // set.
     viewModel?.scanQuickTransfer(this, fromArea?.code, keyword ?: "")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initView()
    // Registering after initView means bus events can only arrive once the binding and adapter
    // exist. onDestroy unregisters so the bus stops calling this activity.
    MainThreadBus.getInstance().register(this)
  }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

  @Subscribe
  fun onPostEvent(postEvent: Message2) {
    // Only messages with this code are treated as a keyword search. The message content becomes
    // the keyword.
    if (postEvent.code == 10001) {
      val keyword = postEvent.content
       searchProduct(keyword)
    }
  }

  override fun onResume() {
    super.onResume()
    isScanning = false
    PageTracker.trackActivity(this)
  }

   /**
    * Sums each product's count rather than counting list entries, so the total follows any count
    * changes.
    */
   private fun updateTotalCount() {
    val scannedProducts = scannedProducts
    if (scannedProducts.isNullOrEmpty()) {
      binding?.timeView?.setText("总数：0")
    } else {
      var total = 0
      scannedProducts.forEach{
        total += it.count
      }
      binding?.timeView?.setText("总数：$total")
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // When products have been scanned, super is skipped, so the default back handling does not
      // run. The dialog's confirm button finishes the activity instead.
      if (!scannedProducts.isNullOrEmpty()){
        DialogUtils.showHtmlTwoButtonDialog(context, "提示", "退出会丢失已扫描数据，是否确认退出？", "确定", "取消",
          false, { dialog: DialogInterface?, which: Int ->
            dialog?.let {DialogHelper.dismiss(dialog)}
            finish()
          },{ dialog: DialogInterface?, which: Int ->
            dialog?.let {DialogHelper.dismiss(dialog)}
          })
        return false
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onScanSuccess(barcode: String) {
     searchProduct(barcode)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The destination is replaced only when the area picker returns RESULT_OK with data. Its name
    // is shown in fromAreaView.
    if (requestCode == areaRequestCode && resultCode == RESULT_OK && data != null) {
      toArea = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
      binding?.fromAreaView?.setText(toArea?.area)
    }
  }

  inner class ClickHandler() {

    fun onScanClick(view: View) {
      // Set before the scan page opens, so scans made on that page are routed back there. The
      // current list is shared with that page first.
      isScanning = true
      ScanDataManager.setQuickTransferResult(scannedProducts)
      PageRouter.openUrl(this@RecycleQuickTransferListActivity, "inventoryScanNew")
    }

    fun onAreaClick(view: View) {
      Router.RouteBuilder()
        .url("app/changeArea")
        .bundle(
          Bundle().apply {
            putInt("type", 3)
            putBoolean("changeAll", false)
          })
        .requestCode(areaRequestCode)
        .context(this@RecycleQuickTransferListActivity)
        .go()
    }
  }
}
