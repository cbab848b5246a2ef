/*
 * Renders the add-order buttons of a search-result user card into a grid and turns a tap into
 * navigation. A button with sub-items opens a small popup list whose rows feed back into
 * handleButtonLink, while a button without items goes straight to handleButtonLink. That method
 * either shows a toast, opens the link, or first asks for a reason, and the link is opened only
 * after the reason is saved successfully. The model from the latest non-empty render is kept in a
 * field and read at tap time.
 */
package com.soldalin.home.search.view.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DualListBinding
import app.databinding.DualRecyclerBinding
import com.ch999.soldalin.home.databinding.HomeSearchUserAddOrderButtonBinding
import com.ch999.soldalin.home.databinding.ItemHomeSearchButtonBinding
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.home.bean.HomeSearchBean.Custom.Button
import com.soldalin.home.search.model.data.HomeSearchData
import app.common.AppConfig
import app.common.showErrorIfFailed
import widget.drawable.ShapeFactory
import http.HttpClient
import app.keyboard.KeyboardHelper
import kotlinx.coroutines.launch
import app.multitype.BindingProviderAdapter
import res.R
import app.util4.RegexUtils
import app.util4.UriUtils
import app.res3.ToastHelper
import app.ui4.EditDialog
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter

/**
 * 搜索结果页用户卡片内的加单按钮处理：
 *
 * 1. 渲染用户数据里的 buttons
 * 2. 点击按钮后处理跳转链接
 * 3. 不使用识别码的加单需要填原因，提交成功后再跳转
 * 4. 带 items 的按钮先展示一个小弹窗
 */
