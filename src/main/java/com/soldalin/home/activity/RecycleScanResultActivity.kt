/*
 * Shows the result of a recycle evaluation and submits it in one of three order modes: create a
 * member order, link an existing recycle order, or link a sale order. Start-up reads the stored
 * area and the intent's url, takes the `id` query parameter as `evaId`, and asks the view model
 * for the recycler record, possibly after a sync step. Result handlers fill the screen from what
 * the view model returns. The mode in `orderType` decides which layout is shown and which submit
 * method builds the JSON; every submit carries `areaId` and `evaId`. Scanning a user code through
 * the add-sale-code screen sets `codeExtraData`, and the member result that follows is posted at
 * once instead of shown.
 */
package com.soldalin.home.activity

import app.adapter3.OrderTypeAdapter
import app.dialog5.DialogUtils
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.home.bean.CodeExtraData
import com.soldalin.home.bean.MemberInfoBean
import com.soldalin.home.bean.RecyclerInfoBean
import com.soldalin.home.bean.RecyclerOrderTypeData
import app.common.AppConfig
import app.databinding.MainDetailBinding
import dialog.DefaultDialogHelper
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import app.ui4.LoadingDialog
import app.common.mvvm.Resource
import org.json.JSONObject
import res.ColorIds
import router.Router
import app.permission.FullScreenAdapter
import storage.SpHelper
import app.home.viewmodel.RecycleScanViewModel

class RecycleScanResultActivity : BaseViewModelActivity<RecycleScanViewModel>() {
    /**
     * Loading dialog shown when a member lookup or submit starts; in this class only
     * onRecycleOrderResult dismisses it.
     */
    val scanHelper by lazy { LoadingDialog(this) }
    private lateinit var binding: MainDetailBinding
    private var recyclerInfo: RecyclerInfoBean? = null
    private var memberInfo: MemberInfoBean? = null
    private var areaData: AreaBean.AreaData? = null
    /**
     * Non-null only between a scanned result in onActivityResult and the next onMemberInfoResult,
     * which uses it to choose the direct-submit branch.
     */
    private var codeExtraData: CodeExtraData? = null
    /**
     * Decoded url from the intent; getUrlId reads its `id` query parameter.
     */
    private var url: String = ""
    /**
     * Three entries whose list positions 0, 1, 2 match their `type` values, filled by
     * initOrderTypes.
     */
    private val orderTypeList: MutableList<RecyclerOrderTypeData> = ArrayList()
    val orderTypeAdapter by lazy { OrderTypeAdapter(orderTypeList) }
    /**
     * 0 creates a member order, 1 links a recycle order, 2 links a sale order; submitByOrderType
     * and switchOrderType branch on it.
     */
    private var orderType = 0 //订单类型
    /**
     * Fallback evaluation id, used in every JSON only when `recyclerInfo?.eveResultId` is null;
     * stays "" when the intent has no url or no `id` parameter.
     */
    private var evaId: String = ""
    /**
     * Modes 1 and 2 share `secondInput`, so switchOrderType parks the outgoing mode's text here
     * and in `saleOrderId` and restores it on return.
     */
    private var recycleOrderId = ""
    /**
     * Set when a submit in mode 1 finds no order id, so the hint reappears after switching away
     * and back; typing a non-empty value clears it.
     */
    private var recycleOrderMissing: Boolean = false
    private var saleOrderId = ""
    private var saleOrderMissing: Boolean = false
    /**
     * Kept so the phone-field subscription can be ended in onDestroy.
     */
    private var memberSubscription: Subscription? = null

    override fun getViewModelClass(): Class<RecycleScanViewModel> =
        RecycleScanViewModel::class.java

