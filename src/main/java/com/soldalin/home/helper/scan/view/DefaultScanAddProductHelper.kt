/*
 * Scan-to-cart helper for capture products: scanned codes start product lookups, and cart rows can
 * be deleted or have their quantity changed before the whole cart is submitted in
 * AddOrderVerifyDialogFragment. handleCode controls which codes are accepted. The productLoaded
 * flag, set by the first successful searchProducts, opens handleCode to every non-empty code. Each
 * quantity change updates the linked gift rows, refreshes the adapter row and then calls
 * onDismiss. Back navigation goes through one dispatcher callback, which asks for confirmation
 * while the cart still holds items.
 */
package com.soldalin.home.helper.scan.view

import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.adapter3.CaptureProductAdapter2
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CaptureProductInfoData
import com.soldalin.home.helper.scan.BaseScanAddProductHelper
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import com.soldalin.home.helper.scan.model.repository.DefaultScanAddProductRepository
import app.databinding.RecyclerTwoTextBinding
import app.scan.ScanAddProductHelperDependency
import dialog.DefaultDialogHelper
import ids.ViewIds
import app.ui4.InputBottomSheet
import app.util5.getInt

class DefaultScanAddProductHelper(
    activity: AppCompatActivity,
    dependency: ScanAddProductHelperDependency,
    param: ScanAddProductParam,
) : BaseScanAddProductHelper<CaptureProductInfoData>(activity, dependency, param) {

    override val adapter = CaptureProductAdapter2(ArrayList())
    private val searchEnabled: Boolean = true
    private val repository = DefaultScanAddProductRepository()
    private var productLoaded = false
    /**
     * The stock-limit checks on adding and typing a quantity apply only when this is true.
     */
    private var limitStock = false

    /**
     * Read from the launching intent the first time it is used; it defaults to false.
     */
    val fromHome: Boolean by lazy {
        activity.intent.getBooleanExtra("fromHome", false)
    }

    /**
     * Returns true when the code is taken and passed to fetchProductByCode. Before any search has
     * succeeded, only codes containing "/product/" are taken, and only on a screen opened from
     * home.
     */
    override fun handleCode(code: String): Boolean {
        return if (code.isNullOrEmpty()) {
            false
        } else if (productLoaded) {
            fetchProductByCode(code)
            true
        } else if (fromHome && code.contains("/product/")) {
            fetchProductByCode(code)
            true
        } else {
            false
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The on-screen back button goes through the dispatcher, so it gets the same cart check as
        // the system back action.
        activity.findViewById<View>(ViewIds.backButton)?.setOnClickListener {
            activity.onBackPressedDispatcher.onBackPressed()
        }
        val dispatcher = activity.onBackPressedDispatcher
        // Registered with the activity as owner, so it is removed when the activity is destroyed.
        dispatcher.addCallback(activity) {
            if (items.isEmpty()) {
                activity.finish()
            } else {
                DefaultDialogHelper.showConfirm(
                    activity,
                    message = "购物车有商品未进行加单，是否确定返回?"
                ) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * A null list becomes empty, and a missing area is sent as an empty code.
     */
    override suspend fun searchProducts(keyword: String): Result<List<CaptureProductInfoData>> {
        return repository
            .getProductListData(keyword, AreaBean.getArea()?.code.orEmpty(), limitStock)
            .map { it.orEmpty() }
            .also {
                if (it.isSuccess) {
                    // After the first successful search, handleCode takes every non-empty code.
                    productLoaded = true
                }
            }
    }

    override fun isReady(): Boolean = searchEnabled
    override fun submitSelection() {
        if (items.isEmpty()) {
            DefaultDialogHelper.toast(activity, "请扫描添加商品")
        } else {
            // The current items are handed to the dialog, which shows them for final confirmation.
            AddOrderVerifyDialogFragment(items)
                .show(activity.supportFragmentManager, "")
        }
    }

    override fun setupBinding(binding: RecyclerTwoTextBinding) {
        super.setupBinding(binding)
        binding.titleText.text = "提交订单"
        adapter.onDataChangedListener = {
            onDismiss()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                res.ViewIds.iv_delete -> {
                    adapter.removeAt(position)
                    onDismiss()
                }
                res.ViewIds.iv_reduce -> {
                    val item = adapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
                    // A quantity of 1 is the floor. Above it, each gift drops by its giftCount but
                    // never goes below 1.
                    if (item.counts == 1) return@setOnItemChildClickListener
                    item.counts -= 1
                    item.giftVoList?.forEach {
                        it.counts -= it.giftCount
                        if (it.counts < 1) it.counts = 1
                    }
                    adapter.notifyItemChanged(position)
                    onDismiss();
                }
                res.ViewIds.iv_add -> {
                    val item = adapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
                    when {
                        // Products with gifts or marked as display products keep a fixed quantity
                        // when + is pressed.
                        !item.giftVoList.isNullOrEmpty() -> {
                            DefaultDialogHelper.toast(activity, "关联赠品或有服务的商品数量不可修改")
                        }

                        item.displayProduct -> {
                            DefaultDialogHelper.toast(activity, "陈列商品的数量不可以修改")
                        }

                        // A stock of 0 or less means no cap. With 3 in stock and a count of 3, the
                        // next + is refused.
                        limitStock && item.notVirtualProduct && item.inStockCount > 0 && (item.counts + 1) > item.inStockCount -> {
                            DefaultDialogHelper.toast(activity, "商品数量已达到最大现货库存量，无法增加")
                        }

                        else -> {
                            item.counts += 1
                            item.giftVoList?.forEach {
                                it.counts += it.giftCount
                            }
                            adapter.notifyItemChanged(position)
                            onDismiss()
                        }
                    }
                }
                res.ViewIds.item_root -> {
                    // Tapping the row opens a numeric input, except for products with gifts or a
                    // positive productStockType.
                    val item = items[position]
                    when {
                        !item.giftVoList.isNullOrEmpty() -> {
                            DefaultDialogHelper.toast(activity, "关联赠品或有服务的商品数量不可修改")
                        }

                        item.productStockType > 0 -> {
                            DefaultDialogHelper.toast(activity, "${item.productStockTypeName}的数量不可以修改")
                        }

                        else -> InputBottomSheet(activity).apply {
                            setOnConfirm { value ->
                                val number = value.getInt()
                                // Zero, negative or non-positive parsed values are ignored
                                // silently, and the sheet is left as it was.
                                if (number <= 0) return@setOnConfirm
                                // The check 1 until number means the stock is positive and below
                                // the requested amount. With stock 5, asking for 6 is refused,
                                // while 5 is accepted.
                                if (limitStock && item.notVirtualProduct && item.inStockCount in 1 until number) {
                                    DefaultDialogHelper.toast(activity, "商品数量已达到最大现货库存量，无法增加")
                                    return@setOnConfirm
                                }

                                // Gifts change by giftCount times the difference, with a floor of
                                // 1. Going from 2 to 5 with giftCount 1 adds 3 to each gift, and
                                // going from 3 to 1 with giftCount 2 takes 4 away before the
                                // clamp.
                                val count = number - item.counts
                                item.giftVoList?.forEach {
                                    it.counts += (it.giftCount * count)
                                    if (it.counts < 1) it.counts = 1
                                }

                                item.counts = number
                                adapter.notifyItemChanged(position)
                                onDismiss()
                            }
                            // The sheet is prefilled with the current count, and the product name
                            // and color serve as the hint.
                            showDialog(
                                title = "请输入商品数量",
                                value = "${item.counts}",
                                hint = "${item.productName}${item.productColor}"
                            )
                        }
                    }
                }
            }
        }
    }
}