class HomeSearchUserAddOrderHelper(
    fragment: FragmentHelperFragment<DualListBinding>
) : FragmentHelper<DualListBinding>(fragment) {

    /** 最近一次渲染的用户数据，按钮点击时使用。 */
    private var currentModel: HomeSearchData? = null

    /** 渲染用户卡片上的加单按钮，没有按钮时隐藏该区域。 */
    fun renderButtons(model: HomeSearchData?) {
        // Without a bound view there is nothing to render, so the call is skipped and currentModel
        // is left unchanged.
        val gridView = binding?.gridView ?: return
        val buttons = model?.buttons
        // A null model, a null list and an empty list all hide the grid, and currentModel keeps
        // its earlier value in each of these cases.
        if (buttons.isNullOrEmpty()) {
            gridView.visibility = View.GONE
        } else {
            gridView.visibility = View.VISIBLE
            currentModel = model
            // The adapter is built once and reused on later renders; its click lambda reads
            // currentModel at tap time, so a reused adapter still passes the latest model.
            val adapter =
                gridView.adapter as? AddOrderAdapter ?: AddOrderAdapter { view, button ->
                    handleButtonClick(view, currentModel, button)
                }.also {
                    gridView.adapter = it
                    // The layout manager is created only together with the adapter, so the column
                    // count is the button count of that first render; for example, three buttons
                    // give three columns in one row.
                    gridView.layoutManager = GridLayoutManager(gridView.context, buttons.size)
                }
            adapter.setList(buttons)
        }
    }

    /**
     * 如果按钮没有二级 items，直接走跳转；
     * 如果按钮有 items，先弹一个小列表让用户选。
     */
    private fun handleButtonClick(view: View, model: HomeSearchData?, button: Button) {
        val items = button.items
        if (items.isNullOrEmpty()) {
            handleButtonLink(model, button)
        } else {
            showItemsPopup(view, model, items)
        }
    }

    /** 依据是否带“识别码加单”决定直接打开链接还是先填写原因。 */
    fun handleButtonLink(model: HomeSearchData?, button: Button?) {
        // A null button or an empty link does nothing.
        val link = button?.link
        if (!link.isNullOrEmpty()) {
            // This is a plain substring check: any link containing specialUserDisabled=1 only
            // shows a toast with the button title and is never opened.
            if (link.contains("specialUserDisabled=1")) {
                ToastHelper.show("已停用企业客户不可" + button?.title)
                return
            }
            val isIdentificationCodeAdd = UriUtils.getParamValue(link, "isIdentificationCodeAdd")
            // The reason dialog needs the parameter to be present and not equal to 1:
            // isIdentificationCodeAdd=0 asks for a reason, while =1 or a missing parameter opens
            // the link directly.
            val showReasonDialog = !isIdentificationCodeAdd.isNullOrEmpty() && isIdentificationCodeAdd != "1"
            if (showReasonDialog && (link.contains("order/add") || link.contains("recovery/add"))) {
                val userId = model?.userData?.idString
                // type is 1 for order/add links and 2 for recovery/add links; a link that contains
                // both counts as order/add.
                val type = if (link.contains("order/add")) 1 else 2
                showReasonInputDialog(userId, link, type)
            } else {
                PageRouter.openUrl(activity, link)
            }
        }
    }

    /** 把原因提交给服务端，成功后再打开加单链接。 */
    private fun launchSaveNoUseReason(userId: String?, reason: String, type: Int, link: String?) {
        val activity = activity ?: return
        // The request runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before it finishes.
        activity.lifecycleScope.launch {
            val request = HttpClient
                .postAs(
                    Any::class.java,
                    "${AppConfig.moaUrl}/small-oa/identification-code/save-reason/v1"
                )
                .setParam("userId", userId)
                .setParam("reason", reason)
                .setParam("type", type)
            // The link is opened only inside onSuccess, so a failed save leaves the user on the
            // current page.
            request.awaitResult().showErrorIfFailed().onSuccess {
                PageRouter.openUrl(activity, link)
            }
        }
    }

    /** 构造二级按钮的弹层，定位在被点击的按钮上方。 */
    fun showItemsPopup(anchor: View, model: HomeSearchData?, items: List<Button>?) {
        val activity = activity ?: return
        // A fresh binding and PopupWindow are built on each tap, and this helper keeps no
        // reference to either.
        val binding = DualRecyclerBinding.inflate(activity.layoutInflater)
        val popupWindow = PopupWindow(activity)
        popupWindow.isOutsideTouchable = true
        // Being focusable and outside-touchable lets a tap outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.width = DensityUtils.dpToPx(96)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        popupWindow.contentView = binding.root

        val adapter = ButtonListAdapter()
        // Each row dismisses the popup and reuses handleButtonLink, so sub-items follow the same
        // toast and reason-dialog rules as top-level buttons.
        adapter.setOnItemClickListener { _, _, position ->
            popupWindow.dismiss()
            handleButtonLink(model, adapter.getItem(position))
        }
        adapter.setList(items)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        val xy = IntArray(2)
        anchor.getLocationOnScreen(xy)

        val contentView = popupWindow.contentView
        // The popup is not laid out yet, so it is measured here with its width fixed at the 96dp
        // popup width and its height unspecified, so the list reports its full height.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(popupWindow.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        // Gravity 0 positions the popup by screen coordinates, centred on the anchor with its
        // bottom at the anchor's top. For example, an anchor at x=100 with width 200 and a
        // 288px-wide popup gives x=200-144=56, and y is the anchor top minus the measured list
        // height.
        popupWindow.showAtLocation(
            anchor,
            0,
            xy[0] + anchor.width / 2 - contentView.measuredWidth / 2,
            xy[1] - contentView.measuredHeight
        )
    }

    /** 不使用识别码加单时的原因输入框。 */
    fun showReasonInputDialog(userId: String?, link: String?, type: Int) {
        val activity = activity ?: return
        val dialog = EditDialog(
            activity,
            "请输入原因",
            "",
            "请输入不使用识别码加单的原因，至少输入5个字，必须包含中文"
        )
        // Invalid input only shows a toast and leaves the dialog open. The length check runs
        // first, so a four-character reason reports the length error even if it also lacks
        // Chinese.
        dialog.setOnConfirm { reason ->
            if (reason.length < 5) {
                ToastHelper.show("至少输入5个字")
            } else if (!RegexUtils.containsChinese(reason)) {
                ToastHelper.show("原因必须包含中文")
            } else {
                dialog.dismiss()
                launchSaveNoUseReason(userId, reason, type, link)
            }
        }
        dialog.show()
        // This runs after show(), so the edit field belongs to a visible window when the keyboard
        // is requested.
        KeyboardHelper.showSoftInputDelayed(dialog.getEditText())
    }

    /** 用户卡片上的加单按钮适配器。 */
    internal class AddOrderAdapter(
        private val addOrder: (View, Button) -> Unit
    ) : BindingProviderAdapter<HomeSearchUserAddOrderButtonBinding, Button>(
        HomeSearchUserAddOrderButtonBinding::inflate
    ) {
        override fun bindItem(binding: HomeSearchUserAddOrderButtonBinding, item: Button) {
            binding.tvName.text = item.title
            // The text view, not the item root, is the click target, and it is also the anchor
            // passed on for the popup.
            binding.tvName.setOnClickListener {
                addOrder(binding.tvName, item)
            }
        }

        override fun onBindingCreated(binding: HomeSearchUserAddOrderButtonBinding) {
            super.onBindingCreated(binding)
            // The rounded primary-colour background is set once per created binding rather than on
            // every bind.
            binding.tvName.background = ShapeFactory.createRoundedDrawable(
                DensityUtils.dpToPxFloat(22),
                ColorUtils.getColor(binding.root.context, R.color.primary)
            )
        }
    }

    /** 弹层里显示二级按钮列表的适配器。 */
    internal class ButtonListAdapter :
        BindingProviderAdapter<ItemHomeSearchButtonBinding, Button>(
            ItemHomeSearchButtonBinding::inflate
        ) {
        override fun bindItem(binding: ItemHomeSearchButtonBinding, item: Button) {
            binding.title.text = item.title
        }
    }
}