    /**
     * Any request code is accepted when the result is RESULT_OK; the only request started here is
     * the add-sale-code screen with code 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The safe cast yields null when the extra is missing or of another type, and a null
            // phone then leads to the empty-phone dialog.
            codeExtraData = data?.getSerializableExtra("userInfo") as? CodeExtraData
            val phone = codeExtraData?.phone
            if (phone.isNullOrEmpty()) {
                DialogUtils.showSimpleConfirmDialog(this, "扫码用户手机号码为空", false)
            } else {
                // `codeExtraData` is already set, so the member result for this query goes down
                // the direct-submit branch of onMemberInfoResult.
                scanHelper.show()
                viewModel?.queryMember(phone)
            }
        }
    }

    override fun onDestroy() {
        memberSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Order matters: the binding must exist before listeners and initOrderTypes touch its views,
     * and loadInitialData sets `areaData` and `evaId` before any submit reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.applyStatusBarStyle(this, ContextCompat.getColor(this, ColorIds.statusBar), false)
        viewModel?.setContext(this)
        bindListeners()
        loadInitialData()
        initOrderTypes()
    }

    fun bindListeners() {
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
        // skip(1) drops the value textChanges emits on subscribe; debounce runs on a background
        // scheduler, so results return to the main thread before views change.
        RxTextView.textChanges(binding.secondInput).skip(1).debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { text ->
                if (text.toString().isNotEmpty()) {
                    // Clears only the current mode's missing flag, so the other mode's hint state
                    // is kept.
                    if (orderType == 1) {
                        recycleOrderMissing = false
                    } else if (orderType == 2) {
                        saleOrderMissing = false
                    }
                    binding.orderInfoHint.visibility = View.GONE
                    binding.secondImage.visibility = View.VISIBLE
                } else {
                    binding.secondImage.visibility = View.GONE
                }
            }
        RxTextView.textChanges(binding.firstInput).skip(1).debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { text ->
                if (text.toString().isNotEmpty()) {
                    binding.firstImage.visibility = View.VISIBLE
                } else {
                    binding.firstImage.visibility = View.GONE
                }
            }
        // A lookup fires only once the text is exactly 11 characters and has been stable for 200
        // ms; any other length hides both the member and the new-member views.
        memberSubscription = RxTextView.textChanges(binding.thirdInput).skip(1).debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { text ->
                val phone = text.toString()
                if (phone.length == 11) {
                    KeyboardUtils.hideSoftInput(this)
                    viewModel?.queryMember(phone)
                } else {
                    binding.fifthLabel.visibility = View.GONE
                    binding.firstInput.visibility = View.GONE
                    binding.detailLabelA.visibility = View.GONE
                    binding.thirdLabel.visibility = View.GONE
                    binding.eighthLabel.visibility = View.GONE
                    binding.seventhLabel.visibility = View.GONE
                }
                // The clear button follows the text: visible when non-empty, hidden when empty.
                binding.thirdImage.visibility = if (phone.isNotEmpty()) View.VISIBLE else View.GONE
            }
        binding.firstImage.setOnClickListener { clearNameInput(it) }
        binding.thirdImage.setOnClickListener { clearPhoneInput(it) }
        binding.secondImage.setOnClickListener { clearOrderInput(it) }
        binding.actionButton.setOnClickListener { openAddSaleCode(it) }
    }

    fun loadInitialData() {
        // Without a stored area, `areaData` stays null; org.json's put with a null value removes
        // the key, so `areaId` is then left out of every request.
        val areaJson = SpHelper.getString("sp_key_area", null)
        areaJson?.let { areaData = Gson().fromJson(it, AreaBean.AreaData::class.java) }
        // Without a url nothing is queried and `evaId` stays "".
        val encodedUrl = intent.getStringExtra("url") ?: return
        val decodedUrl = URLDecoder.decode(encodedUrl, "utf-8") ?: return
        url = decodedUrl
        // Needs `url` set on the previous line, since getUrlId parses that field.
        evaId = getUrlId() ?: ""
        // Valuation urls take a sync step first; onEvaIdResult then queries the recycler with the
        // id it receives.
        if (url.contains("app/OaValuation")) {
            viewModel?.syncRecord(evaId)
        } else {
            viewModel?.queryRecycler(evaId)
        }
    }

    /**
     * Ends a pending submit: re-enables the button and hides the loader before routing to the
     * detail page for the returned order id, or showing the error message.
     */
    fun onRecycleOrderResult(result: Resource<String>) {
        binding.submitButton.isEnabled = true
        scanHelper.dismiss()
        if (result.isSuccess) {
            val orderId = result.data
            Router.RouteBuilder().url(AppConfig.moaUrl + "/#/recovery/detail/" + orderId)
                .context(context).go()
        } else {
            DefaultDialogHelper.showMessage(this, result.message)
        }
    }

