/*
 * Runs a scan-to-add product list. Each scanned code goes through the subclass's searchProducts on
 * the activity's lifecycle scope, and the result shows an error, adds a single match directly, or
 * opens a choice dialog. Added items live in the adapter's data. addProduct merges entries that
 * share an aggregationId, rejects repeats of a uniqueId, and refreshes the count label. The list
 * binding is attached in onCreate and set up at most once through ensureBound, and tapping the
 * title submits the list and finishes the activity.
 */
package com.soldalin.home.helper.scan

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.ch999.lib.helper.BaseLifecycleHelper
import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData
import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import app.databinding.RecyclerTwoTextBinding
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import res.R
import app.scan.ScanAddProductHelper
import app.scan.ScanAddProductHelperDependency
import app.scan.ScanDismissListener
import app.res3.ToastHelper
import app.util5.DialogUtils
import app.util5.dp
import app.util5.getInt
import app.ui4.SingleChoiceDialog
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseScanAddProductHelper<T: ScanAddProductData> (
    val activity: AppCompatActivity,
    val dependency: ScanAddProductHelperDependency,
    val param: ScanAddProductParam
): BaseLifecycleHelper(activity), ScanAddProductHelper, ScanDismissListener {
    /**
     * Stays null until onCreate finds the list view; ensureBound and updateCountLabel return early
     * while it is null.
     */
    var binding: RecyclerTwoTextBinding? = null
    var ready = false

    /**
     * Set by the first ensureBound call that has a binding, so setupBinding runs once even though
     * both onCreate and addProduct call ensureBound.
     */
    private val bindGuard = AtomicBoolean(false)

    override fun onDismiss() {
        updateCountLabel()
    }

    abstract val adapter: BaseQuickAdapter<T, *>

    /**
     * A live view of the adapter's backing list, which is also what submitSelection stores in
     * param.
     */
    val items: List<T>
        get() = adapter.data

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.findViewById<View>(R.id.scanProductList)?.let { view ->
            binding = RecyclerTwoTextBinding.bind(view)
            if (!isReady()) {
                ensureBound()
            }
        }
    }

    /**
     * 扫描了一个商品
     */
    override fun handleCode(code: String): Boolean {
        if (code.isNullOrEmpty()) return false
        fetchProductByCode(code)
        return true
    }

    fun fetchProductByCode(code: String) {
        // Loading is dismissed before either branch. A failure only shows the error dialog, while
        // a success holding null or an empty list still reaches showProductChoices, which reports
        // that no product was found.
        activity.lifecycleScope.launch {
            dependency.showLoading()
            val result = searchProducts(code)
            dependency.dismissLoading()
            result.exceptionOrNull()?.let {
                showError(it.localizedMessage)
            }
            if (result.isSuccess) {
                showProductChoices(result.getOrNull())
            }
        }
    }

    open fun isReady(): Boolean {
        return ready
    }

    abstract suspend fun searchProducts(code: String): Result<List<T>>

    fun ensureBound() {
        val current = binding ?: return
        // 列表只初始化一次
        if (bindGuard.getAndSet(true)) return
        setupBinding(current)
    }

    /**
     * 确定扫码结果
     */
    open fun submitSelection() {
        if (items.isEmpty()) {
            DefaultDialogHelper.showDialogWithTwoButtons(
                activity,
                "请扫描添加商品"
            )
            return
        }
        // The adapter's list is stored in param before the bus dispatch, and the activity closes
        // right after.
        param.list = items
        MainThreadBus.getInstance().dispatch(Message2().apply{
            code = 10040
            payload = param
        })
        activity.finish()
    }

    fun dismiss() {
        dependency.onDependencyReady()
    }

    open fun showProductChoices(list: List<T>?) {
        // No result shows an error, exactly one is added without asking, and several are listed by
        // name and color for the user to pick.
        if (list.isNullOrEmpty()) {
            showError("找不到商品")
        } else if (list.size == 1) {
            addProduct(list.first())
            dismiss()
        } else {
            val tmp = ArrayList<CommonDialogtBean>(list.size)
            list.forEach {
                tmp.add(CommonDialogtBean(it.getProductNameAndColor(), ""))
            }
            // The dialog height follows the list root, or 320 dp when there is no binding.
            val maxHeight = binding?.root?.height ?: 320.dp
            val dialog = SingleChoiceDialog(
                activity,
                "选择商品",
                tmp,
                maxHeight
            )
            // Any close of the choice dialog, including one after a pick, calls dismiss.
            dialog.getDialog().setOnDismissListener {
                dismiss()
            }
            dialog.setOnItemSelectListener { helper, _, i ->
                addProduct(list.getOrNull(i))
                DialogUtils.dismiss(helper.getDialog())
            }
        }
    }

    open fun setupBinding(binding: RecyclerTwoTextBinding) {
        binding.root.run {
            visibility = View.VISIBLE
            layoutParams = layoutParams.apply { height = dependency.getRequestCode() }
        }
        binding.titleText.setOnClickListener {
            submitSelection()
        }
        binding.listView.run {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = null
            adapter = this@BaseScanAddProductHelper.adapter
            this@BaseScanAddProductHelper.adapter.setEmptyView(R.layout.empty_layout)
        }
        updateCountLabel()
    }

    open fun addProduct(data: T?) {
        if (data == null) return
        if (isReady()) {
            ensureBound()
        }
        // An item that arrives with a count below 1 is counted as one.
        if (data.count < 1) {
            data.count = 1
        }

        // A match needs a non-null aggregationId on both sides. The matched item gains one and
        // moves to position 0. For a count-limited item at count 2 with a stockCount of 2, only
        // the toast shows and nothing changes.
        val sameBarcodeIndex = items.indexOfFirst { it.aggregationId != null && it.aggregationId == data.aggregationId }
        if (sameBarcodeIndex != -1) {
            val target = items.getOrNull(sameBarcodeIndex)
            target?.let {
                if (it is CountLimitedScanAddProductData) {
                    // 超库存
                    if (it.count >= it.stockCount.getInt()) {
                        it.maxCountReachedToastMessage?.let { ToastHelper.show(it) }
                        return
                    }
                }
                it.count++
                adapter.removeAt(sameBarcodeIndex)
                adapter.addData(0, it)
            }
        } else {
            // Without an aggregation match, an item whose non-null uniqueId is already present is
            // rejected; otherwise it goes to the top.
            val sameIMEIIndex = items.any { it.uniqueId != null && it.uniqueId == data.uniqueId }
            if (sameIMEIIndex) {
                DefaultDialogHelper.showDialogWithTwoButtons(
                    activity, "商品已添加，请勿重复扫描")
                return
            } else {
                adapter.addData(0, data)
            }
        }
        updateCountLabel()
    }

    fun showError(msg: String?) {
        DefaultDialogHelper.showDialogWithTwoButtons(
            activity, msg ?: "扫描失败") {
            dismiss()
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun updateCountLabel() {
        val current = binding ?: return
        // Sums counts rather than rows, so items with counts 2 and 1 give 3 in the label. At zero
        // the number is left out.
        val count = items.sumOf { it.count }
        current.subtitleText.text = if (count <= 0) {
            "已选商品"
        } else {
            "已选商品($count)"
        }
    }
}
