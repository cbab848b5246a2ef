/*
 * Binds purchase records into a list of cards. Each card shows the order, price, stock and
 * in-transit counts, plus one inflated row per service entry. convert fills the card through
 * FilmViewHolder's cached views, then renderServiceItems rebuilds the service rows and gives each
 * row a horizontal ButtonAdapter list. A button tap goes through onButtonItemClick, which may ask
 * for confirmation, and then handleButtonClick. handleButtonClick either opens the button URL or
 * first runs a server check and appends identificationCodeAdd. Service status sets the enabled
 * state and colours of both the card and each row.
 */
package app.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util5.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.user.bean.FilmCheckData
import com.ch999.soldalin.user.bean.MyFilmData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ResourceIds
import app.ui4.DialogUtils
import app.dialog5.UiUtils
import app.util5.DialogUtils as DialogHelper
import app.common.AppConfig
import app.util4.PageRouter
import app.net.callback.NoOpCallback
import http.HttpClient
import common.StringUtils
import router.Router

class FilmAdapter(
    data: MutableList<MyFilmData>
) : BaseQuickAdapter<MyFilmData, FilmAdapter.FilmViewHolder>(
    LayoutRes.filmItem,
    data
) {

    // Passed on to the use page once the pre-check request succeeds
    var identificationCodeAdd: Int = 0

    /**
     * Returns true as soon as one entry has status 1, and false for an empty list. For statuses
     * [0, 2, 1] the loop stops at the third entry. Other non-zero statuses do not count here.
     */
    fun hasEnabledService(
        list: List<MyFilmData.ServerItemListBean>
    ): Boolean {
        var result = false
        for (bean in list) {
            if (bean.status == 1) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Runs when a service button is chosen, after any confirmation. Buttons with one specific
     * label first post servicesBuyId to the check endpoint, and the URL opens only on success.
     * identificationCodeAdd is read when the response arrives, not at the tap. Every other label
     * opens its URL at once.
     */
    fun handleButtonClick(
        bean: MyFilmData.ServerItemListBean,
        button: MyFilmData.ServerItemListBean.BtnTextData
    ) {
        if (button.btnText == "去使用") {
            HttpClient.postAs(
                FilmCheckData::class.java,
                "${AppConfig.moaUrl}/small-oa/after-sale/use-year-service/check-add-after-service/v2"
            ).setParams(mapOf("servicesBuyId" to bean.servicesBuyId))
                .executeAsync(object : NoOpCallback<FilmCheckData>() {
                    override fun onSuccess(result: FilmCheckData) {
                        // The parameter is joined with '&', so the button URL must already carry a
                        // query string. For example, 'page?a=1' becomes
                        // 'page?a=1&isIdentificationCodeAdd=0' with the default field value.
                        PageRouter.openUrl(context, button.url + "&isIdentificationCodeAdd=$identificationCodeAdd")
                    }

                    override fun onError(error: Throwable) {
                        // A failed check shows the error message in a warning dialog and opens
                        // nothing.
                        DialogUtils.showWarningOkDialog(context, error.message, false)
                    }
                })
        } else {
            PageRouter.openUrl(context, button.url)
        }
    }

    fun renderServiceItems(
        layout: LinearLayout,
        list: List<MyFilmData.ServerItemListBean>?
    ) {
        // The container belongs to a recycled card, so old rows are cleared first; otherwise each
        // rebind would stack another set of rows. A null or empty list leaves the container empty.
        layout.removeAllViews()
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                val itemView = LayoutInflater.from(context).inflate(
                    LayoutRes.filmServiceItem,
                    layout,
                    false
                )
                val bindModelView = itemView.findViewById<TextView>(ResourceIds.bindModelId)
                val serviceTypeView = itemView.findViewById<TextView>(ResourceIds.serviceTypeId)
                val usageView = itemView.findViewById<TextView>(ResourceIds.usageId)
                val expireView = itemView.findViewById<TextView>(ResourceIds.expireId)
                val imeiView = itemView.findViewById<TextView>(ResourceIds.imeiId)
                val exchangeView = itemView.findViewById<TextView>(ResourceIds.exchangeId)
                val btnView = itemView.findViewById<TextView>(ResourceIds.btnId)
                val btnListView = itemView.findViewById<RecyclerView>(ResourceIds.btnListId)
                val dividerView = itemView.findViewById<View>(ResourceIds.dividerId)
                // The button list and its divider appear only when the entry has at least one
                // button.
                btnListView.visibility = if (!bean.btnTextList.isNullOrEmpty()) View.VISIBLE else View.GONE
                dividerView.visibility = if (!bean.btnTextList.isNullOrEmpty()) View.VISIBLE else View.GONE
                bindModelView.text = "绑定机型：${bean.productName}"
                bindModelView.visibility = if (StringUtils.isEmpty(bean.productName)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                exchangeView.visibility = if (bean.isMonthly) View.GONE else View.VISIBLE
                serviceTypeView.text = "服务类型：${bean.serviceName}"
                // Usage text is coloured inactive for status 0 and warning otherwise. The span
                // below recolours only the used count.
                usageView.setTextColor(
                    ColorUtils.getColor(
                        context,
                        if (bean.status == 0) ColorRes.inactiveColor else ColorRes.warningColor
                    )
                )
                // Builds label, used count, then total in full-width brackets. SpanUtils styles
                // the piece appended just before the setter, so with usedCount '1' and totalCount
                // '3' only the '1' takes the active colour. Null counts print as empty.
                val usageText = SpanUtils.with(usageView)
                    .append("使用情况：")
                    .append(bean.usedCount.orEmpty())
                if (bean.status != 0) {
                    usageText.setForegroundColor(ColorUtils.getColor(context, ColorRes.activeColor))
                }
                usageText.append("（")
                    .append(bean.totalCount.orEmpty())
                    .append("）")
                    .create()
                // orEmpty turns a null amount into nothing after the currency sign instead of the
                // text 'null'.
                exchangeView.text = "兑换抵扣金额：¥${bean.exchangeDeductionPrice.orEmpty()}"
                expireView.text = "到期时间：${bean.expireDate}"
                imeiView.text = "绑定IMEI：${bean.imei}"
                imeiView.visibility = if (StringUtils.isEmpty(bean.imei)) View.GONE else View.VISIBLE
                // Any non-zero status counts as active for the row, so status 2 enables it even
                // though hasEnabledService ignores that status.
                val isActive = bean.status != 0
                bindModelView.isEnabled = isActive
                serviceTypeView.isEnabled = isActive
                serviceTypeView.isEnabled = isActive
                expireView.isEnabled = isActive
                exchangeView.isEnabled = isActive
                imeiView.isEnabled = isActive
                btnView.isEnabled = isActive
                btnView.text = bean.btnText
                usageView.setOnClickListener { onSituationLinkClick(bean, this, it) }
                btnView.setOnClickListener { onUseClick(bean, this, it) }
                // The single button is hidden after being filled, so its actions reach the user
                // only through the button list.
                btnView.visibility = View.GONE
                // Horizontal with reverseLayout true, so the first button sits at the end edge and
                // later ones extend toward the start.
                btnListView.layoutManager = LinearLayoutManager(btnListView.context, RecyclerView.HORIZONTAL, true)
                // A null button list becomes an empty one, so the adapter is still set. The same
                // list goes to the click handler, so click positions index it directly.
                val buttonList = bean.btnTextList.orEmpty().toMutableList()
                val buttonAdapter = ButtonAdapter(buttonList)
                buttonAdapter.setOnItemClickListener { adapter, view, position ->
                    onButtonItemClick(buttonList, btnListView, this, bean, adapter, view, position)
                }
                btnListView.adapter = buttonAdapter
                layout.addView(itemView)
            }
        }
    }

    /**
     * Handles a tap in a row's button list. The button at that position either asks for
     * confirmation first or goes straight to handleButtonClick.
     */
    private fun onButtonItemClick(
        list: List<MyFilmData.ServerItemListBean.BtnTextData>,
        recyclerView: RecyclerView,
        adapter: FilmAdapter,
        bean: MyFilmData.ServerItemListBean,
        baseAdapter: BaseQuickAdapter<*, *>,
        itemView: View,
        position: Int
    ) {
        val data = list[position]
        if (data.secondConfirmation) {
            // An empty or missing window text falls back to a default question.
            val content = when {
                data.windowContent.isNullOrEmpty() -> "是否确认操作?"
                else -> data.windowContent
            }
            // The first dialog action only dismisses. The second dismisses and then runs the
            // button, so cancelling sends no request and opens nothing.
            DialogUtils.showHtmlTwoButtonCancelable(
                recyclerView.context,
                "温馨提示",
                content,
                "取消",
                "确认",
                false,
                false,
                { dialog, _ ->
                    DialogHelper.dismiss(dialog)
                },
                { dialog, _ ->
                    DialogHelper.dismiss(dialog)
                    adapter.handleButtonClick(bean, data)
                }
            )
        } else {
            adapter.handleButtonClick(bean, data)
        }
    }

    private fun onSituationLinkClick(
        bean: MyFilmData.ServerItemListBean,
        adapter: FilmAdapter,
        view: View
    ) {
        Router.RouteBuilder()
            .url(bean.filmSituationLink)
            .context(context)
            .open()
    }

    /**
     * Navigates to toUseUrl only when StringUtils.isEmpty reports it as non-empty; otherwise the
     * tap does nothing.
     */
    private fun onUseClick(
        bean: MyFilmData.ServerItemListBean,
        adapter: FilmAdapter,
        view: View
    ) {
        val url = bean.toUseUrl
        if (!StringUtils.isEmpty(url)) {
            Router.RouteBuilder()
                .url(url)
                .context(context)
                .open()
        }
    }

    /**
     * Opens the record's order link; convert wires this to taps on the sub id text.
     */
    private fun onOrderLinkClick(
        data: MyFilmData,
        adapter: FilmAdapter,
        view: View
    ) {
        Router.RouteBuilder()
            .url(data.orderLink)
            .context(context)
            .open()
    }

    /**
     * Fills one purchase card in this order: header texts and spans, enabled state from
     * hasEnabledService, the rebuilt service rows, then the linked-product section.
     */
    override fun convert(
        holder: FilmViewHolder,
        data: MyFilmData
    ) {
        val adapterPosition = holder.adapterPosition
        // The cast requires the item layout to use margin parameters. Because holders are
        // recycled, the margin is reset on every bind: with 5 items, position 4 gets 20 dp and
        // positions 0 to 3 get 0.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last item gets a bottom margin
        layoutParams.bottomMargin = if (adapterPosition >= itemCount - 1) {
            UiUtils.dpToPx(context, 20.0f)
        } else {
            0
        }
        holder.getSubIdView().text = data.subId
        holder.getBuyDateView().text = "购买时间：${data.buyDate}"
        holder.getProductNameView().text = data.productName
        // In each span only the value, appended last, takes the highlight colour and bold style. A
        // null price shows just the currency sign.
        SpanUtils.with(holder.getPriceView())
            .append("金额：")
            .append("¥${data.price ?: ""}")
            .setForegroundColor(ColorUtils.getColor(ColorRes.highlightColor))
            .setBold()
            .create()
        SpanUtils.with(holder.getStockView())
            .append("库存：")
            .append(data.kcCount.toString())
            .setForegroundColor(ColorUtils.getColor(ColorRes.highlightColor))
            .setBold()
            .create()
        SpanUtils.with(holder.getTransitView())
            .append("在途：")
            .append(data.ztCount.toString())
            .setForegroundColor(ColorUtils.getColor(ColorRes.highlightColor))
            .setBold()
            .create()
        // INVISIBLE rather than GONE keeps the transit view's space when ztCount is 0, so
        // neighbouring views stay in place.
        holder.getTransitView().visibility = if (data.ztCount > 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // The !! makes a record without serverItemList throw here. The same list then drives both
        // the card's enabled state and its service rows.
        val serverItemList = data.serverItemList!!
        val hasEnabledService = hasEnabledService(serverItemList)
        holder.getTitleView().isEnabled = hasEnabledService
        holder.getProductNameView().isEnabled = hasEnabledService
        holder.getPriceView().isEnabled = hasEnabledService
        holder.getStockView().isEnabled = hasEnabledService
        holder.getTransitView().isEnabled = hasEnabledService
        // The sub id colour follows the enabled state: active when any service has status 1,
        // inactive otherwise.
        holder.getSubIdView().setTextColor(
            context.resources.getColor(
                if (hasEnabledService) {
                    ColorRes.activeColor
                } else {
                    ColorRes.inactiveColor
                }
            )
        )
        renderServiceItems(holder.getServiceContainer(), serverItemList)
        holder.getSubIdView().setOnClickListener { onOrderLinkClick(data, this, it) }
        // Only the value 1 shows the linked-product views and hides the no-link view; any other
        // value does the reverse.
        if (data.needLinkProduct == 1) {
            holder.getLinkGroup().visibility = View.VISIBLE
            holder.getProductNameView().visibility = View.VISIBLE
            holder.getLinkContainer().visibility = View.VISIBLE
            holder.getNoLinkView().visibility = View.GONE
        } else {
            holder.getLinkGroup().visibility = View.GONE
            holder.getProductNameView().visibility = View.GONE
            holder.getLinkContainer().visibility = View.GONE
            holder.getNoLinkView().visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the card's views once, when the holder is created, so each bind reads cached
     * references.
     */
    inner class FilmViewHolder(
        itemView: View
    ) : BaseViewHolder(itemView) {

        private lateinit var subIdView: TextView
        private lateinit var buyDateView: TextView
        private lateinit var productNameView: TextView
        private lateinit var serviceContainer: LinearLayout
        private lateinit var titleView: TextView
        private lateinit var stockView: TextView
        private lateinit var transitView: TextView
        private lateinit var detailView: TextView
        private lateinit var linkGroup: View
        private lateinit var linkContainer: LinearLayout
        private lateinit var noLinkView: View

        init {
            titleView = itemView.findViewById(ResourceIds.titleId)
            detailView = itemView.findViewById(ResourceIds.detailId)
            subIdView = itemView.findViewById(ResourceIds.subIdId)
            buyDateView = itemView.findViewById(ResourceIds.buyDateId)
            productNameView = itemView.findViewById(ResourceIds.productNameId)
            serviceContainer = itemView.findViewById(ResourceIds.serviceContainerId)
            stockView = itemView.findViewById(ResourceIds.stockId)
            transitView = itemView.findViewById(ResourceIds.transitId)
            linkGroup = itemView.findViewById(ResourceIds.linkGroupId)
            linkContainer = itemView.findViewById(ResourceIds.linkContainerId)
            noLinkView = itemView.findViewById(ResourceIds.noLinkId)
        }

        /**
         * getTitleView returns the view found by detailId, and getPriceView the one found by
         * titleId. convert writes the price span through getPriceView and sets enabled state on
         * both.
         */
        fun getTitleView(): TextView = detailView

        fun getSubIdView(): TextView = subIdView

        fun getProductNameView(): TextView = productNameView

        fun getServiceContainer(): LinearLayout = serviceContainer

        fun getBuyDateView(): TextView = buyDateView

        fun getPriceView(): TextView = titleView

        fun getStockView(): TextView = stockView

        fun getTransitView(): TextView = transitView

        fun getLinkGroup(): View = linkGroup

        fun getLinkContainer(): LinearLayout = linkContainer

        fun getNoLinkView(): View = noLinkView
    }
}