    fun onRecyclerInfoResult(result: Resource<RecyclerInfoBean>) {
        if (result.isSuccess) {
            // A success with null data returns before the assignment, so an earlier `recyclerInfo`
            // is kept.
            recyclerInfo = result.data ?: return
            recyclerInfo?.let { info ->
                binding.detailLabelE.text = info.goodName
                binding.detailLabelD.text = info.productColor
                binding.detailLabelF.text = "¥" + info.resultPrice
            }
        } else {
            // Confirming this dialog calls onRecyclerInfoErrorConfirm, which finishes the
            // activity, so the screen cannot be used without a recycler record.
            DialogUtils.showConfirmDialog(
                this,
                result.message,
                "确认",
                false
            ) { dialog, which -> onRecyclerInfoErrorConfirm(dialog, which) }
        }
    }

    /**
     * Handles member lookups from two sources: a pending scan (posted directly) or the phone
     * field. A found member hides the name input and shows name and level. A missing member or a
     * failure shows the name input and the auto-registration hint.
     */
    fun onMemberInfoResult(result: Resource<MemberInfoBean>) {
        val userInfo = codeExtraData
        if (userInfo != null) {
            // A scanned user code submits the order directly
            viewModel?.postJson(buildScanJson(if (result.isSuccess) result.data else null))
            // Cleared after buildScanJson has read it, so later lookups from typing a phone fall
            // through to the display branches.
            codeExtraData = null
            return
        }
        if (result.isSuccess) {
            val member = result.data
            if (member != null) {
                memberInfo = member
                binding.firstInput.visibility = View.GONE
                binding.detailLabelA.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
                binding.fifthLabel.visibility = View.GONE
                binding.eighthLabel.visibility = View.VISIBLE
                binding.eighthLabel.text = member.realName
                binding.seventhLabel.visibility = View.VISIBLE
                binding.seventhLabel.text = member.userLevelName
            } else {
                memberInfo = null
                binding.fifthLabel.text = "新会员继续创建订单操作将会自动注册"
                binding.firstInput.visibility = View.VISIBLE
                binding.detailLabelA.visibility = View.VISIBLE
                binding.thirdLabel.visibility = View.VISIBLE
                binding.fifthLabel.visibility = View.VISIBLE
                binding.eighthLabel.visibility = View.GONE
                binding.seventhLabel.visibility = View.GONE
            }
        } else {
            memberInfo = null
            binding.fifthLabel.text = "新会员继续创建订单操作将会自动注册"
            binding.fifthLabel.visibility = View.VISIBLE
            binding.eighthLabel.visibility = View.GONE
            binding.seventhLabel.visibility = View.GONE
            binding.firstInput.visibility = View.VISIBLE
            binding.detailLabelA.visibility = View.VISIBLE
            binding.thirdLabel.visibility = View.VISIBLE
        }
    }

    /**
     * A failed sync shows the message and no recycler query is made.
     */
    fun onEvaIdResult(result: Resource<String>) {
        if (result.isSuccess) {
            evaId = result.data ?: ""
            viewModel?.queryRecycler(evaId)
        } else {
            DialogUtils.showSimpleConfirmDialog(this, result.message, false)
        }
    }

