/*
 * Keeps a cart of captured products in a RecyclerView, starting from the list cached in
 * CaptureState. fetchProduct looks up a ppId and adds the product with addProduct: directly for
 * one match, or through a single-choice dialog for several. After that it calls
 * refreshScanCallback so scanning can go on. addProduct and the row click handlers change the
 * shared products list, then refresh the adapter and recount the subtitle total. Tapping the title
 * hands the list to onConfirm.
 */
package app.upload2

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.CaptureProductAdapter2
import app.core.CaptureState
import app.databinding.RecyclerTwoTextBinding
import app.net.callback.NoOpCallback
import app.res.LayoutIds
import app.res.ViewIds
import app.sydezo.ScanProductRepository
import app.toast.ToastUtils2
import app.ui4.InputBottomSheet
import app.ui4.SingleChoiceDialog
import app.util5.DialogUtils
import app.util5.getInt
import com.ch999.soldalin.base.bean.CaptureProductInfoData
import com.ch999.soldalin.base.bean.CaptureProductListData
import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 商品车panel类
 */
class CaptureCartPanel(
    val context: Activity,
    val binding: RecyclerTwoTextBinding,
    val refreshScanCallback: () -> Unit
) {
    private val productApi = ScanProductRepository()
    /**
     * Backing list for the cart. The same instance goes to the adapter and to every setList call,
     * so it is edited here first and then the adapter is told.
     */
    private val products = mutableListOf<CaptureProductInfoData>()
    private val adapter = CaptureProductAdapter2(products)

    init {
        // Recounts the subtitle whenever the adapter reports a data change.
        adapter.onDataChangedListener = {
            updateSelectedCount()
        }
        setupRecyclerView()
        loadCachedProducts()
        bindListeners()
    }
    

    fun addProduct(data: CaptureProductInfoData) {

        // In capture mode a physical product must have stock. For example, inStockCount 0 is
        // rejected before any merging.
        if (CaptureState.isCaptured && data.notVirtualProduct && data.inStockCount < 1) {
            ToastUtils2.showDialogWithOneButton(
                context,
                "现货商品库存不足，添加失败"
            )
            return
        }
        // Duplicate guard: if any row already lists this mkcId in its mkcIdList, the scan is
        // refused. A null or empty mkcId skips the check.
        if (data.mkcId.isNullOrEmpty().not()) {
            val find = products.firstOrNull { product ->
                (data.mkcId in (product.mkcIdList ?: emptyList<String?>()))
            }
            if (find != null) {

                ToastUtils2.showDialogWithOneButton(context, "商品已添加，请勿重复扫描")

                return
            }
        }


        // Rows are matched by ppid. With no match, the product records its own mkcId and goes to
        // the top of the list.
        val find = products.firstOrNull { product ->
            product.ppid == data.ppid
        }
        if (find == null) {
            mergeMkcId(data, data)
            products.add(0, data)
        } else {
            // 没有选择套餐的商品，只能加数量
            if (data.giftVoList.isNullOrEmpty()
                && (data.productStockType == 0)
                && (find.productStockType == 0)
            ) {
                mergeMkcId(find, data)
                // Merging adds one unit, and each gift of the existing row grows by its giftCount.
                // For example, a gift with giftCount 2 and counts 2 becomes 4.
                find.counts++
                find.giftVoList?.forEach { gift ->

                    gift.counts = gift.counts + (1 * gift.giftCount)
                }
            } else {

                mergeMkcId(data, data)
                products.add(0, data)

            }
        }

        adapter.setList(products)
        updateSelectedCount()
    }

    /**
     * 将data的mkcId合并到mainData的mkcIdList
     */
    fun mergeMkcId(
        mainData: CaptureProductInfoData,
        data: CaptureProductInfoData
    ) {

        // A null or empty mkcId leaves mainData untouched.
        val mkcId = data.mkcId ?: return
        if (mkcId.isEmpty().not()) {
            if (mainData.mkcIdList == null) {
                mainData.mkcIdList = mutableListOf(mkcId)
            } else {

                // Builds a new list with the id appended and replaces the old one, rather than
                // editing the old list.
                mainData.mkcIdList = mainData.mkcIdList.orEmpty() + mkcId
            }
        }
    }

    /**
     * The total sums every product count plus every gift count. For example, counts 2 with one
     * gift at counts 4 shows "已选商品(6)".
     */
    private fun updateSelectedCount() {
        var number = 0

        products.forEach { product ->
            number += product.counts
            product.giftVoList?.forEach { gift ->
                number += gift.counts

            }
        }


        // A zero total shows the bare label without a number.
        if (number == 0) {
            binding.subtitleText.text = "已选商品"
        } else {
            binding.subtitleText.text = "已选商品($number)"
        }
    }

    private fun loadCachedProducts() {
        // Replaces the list only when the cache holds one. Otherwise the cart stays empty.
        CaptureState.captureProductList?.productVoList?.let {
            products.clear()
            products.addAll(it)
            adapter.setList(products)

        }
    }


    private fun bindListeners() {
        binding.titleText.setOnClickListener { onConfirmClick(it) }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun setupRecyclerView() {
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = this@CaptureCartPanel.adapter
        binding.subtitleText.text = "已选商品"
        adapter.setEmptyView(LayoutIds.layout_activity_recycler_empty)
    }

    /**
     * An empty cart is blocked with a dialog. Otherwise the live products list itself, not a copy,
     * goes to onConfirm.
     */
    private fun onConfirmClick(v: View) {
        if (products.isEmpty()) {
            ToastUtils2.showDialogWithOneButton(context, "请扫描添加商品")
            return
        }
        onConfirm?.invoke(products)
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes products directly. Each branch edits the list first and then refreshes
        // the adapter and the count.
        when (view.id) {
            ViewIds.tv_delete -> {

                products.removeAt(position)
                this@CaptureCartPanel.adapter.setList(products)
                updateSelectedCount()
            }

            // Adding one unit is refused for rows with gifts or services, and for display
            // products.
            ViewIds.tv_quantity_add -> {
                val data = products[position]

                //1.有选套餐不可改数量
                if (!data.giftVoList.isNullOrEmpty()) {

                    ToastUtils2.showDialogWithOneButton(
                        context,
                        "关联赠品或有服务的商品数量不可修改"
                    )
                    return
                }
                //3.陈列商品不可以改数量

                if (data.displayProduct) {

                    ToastUtils2.showDialogWithOneButton(context, "陈列商品的数量不可以修改")
                    return
                }

                // The stock cap applies only in capture mode, to physical products with known
                // stock above 0. For example, stock 3 with counts 3 gives total 4, which is
                // refused.
                if (CaptureState.isCaptured
                    && data.notVirtualProduct
                    && data.inStockCount > 0
                ) {

                    val total = data.counts + 1
                    if (total > data.inStockCount) {

                        ToastUtils2.showDialogWithOneButton(
                            context,
                            "商品数量已达到最大现货库存量，无法增加"
                        )
                        return
                    }

                }


                data.counts += 1
                data.giftVoList?.forEach { gift ->
                    gift.counts = gift.counts + (1 * gift.giftCount)
                }

                this@CaptureCartPanel.adapter.notifyItemChanged(position)
                updateSelectedCount()
            }

            // The count never goes below 1, so pressing reduce at 1 does nothing.
            ViewIds.tv_quantity_reduce -> {
                // 不允许小于1
                val data = products[position]
                if (data.counts == 1) {
                    return
                }
                data.counts -= 1
                // Each gift drops by its giftCount but is clamped to at least 1. For example,
                // giftCount 2 and counts 2 would reach 0 and is set to 1.
                data.giftVoList?.forEach { gift ->
                    gift.counts = gift.counts - (1 * gift.giftCount)
                    if (gift.counts < 1) gift.counts = 1
                }



                this@CaptureCartPanel.adapter.notifyItemChanged(position)
                updateSelectedCount()
            }

            // Typing a count is refused for rows with gifts and for any non-zero stock type; the
            // dialog names the stock type.
            ViewIds.tv_quantity_value -> {
                val data = products[position]
                //1.有选套餐不可改数量
                if (!data.giftVoList.isNullOrEmpty()) {

                    ToastUtils2.showDialogWithOneButton(
                        context,
                        "关联赠品或有服务的商品数量不可修改"
                    )
                    return
                }

                if (data.productStockType > 0) {

                    ToastUtils2.showDialogWithOneButton(
                        context,
                        data.productStockTypeName + "的数量不可以修改"
                    )
                    return
                }

                val inputBottomSheet = InputBottomSheet(
                    context
                )
                inputBottomSheet.setOnConfirm { newNumberStr ->


                    val newNumber = newNumberStr.getInt()

                    // Values of 0 or less are ignored without a message.
                    if (newNumber > 0) {

                        // Same capture-mode stock cap as the add button. For example, stock 4 and
                        // an input of 5 is refused.
                        if (CaptureState.isCaptured
                            && data.notVirtualProduct
                            && data.inStockCount >= 1
                            && data.inStockCount < newNumber
                        ) {
                            ToastUtils2.showDialogWithOneButton(
                                context,
                                "商品数量已达到最大现货库存量，无法增加"
                            )

                            return@setOnConfirm
                        }

                        // Gifts move by the change times giftCount. For example, going from 2 to 5
                        // gives a change of 3, so a gift with giftCount 1 goes from 2 to 5. Gifts
                        // never drop below 1.
                        val diffNumber = newNumber - data.counts

                        data.giftVoList?.forEach { gift ->
                            gift.counts = gift.counts + (diffNumber * gift.giftCount)
                            if (gift.counts < 1) gift.counts = 1
                        }
                        data.counts = newNumber
                        this.adapter.notifyItemChanged(position)
                        updateSelectedCount()
                    }
                }

                // The sheet is titled with name plus colour and starts with the current count.
                inputBottomSheet.showDialog(
                    data.productName + data.productColor,
                    data.counts.toString(),
                    "请输入商品数量"
                )
            }


        }
    }


    /**
     * 根据ppId查询商品并加入列表
     */
    fun fetchProduct(ppId: String) {
        // Each returned product starts at 1 unit, and each gift starts at its giftCount, before it
        // reaches addProduct.
        productApi.searchProductByPpId(ppId, object : NoOpCallback<CaptureProductListData>() {
            override fun onSuccess(result: CaptureProductListData) {
                val resultList = result.productVoList
                // No result shows a message and still re-enables scanning.
                if (resultList.isNullOrEmpty()) {
                    ToastUtils2.showDialogWithOneButton(context, "找不到商品")
                    refreshScanCallback()
                } else {
                    resultList?.forEach { data ->
                        data.counts = 1
                        data.giftVoList?.forEach { gift ->
                            gift.counts = gift.giftCount
                        }

                    }

                    if (resultList?.size == 1) {
                        addProduct(resultList[0])
                        refreshScanCallback()
                    } else {
                        resultList?.let { list ->
                            val commonDialogtBean =
                                list.mapTo(mutableListOf<CommonDialogtBean?>()) { i ->
                                    CommonDialogtBean(
                                        i.productName + i.productColor,
                                        ""
                                    )
                                }

                            // The chooser's height is bounded by this panel's root height.
                            val scrollHeight = binding.root.height

                            val commonDialog = SingleChoiceDialog(
                                context,
                                "商品",
                                commonDialogtBean,
                                scrollHeight
                            )
                            // Scanning resumes whenever the chooser closes, whether or not a
                            // product was picked.
                            commonDialog.getDialog().setOnDismissListener {
                                refreshScanCallback()
                            }
                            // The index of the picked row maps straight back into the result list.
                            commonDialog.setOnItemSelectListener { dialogFactory, commonDialogtBean, i ->

                                addProduct(list[i])
                                DialogUtils.dismiss(dialogFactory.dialog)

                            }

                        }

                    }


                }
            }

            override fun onError(e: Throwable) {
                // Shows the error message. Scanning resumes only after the user presses 确定, and
                // touching outside does not close the dialog.
                app.dialog5.DialogUtils.showConfirmDialog(context, e.message, "确定", false) { _, _ ->
                    refreshScanCallback()
                }.getDialog()?.setCanceledOnTouchOutside(false)

            }
        })


    }


    /**
     * Set by the owner. While it is null, confirming does nothing beyond the empty-cart check.
     */
    var onConfirm: ((List<CaptureProductInfoData>) -> Unit)? = null
}
