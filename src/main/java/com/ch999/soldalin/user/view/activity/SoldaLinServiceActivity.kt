/*
 * Shows a service page with a member list and a three-column menu grid, both filled from the view
 * model's docking-service result. The view model makes two requests: the docking service and IM
 * info. The docking result fills both lists and, for business docking, restyles the header. The IM
 * result supplies rsaStr, which openUrl appends to menu links containing "partner/open".
 * Pull-to-refresh repeats both requests without the loading dialog. A menu item that carries a
 * message shows it in a dialog instead of navigating.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.DockingMenuAdapter
import app.user.adapter.MemberAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.user.bean.DockingMenu
import com.ch999.soldalin.user.bean.SoldalinDockingServiceData
import com.ch999.soldalin.user.bean.Member
import app.databinding2.DetailBaseBinding
import app.dialog5.DialogUtils as MessageUtils
import app.image.ImageLoader
import java.net.URLEncoder
import app.util4.PageRouter
import app.res2.AboutUsItems
import app.res2.ColorRes
import app.res2.LayoutRes
import router.Router
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import app.ui2.NightModeUtils
import app.util4.UriUtils
import app.user.presenter.SoldaLinServiceViewModel
import app.ui4.DialogUtils
import app.ui4.LoadingDialog

class SoldaLinServiceActivity : BaseViewModelActivity<SoldaLinServiceViewModel>() {
    
    /**
     * Assigned by DataBindingUtil.setContentView in onCreate; no view may be used before that.
     */
    private lateinit var _binding: DetailBaseBinding
    private val binding get() = _binding

    // Lists
    val memberList = mutableListOf<Member>()
    val dockingMenuList = mutableListOf<DockingMenu>()
    /**
     * Empty until an IM info request succeeds. While it is empty, partner links take the plain
     * route path instead of the webview.
     */
    private var rsaStr: String = ""

    // Adapters
    private val memberAdapter by lazy { MemberAdapter(memberList) }
    private val menuAdapter by lazy { DockingMenuAdapter(dockingMenuList) }
    
    // Dialogs
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun getViewModelClass(): Class<SoldaLinServiceViewModel> =
        SoldaLinServiceViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, LayoutRes.serviceActivity)
        // Passes the status bar height to the layout binding.
        binding.setPosition(StatusBarHelper.getStatusBarHeight(context))

        // The third argument is true outside night mode. bindDockingData later calls this again
        // with false for business docking.
        FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this@SoldaLinServiceActivity))

        // Views are set up first so both lists have adapters before any result arrives.
        setupRecyclerViews()
        loadData()
        observeData()
        bindListeners()
    }

    private fun setupRecyclerViews() {
        // List view
        binding.listView.adapter = memberAdapter
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Grid view
        binding.gridView.adapter = menuAdapter
        binding.gridView.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * The first load shows the dialog. Refresh passes false because the refresh layout shows its
     * own indicator. Both requests are fired independently, and each has its own observer.
     */
    private fun loadData(showLoading: Boolean = true) {
        if (showLoading) {
            loadingDialog.show()
        }
        viewModel?.loadDockingService()
        viewModel?.loadImInfo()
    }

        private fun observeData() {
            // Every docking result dismisses the dialog and ends the refresh animation, whether it
            // succeeded or failed. On success, the header is bound and both adapters get the new
            // lists. On failure, a warning shows the message and the lists stay as they were.
            viewModel?.dockingResult?.observe(this@SoldaLinServiceActivity) { result ->
                loadingDialog.dismiss()
                binding.refreshLayout.finishRefresh()
                
                if (result.isSuccess) {
                    // The header is bound only when data is present, but setList is called in
                    // either case.
                    result.data?.let { bindDockingData(it) }
                    menuAdapter.setList(result.data?.list)
                    memberAdapter.setList(result.data?.memberList)
                } else {
                    MessageUtils.showWarningMessage(this@SoldaLinServiceActivity, result.message)
                }
            }

            // A failed IM request keeps the previous rsaStr.
            viewModel?.imResult?.observe(this@SoldaLinServiceActivity) { result ->
                if (result.isSuccess) {
                    rsaStr = result.data?.rsaStr.orEmpty()
                } else {
                    MessageUtils.showWarningMessage(this@SoldaLinServiceActivity, result.message)
                }
            }
    }

    private fun bindListeners() {
        // getOrNull turns an out-of-range position into a null menu. A non-empty msg shows a
        // dialog and stops there. Otherwise a non-null url is opened with the item name as title,
        // and a null url does nothing.
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            val menu = dockingMenuList.getOrNull(position)
            if (!menu?.msg.isNullOrEmpty()) {
                DialogUtils.showWarningOkDialog(this@SoldaLinServiceActivity, menu?.msg, false)
            } else {
                menu?.url?.let { url -> openUrl(url, menu?.name) }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            loadData(false)
        }
    }

        /**
         * Only business docking changes the view: full-screen mode is adjusted, the toolbar and
         * divider use the primary colour, and the header container shows the logo, star icon, name
         * and dates. Non-business data leaves the layout as it was.
         */
        private fun bindDockingData(data: SoldalinDockingServiceData?) {
            data ?: return
            if (data.isBusinessDocking) {
                FullScreenAdapter.adjustViewForFullScreen(this@SoldaLinServiceActivity, null, false)
                binding.footerDivider.setBackgroundColor(ColorUtils.getColor(ColorRes.primary))
                binding.toolbar.leftImageButton.setImageResource(AboutUsItems.backIcon)
                binding.toolbar.centerTextView.setTextColor(ColorUtils.getColor(ColorRes.toolbarText))
                binding.toolbar.setBackgroundColor(ColorUtils.getColor(ColorRes.primary))
                binding.container.visibility = View.VISIBLE
                ImageLoader.loadUrl(data.logo, binding.avatar)
                ImageLoader.loadUrl(data.starIcon, binding.icon)
                binding.nameView.text = data.shortName
                binding.statusView.text = "下一次评级时间：${data.nextRatingTime}"
                binding.subtitleView.text = "权益有效期至：${data.benefitsActiveTime}"
                // The subtitle hides when there is no benefits date, and the renew button hides
                // when there is no renewal URL.
                binding.subtitleView.visibility = if (data.benefitsActiveTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.actionButton.visibility = if (data.renewalOrderUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The listeners capture this data object and are re-bound on every successful
                // result.
                binding.container.setOnClickListener { v -> onStarLinkClick(data, v)  }
                binding.actionButton.setOnClickListener { v -> onRenewClick(data, v) }
        }
    }

   private fun onStarLinkClick(data: SoldalinDockingServiceData, v: View) {
        PageRouter.openUrl(this@SoldaLinServiceActivity, data.starLink)
   }

    private fun onRenewClick(data: SoldalinDockingServiceData, v: View) {
        PageRouter.openUrl(this@SoldaLinServiceActivity, data.renewalOrderUrl)
    }

    /**
     * Takes one of two routes. A link containing "partner/open", with rsaStr known, gets
     * "params"=rsaStr and "norefresh"=1 appended and opens in the webview route. Any other url is
     * used directly as the route path, with the title extra set to "" when title is null.
     */
    private fun openUrl(url: String, title: String?) {
        if (url.contains("partner/open") && rsaStr.isNotEmpty()) {
            var link: Uri = Uri.parse(url)
            link = UriUtils.appendQuery(link, "params", rsaStr)
            link = UriUtils.appendQuery(link, "norefresh", "1")

            val bundle = Bundle().apply {
                // The whole link is URL-encoded, so it travels as a single extra value.
                putString("url", URLEncoder.encode(link.toString()))
            }
            Router.RouteBuilder()
                .path("webview")
                .extras(bundle)
                .from(this)
                .navigate()
        } else {
            Router.RouteBuilder()
                .path(url)
                .extras(Bundle().apply { putString("title", title ?: "") })
                .from(this@SoldaLinServiceActivity)
                .navigate()
        }
    }

}