    /**
     * The first entry starts selected, and switchOrderType(0) runs with `orderType` already 0, so
     * nothing is parked and only the body layout is shown.
     */
    fun initOrderTypes() {
        orderTypeList.add(RecyclerOrderTypeData(true, "创建回收订单", "(检测前未提交回收订单)", 0))
        orderTypeList.add(RecyclerOrderTypeData(false, "关联回收订单", "(检测前已提交回收订单)", 1))
        orderTypeList.add(RecyclerOrderTypeData(false, "关联销售订单", "(检测前未提交回收订单)", 2))

        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(orderTypeAdapter)
        orderTypeAdapter.setOnItemClickListener { _, _, position ->
            onOrderTypeSelected(position)
        }

        switchOrderType(0)
    }

    /**
     * The outgoing mode's text is saved before `orderType` changes. Example: with "A1" typed in
     * mode 1, selecting mode 2 stores "A1" in `recycleOrderId` and fills the field with
     * `saleOrderId`. That setText fires the text listener, which now sees mode 2.
     */
    fun switchOrderType(index: Int) {
        if (orderType == 1) {
            recycleOrderId = binding.secondInput.text.toString().trim()
        } else if (orderType == 2) {
            saleOrderId = binding.secondInput.text.toString().trim()
        }
        this.orderType = index
        if (index == 0) {
            binding.bodyLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
        } else if (index == 1) {
            binding.bodyLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.secondInput.setText(recycleOrderId)
            binding.ninthLabel.text = "回收单信息"
            binding.detailLabelB.text = "回收单号"
            binding.orderInfoHint.text = "请输入回收单号"
            binding.orderInfoHint.visibility = if (recycleOrderMissing) View.VISIBLE else View.GONE
            binding.secondInput.hint = "请填入回收单号"
            binding.secondInput.requestFocus()
        } else if (index == 2) {
            binding.bodyLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.secondInput.setText(saleOrderId)
            binding.ninthLabel.text = "销售单信息"
            binding.detailLabelB.text = "销售单号"
            binding.orderInfoHint.text = "请输入销售单号"
            binding.orderInfoHint.visibility = if (saleOrderMissing) View.VISIBLE else View.GONE
            binding.secondInput.hint = "请填入销售单号"
            binding.secondInput.requestFocus()
        }
        // Scrolls to the bottom so the focused order input is in view.
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }

    fun getUrlId(): String? {
        // Returns null when the url has no `id` parameter; callers turn that into "".
        val value = Uri.parse(url).getQueryParameter("id")
        return value
    }

    private fun onRecyclerInfoErrorConfirm(dialog: DialogInterface?, which: Int) {
        finish()
    }

    /**
     * Out-of-range positions and re-selecting the active type are ignored. Otherwise exactly one
     * item is marked selected, and the item's `type`, not its position, is passed on.
     */
    private fun onOrderTypeSelected(position: Int) {
        val item = orderTypeList.getOrNull(position) ?: return
        if (item.type == orderType) {
            return
        } else {
            for ((index, data) in orderTypeList.withIndex()) {
                data.isSelect = index == position
            }
            orderTypeAdapter.notifyDataSetChanged()
            switchOrderType(item.type)
        }
    }

    private fun clearNameInput(view: View?) {
        binding.firstInput.setText("")
    }

    private fun clearPhoneInput(view: View?) {
        binding.thirdInput.setText("")
    }

    private fun clearOrderInput(view: View?) {
        binding.secondInput.setText("")
    }

    /**
     * The flag and request code 100 go to the add-sale-code screen; its RESULT_OK reply arrives in
     * onActivityResult.
     */
    private fun openAddSaleCode(view: View?) {
        val bundle = Bundle()
        bundle.putBoolean("isRecycleAddOrder", true)

        Router.RouteBuilder().url("app/native/addSaleCode").extras(bundle).requestCode(100).activity(this)
            .go()
    }

    private fun onSubmitClick(view: View) {
        submitByOrderType()
    }

