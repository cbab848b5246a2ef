/*
 * Drives a two-tab scanning screen for a transfer order. Goods still to scan sit in the left list
 * and scanned goods sit in the right list, each shown by its own RecyclerView inside a ViewPager.
 * The loaded order detail fills the left list and a per-contrastId quantity cap. Each barcode is
 * first matched locally and otherwise sent to the view model, whose reply returns through
 * handleScanResult. Every move between the lists changes quantities and then refreshes both
 * adapters and the scanned-count title, and submitting sends the right list.
 */
package com.soldalin.inventory.activity
import router.Router
import app.bus.MainThreadBus
import app.bus.Message2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ActivityTransferoutDetailBinding
import com.google.gson.Gson
import com.soldalin.inventory.adapter.InventoryCommonPagerAdapter
import com.soldalin.inventory.adapter.TransferOutDetailListAdapter
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.uitl.InventoryUtil
import com.soldalin.inventory.viewmodel.TransferOutDetailViewModel
import com.gardevex.mylib.Tools.Logs
import com.squareup.otto.Subscribe

/**
 * Implements the adapter's item callbacks, so quantity buttons and edits on scanned rows move
 * units back and forth with the matching left row.
 */
class TransferOutDetailActivity : InventoryBaseActivity<TransferOutDetailViewModel>(), TransferOutDetailListAdapter.ItemEventCallBack {

    var binding: ActivityTransferoutDetailBinding? = null
    private var viewPagerAdapter: InventoryCommonPagerAdapter? = null
    private var leftAdapter: TransferOutDetailListAdapter? = null
    private var rightAdapter: TransferOutDetailListAdapter? = null
    /**
     * Unscanned goods. setOrderDetail replaces this list object, so every change is followed by
     * setList on the adapter instead of relying on the list passed to its constructor.
     */
    var leftList: MutableList<TransferOrderDetailBean.Goods> = arrayListOf()
    var rightList: MutableList<TransferOrderDetailBean.Goods> = arrayListOf()
    /**
     * Ordered quantity per contrastId, filled only when the order detail loads. editInputFinish
     * uses it as the upper cap and as the total from which the left remainder is derived.
     */
    var numbersMap = mutableMapOf<String, Int>()