    /**
     * Any value other than 0, 1 or 2 does nothing.
     */
    fun submitByOrderType() {
        when (orderType) {
            0 -> submitMemberOrder()
            1 -> submitRecoverOrder()
            2 -> submitSaleOrder()
            else -> {}
        }
    }

    /**
     * Unlike the other two modes, this one sends through submitJson rather than postJson; an empty
     * id only shows the hint and sets the missing flag.
     */
    fun submitRecoverOrder() {
        val json = JSONObject()
        val recoverOrderId = binding.secondInput.text.toString().trim()
        if (recoverOrderId.isEmpty()) {
            binding.orderInfoHint.visibility = View.VISIBLE
            recycleOrderMissing = true
            return
        }
        json.put("recoverOrderId", recoverOrderId)
        json.put("areaId", areaData?.code)
        json.put("evaId", recyclerInfo?.eveResultId ?: evaId)
        viewModel?.submitJson(json.toString())
        binding.submitButton.isEnabled = false
        scanHelper.show()
    }

    /**
     * Same guard as the recycle mode; the sale order id is sent as `newOrderId` with
     * `fromScanCode` false.
     */
    fun submitSaleOrder() {
        val json = JSONObject()
        val saleOrderId = binding.secondInput.text.toString().trim()
        if (saleOrderId.isEmpty()) {
            binding.orderInfoHint.visibility = View.VISIBLE
            saleOrderMissing = true
            return
        }
        json.put("newOrderId", saleOrderId)
        json.put("fromScanCode", false)
        json.put("areaId", areaData?.code)
        json.put("evaId", recyclerInfo?.eveResultId ?: evaId)
        viewModel?.postJson(json.toString())
        binding.submitButton.isEnabled = false
        scanHelper.show()
    }

    /**
     * Checks run in order: empty phone, a length other than 11, then a name only when no member is
     * known. Each failure writes its message to `fifthLabel` and stops.
     */
    fun submitMemberOrder() {
        val json = JSONObject()
        val phone = binding.thirdInput.text.toString().trim()
        if (phone.isEmpty()) {
            binding.fifthLabel.visibility = View.VISIBLE
            binding.fifthLabel.text = "请输入会员手机号"
            return
        } else if (phone.length != 11) {
            binding.fifthLabel.visibility = View.VISIBLE
            binding.fifthLabel.text = "请输入正确的手机号码"
            return
        }
        json.put("phone", phone)
        if (memberInfo == null) {
            val inputText = binding.firstInput.text.toString().trim()
            if (inputText.isEmpty()) {
                binding.fifthLabel.visibility = View.VISIBLE
                binding.fifthLabel.text = "请输入会员姓名"
                return
            }
        }
        // A found member's non-empty realName wins. If that name is empty, the typed name is sent,
        // and it can be empty because the name check above ran only when `memberInfo` was null.
        val userName = if (memberInfo?.realName.isNullOrEmpty()) {
            binding.firstInput.text.toString().trim()
        } else {
            memberInfo?.realName
        }
        json.put("userName", userName)
        json.put("fromScanCode", false)
        json.put("areaId", areaData?.code)
        json.put("evaId", recyclerInfo?.eveResultId ?: evaId)
        viewModel?.postJson(json.toString())
        binding.submitButton.isEnabled = false
        scanHelper.show()
    }

    /**
     * Reads `codeExtraData`, so it must be called before onMemberInfoResult clears it; the phone
     * always comes from the scan, never from the input field.
     */
    fun buildScanJson(member: MemberInfoBean?): String {
        val json = JSONObject()
        json.put("areaId", areaData?.code)
        json.put("evaId", recyclerInfo?.eveResultId ?: evaId)
        json.put("phone", codeExtraData?.phone)
        // The scanned member's realName is used when present, otherwise the scanned nickname.
        val userName =
            if (member?.realName.isNullOrEmpty()) codeExtraData?.nickname else member?.realName
        json.put("userName", userName)
        json.put("fromScanCode", true)
        return json.toString()
    }
}