    private var titleList: MutableList<String>? = null
    private var transferType = 1//调拨出库：1，调拨入库：2
    private var orderId = ""
    private var areaCode = ""
    private var areaInfo = AreaBean.getArea()
    /**
     * Set when the camera scan screen is opened from ViewEvent and cleared in onResume. It picks
     * the prompt style InventoryUtil uses for errors and re-scan dialogs.
     */
    private var isZxingScan = false
    private var isNotFound = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onPostEvent receives bus messages only
        // while the activity exists.
        MainThreadBus.getInstance().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transferout_detail)
        binding!!.toolbar.rightTextView.setOnClickListener { submit() }

        viewPagerAdapter = InventoryCommonPagerAdapter()
        binding!!.vpTransferoutDetailsViewpager.adapter = viewPagerAdapter
        binding!!.tbTransferoutDetailsTab.setupWithViewPager(binding!!.vpTransferoutDetailsViewpager)
        createRecycle()
    }

    private fun submit() {
        // Nothing is submitted when no goods have been scanned.
        if (rightList.isEmpty()) {
            CustomMsgDialog.showToastDilaog(context, "未扫描任何商品")
            return
        }
        // Each scanned row becomes one TransferScanResultBean carrying its current number. Type 1
        // uses transferSend with the area code, and any other type uses transferReceive with only
        // the order id.
        if (transferType == 1) {
            mViewModel?.transferSend(areaCode, orderId, rightList.map { TransferScanResultBean(it.number, it.isMobile, it.mkcId.value, it.contrastId, it.name) })
        } else {
            mViewModel?.transferReceive(orderId, rightList.map<TransferOrderDetailBean.Goods, TransferScanResultBean?> { TransferScanResultBean(it.number, it.isMobile, it.mkcId.value, it.contrastId, it.name) }.toMutableList())
        }
    }


    private fun createRecycle() {
        val viewList = mutableListOf<View>()
        titleList = mutableListOf()

        // The left page holds unscanned goods. Its adapter gets false, while the scanned page's
        // adapter gets true.
        val recyclerViewLeft = RecyclerView(context!!)
        val layoutParamsLeft = ViewPager.LayoutParams().apply {
            width = ViewPager.LayoutParams.MATCH_PARENT
            height = ViewPager.LayoutParams.MATCH_PARENT
        }
        recyclerViewLeft.layoutManager = LinearLayoutManager(context)
        leftAdapter = TransferOutDetailListAdapter(this, false, this, leftList)
        recyclerViewLeft.adapter = leftAdapter
        LayoutInflater.from(context).inflate(R.layout.layout_empty_top, null).apply {
            findViewById<TextView>(R.id.tv_empty_text).text = "暂无数据"
            leftAdapter?.setEmptyView(this)
        }
        titleList?.add("未扫描")
        viewList.add(recyclerViewLeft)

        val recyclerViewRight = RecyclerView(context!!)
        val layoutParamsRight = ViewPager.LayoutParams().apply {
            width = ViewPager.LayoutParams.MATCH_PARENT
            height = ViewPager.LayoutParams.MATCH_PARENT
        }
        recyclerViewRight.layoutManager = LinearLayoutManager(context)
        rightAdapter = TransferOutDetailListAdapter(this, true, this, rightList)
        recyclerViewRight.adapter = rightAdapter
        LayoutInflater.from(context).inflate(R.layout.layout_empty_top, null).apply {
            findViewById<TextView>(R.id.tv_empty_text).text = "暂无数据"
            rightAdapter?.setEmptyView(this)
        }
        // setTitleCount rewrites index 1 of titleList, so the scanned page must be added second.
        titleList?.add("已扫描(0)")
        viewList.add(recyclerViewRight)


        // A copy of viewList is passed along with the titleList object itself, which setTitleCount
        // later edits in place.
        viewPagerAdapter?.setNewData(ArrayList(viewList), titleList!!)
    }

    private fun initData() {
        // Missing extras fall back to an empty order id, an empty area code and type 1.
        orderId = this.intent.extras.getString("orderId", "")
        areaCode = this.intent.extras.getString("areaCode", "")
        transferType = this.intent.extras.getInt("type", 1)//调拨出库：1，调拨入库：2
        binding!!.toolbar.centerTitle = if (transferType == 1) "调拨出库" else "调拨入库"

        // An empty area code from the intent is replaced by the stored area's code when one
        // exists.
        if (areaCode.isEmpty()) {
            areaInfo?.let {
                areaCode = areaInfo!!.code
            }
        }

        // If the area code is still empty, the screen closes before the view model is initialised
        // or asked for the order.
        if (areaCode.isEmpty()) {
            CustomMsgDialog.showToastDilaog(context, "未选择地区")
            finish()
            return
        }

        // ViewEvent is bound as the layout's event variable, giving the layout access to
        // scanClick.
        binding?.event = ViewEvent()
        mViewModel?.initViewModel(context!!)
        mViewModel?.getOrderDetail(orderId, areaCode, transferType)
    }

    fun setOrderDetail(data: BaseObserverData<TransferOrderDetailBean?>) {
        if (data.isSucc) {
            binding?.order = data.data
            // Works on a copy of goodsList. numbersMap records each contrastId's ordered quantity,
            // which later caps manual edits. If a contrastId appears more than once, the entries'
            // numbers are added together.
            data.data?.let {
                // Cleared first so that a later load does not add onto the previous totals. For
                // example, two entries of contrastId A with numbers 2 and 3 store A=5.
                numbersMap.clear()
                it.goodsList?.toMutableList()?.apply {
                    this@TransferOutDetailActivity.leftList = this
                    leftAdapter?.setList(this)
                }?.forEach {
                    numbersMap[it.contrastId] = (numbersMap[it.contrastId] ?: 0) + it.number
                }
            }
        } else {
            CustomMsgDialog.showToastDilaog(context, data.msg)
        }
    }

    fun handleScanResult(data: BaseObserverData<TransferScanResultBean?>) {
        if (data.isSucc) {
            // On a successful reply, code 2004 opens a re-scan dialog in the camera or in-activity
            // style instead of moving an item. Any other success goes to handlerListData.
            if (data.id == 2004) {
                if (isZxingScan) {
                    InventoryUtil.noticeScanShowReScanDialog(data.msg, data.data!!)
                } else {
                    InventoryUtil.showReScanDialog(context!!, data.msg, data.data!!)
                }
            } else {
                handlerListData(data.data!!)
            }
        } else {
            InventoryUtil.noticeScanErrorPrompt(this, data.msg, isZxingScan)
        }
    }

    fun handleSendResult(data: BaseObserverData<String?>) {
        if (data.isSucc) {
            CustomMsgDialog.showToastDilaog(context, data.data)
            // finish is posted to the toolbar to run one second after the success toast is shown.
            binding!!.toolbar.postDelayed({finish()}, 1000)
        } else {
            CustomMsgDialog.showToastDilaog(context, data.msg)
        }
    }

    /**
     * Matches a server scan result to a left row by comparing ppid with contrastId. A mobile item
     * also needs an equal mkcId, and the first row with the same contrastId is kept in indexMobile
     * as a fallback. For example, with rows A/m1 and A/m2, a scanned A/m3 finds no exact hit and
     * sets indexMobile to 0.
     */
    private fun handlerListData(data: TransferScanResultBean) {
        var indexLeft = -1
        var indexMobile = -1
        loop@ for (i in 0 until leftList.size) {
            if (data.isMobile) {
                if (data.ppid == leftList[i].contrastId) {
                    if (indexMobile == -1) {
                        indexMobile = i
                    }
                    if (data.mkcId == leftList[i].mkcId.value) {
                        indexLeft = i
                        break@loop
                    }
                }
            } else {
                if (data.ppid == leftList[i].contrastId) {
                    indexLeft = i
                    break@loop
                }
            }
        }
        if (indexLeft != -1) {
            dealDataLeftToRight(indexLeft, "")
        } else {
            // The fallback applies only to transfer out. The first row of that contrastId lends a
            // unit, and the scanned mkcId is written onto the new right row, unless a right row
            // already has that mkcId.
            if (data.isMobile && indexMobile != -1 && transferType == 1) {
                if (rightList.indexOfFirst { data.mkcId == it.mkcId.value } != -1) {
                    InventoryUtil.noticeScanErrorPrompt(context!!, "该商品已添加", isZxingScan)
                } else {
                    dealDataLeftToRight(indexMobile, data.mkcId!!)
                }
            } else {
                InventoryUtil.noticeScanErrorPrompt(context!!, "未找到该商品，或已添加", isZxingScan)
            }
        }
    }

    /**
     * Moves one unit of the left row at indexLeft into the right list. A non-empty swapMkcId
     * replaces the mkcId only on a newly created right row.
     */
    private fun dealDataLeftToRight(indexLeft: Int, swapMkcId: String) {
        val good = leftList[indexLeft]
        // A row that reaches zero is removed from leftList, but good still points to it, so the
        // copy below can read its fields.
        good.number -= 1
        if (good.number == 0) {
            leftList.removeAt(indexLeft)
        }

        // Only the first entry with the same contrastId is considered
        var indexRight = -1
        loop@ for (index in 0 until rightList.size) {
            if (good.contrastId == rightList[index].contrastId) {
                // A first right row with the same contrastId but a different serialId ends the
                // search unmatched. For example, moving A/s2 when the right list holds A/s1 adds a
                // new row.
                if (rightList[index].serialId == good.serialId) {
                    indexRight = index
                }
                break@loop
            }
        }

        // An unmatched unit becomes a new top row with quantity 1. A matched one only raises the
        // existing row's number.
        if (indexRight == -1) {
            rightList.add(
                    0,
                    TransferOrderDetailBean.Goods(
                            good.contrastId,
                            if (swapMkcId.isNotEmpty()) good.mkcId.copy(value = swapMkcId) else good.mkcId,
                            good.name,
                            1,
                            good.serialId,
                            good.title,
                            good.barCode,
                            good.isMobile,
                            good.stockCategory,
                            good.stockCategoryName
                    )
            )
        } else {
            rightList[indexRight].number += 1
        }
        leftAdapter?.setList(leftList)
        rightAdapter?.setList(rightList)

        setTitleCount()

        // Switches to the scanned tab once nothing is left to scan.
        if (leftList.size == 0) {
            binding!!.vpTransferoutDetailsViewpager.currentItem = 1
        }

        // Hands both lists, converted by ScanListBean.coverData, to InventoryUtil under the keys
        // left and right.
        InventoryUtil.noticeScanRefreshList(mapOf("left" to ScanListBean.coverData(leftList), "right" to ScanListBean.coverData(rightList)))
    }

    override fun onResume() {
        super.onResume()
        // Returning from the camera screen restores in-activity prompts.
        isZxingScan = false
    }

    override fun getViewModelClass(): Class<TransferOutDetailViewModel> = TransferOutDetailViewModel::class.java

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            // Code 10001 carries a raw barcode, handled the same way as a scan-gun read. Code
            // 10006 carries a scan result object, matched directly without a server call.
            10001 -> todo(postEvent.content)
            10006 -> handlerListData((postEvent.`object` as TransferScanResultBean))
        }
    }

    override fun onScanGunSuccess(barcode: String) {
        todo(barcode)
    }

    /**
     * Only when findItemById moves nothing is the barcode sent to the out-scan or in-scan request
     * for the current transfer type.
     */
    private fun todo(result: String) {
        isNotFound = true
        findItemById(result, 0)
        if (isNotFound) {
            if (transferType == 1) {
                mViewModel?.transferOutScan(areaCode, orderId, result)
            } else {
                mViewModel?.transferInScan(areaCode, orderId, result)
            }
        }
    }

    // Tries barcode, mkcId, serialId, then contrastId (non-mobile only) in turn
    private fun findItemById(result: String, type: Int) {
        Logs.Debug("findItemById：$type")
        var indexLeft = -1
        loop@ for (index in 0 until leftList.size) {
            val good = leftList[index]
            when (type) {
                0 -> {
                    if (result == good.barCode.value) {
                        indexLeft = index
                        break@loop
                    }
                }
                1 -> {
                    if (result == good.mkcId.value) {
                        indexLeft = index
                        break@loop
                    }
                }
                2 -> {
                    if (result == good.serialId.value) {
                        indexLeft = index
                        break@loop
                    }
                }
                3 -> {
                    if (result == good.contrastId && !good.isMobile) {
                        indexLeft = index
                        break@loop
                    }
                }
            }
        }
        if (indexLeft != -1) {
            dealDataLeftToRight(indexLeft, "")
            isNotFound = false
        } else {
            // Recursion stops after type 3. For example, a code that equals no barCode or mkcId
            // but equals a row's serialId misses at types 0 and 1 and is moved at type 2.
            if (type < 3) {
                findItemById(result, type + 1)
            }
        }
    }

    /**
     * Adding a unit to a scanned row takes it from the first left row with the same contrastId,
     * which is removed at zero. Without such a row, a limit toast is shown.
     */
    override fun addCountCallBack(good: TransferOrderDetailBean.Goods) {
        val indexLeft = leftList.indexOfFirst { good.contrastId == it.contrastId }
        if (indexLeft == -1) {
            CustomMsgDialog.showToastDilaog(context, "扫描商品超限")
        } else {
            leftList[indexLeft].number -= 1
            if (leftList[indexLeft].number == 0) leftList.removeAt(indexLeft)
            leftAdapter?.setList(leftList)
            good.number += 1
            setTitleCount()
            rightAdapter?.notifyDataSetChanged()
        }
    }

    override fun reduceCountCallBack(good: TransferOrderDetailBean.Goods) {
        // A scanned row never drops below 1 through this callback.
        if (good.number == 1) return

        // The unit goes back to the first left row with that contrastId, or to a new top row of
        // quantity 1 built from the scanned row.
        val indexLeft = leftList.indexOfFirst { good.contrastId == it.contrastId }
        if (indexLeft == -1) {
            leftList.add(0, TransferOrderDetailBean.Goods(good.contrastId, good.mkcId, good.name, 1, good.serialId, good.title, good.barCode, good.isMobile, good.stockCategory, good.stockCategoryName))
        } else {
            leftList[indexLeft].number += 1
        }

        leftAdapter?.setList(leftList)
        good.number -= 1
        setTitleCount()
        rightAdapter?.notifyDataSetChanged()
    }

    //删除多余的数字
    override fun editInputFinish(etCount: EditText, preNum: Int, curNum: Int, good: TransferOrderDetailBean.Goods) {
        // The typed amount is clamped to the range 1 to numbersMap[contrastId], and the field is
        // rewritten whenever clamping happens.
        var currentNum = curNum
        if (currentNum < 1) {
            currentNum = 1
            etCount.setText("$currentNum")
        }
        numbersMap[good.contrastId]?.let { maxNum ->
            if (currentNum > maxNum) {
                currentNum = maxNum
                etCount.setText("$currentNum")
            }
        }

        if (preNum != currentNum) {
            // The left remainder is the ordered total minus the new amount. For example, with 5
            // ordered, entering 3 sets the left row to 2, and entering 5 removes it or adds none.
            val newCount = numbersMap[good.contrastId]!! - currentNum
            val indexLeft = leftList.indexOfFirst { good.contrastId == it.contrastId }
            if (indexLeft == -1) {
                if (newCount != 0) {
                    leftList.add(0, TransferOrderDetailBean.Goods(good.contrastId, good.mkcId, good.name, newCount, good.serialId, good.title, good.barCode, good.isMobile, good.stockCategory, good.stockCategoryName))
                }
            } else {
                leftList[indexLeft].number = newCount
                if (leftList[indexLeft].number == 0) leftList.removeAt(indexLeft)
            }

            leftAdapter?.setList(leftList)
            good.number = currentNum
            setTitleCount()
            rightAdapter?.notifyDataSetChanged()
        }
    }

    private fun setTitleCount() {
        // The title counts units, not rows, so scanned rows of 2 and 3 show a count of 5.
        val count = rightList.map { it.number }.sum()
        titleList?.set(1, "已扫描($count)")
        // Only the titles are pushed again, and the pages stay as they were.
        viewPagerAdapter?.setNewData(titleList!!)
    }

    /**
     * scanClick passes both lists as JSON to the inventoryScan route. isZxingScan is set first, so
     * results arriving while that screen is up use its prompt style until onResume clears the
     * flag.
     */
    inner class ViewEvent {
        fun scanClick(v: View) {
            val bundle = Bundle()
            bundle.putString("key_un_scan_list", Gson().toJson(ScanListBean.coverData(leftList)))
            bundle.putString("key_scan_result_list", Gson().toJson(ScanListBean.coverData(rightList)))
            isZxingScan = true
            Router.Builder().build("inventoryScan").bind(bundle).create(v.context).go()
        }
    }
}
