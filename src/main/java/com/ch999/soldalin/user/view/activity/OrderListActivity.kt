/*
 * Shows one user's orders as a paged list, filtered by an order type chosen from a slide-down
 * panel under the toolbar title and by a date range and status edited in a right-hand drawer.
 * onCreate builds the layout and adapters, then seeds `filter` from the intent extras and asks the
 * view model for order types. The first successful order-type result selects the first type, which
 * builds the status tags and runs resetFilter to load page one. Every load reads the shared
 * `filter`, whose `current` field is the page counter. The drawer edits `pendingFilter` instead,
 * which replaces `filter` only when confirmed.
 */
package com.ch999.soldalin.user.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import app.common.mvvm.Resource
import app.base.mvp.BaseViewModelActivity
import app.databinding2.OrderListBinding
import app.dialog5.UiUtils
import app.res2.AboutUsItems
import app.res2.DrawableIds
import app.res2.LayoutRes
import app.res2.ResourceIds
import app.ui4.LoadingDialog
import app.user.adapter.OrderTypeAdapter
import app.user.adapter.RecordAdapter
import app.user.presenter.OrderListViewModel
import app.util5.DialogUtils
import app.util4.PermissionHelper
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import common.StringUtils
import com.ch999.soldalin.user.bean.OrderFilterBean
import com.ch999.soldalin.user.bean.OrderListBean
import com.ch999.soldalin.user.bean.OrderTypeBean
import com.ch999.soldalin.user.bean.Record
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OrderListActivity : BaseViewModelActivity<OrderListViewModel>() {

    private lateinit var binding: OrderListBinding
    private var orderTypeAdapter: OrderTypeAdapter? = null
    private var orderAdapter: RecordAdapter? = null
    private val orderTypes = ArrayList<OrderTypeBean>()
    private val records = ArrayList<Record>()
    private var filter: OrderFilterBean? = null
    private var pendingFilter: OrderFilterBean? = null
    /**
     * Created on first use, so it is only built if a loading dialog is shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Makes only the first non-empty successful order-type result auto-select a type; later
     * results leave the selection alone.
     */
    private var firstLoad: Boolean = true
    /**
     * Lets the empty view be inflated and attached to the list adapter only once.
     */
    private var emptyViewAttached: Boolean = false

    override fun getViewModelClass(): Class<OrderListViewModel> = OrderListViewModel::class.java

    fun showLoading(show: Boolean) {
        if (show) {
            DialogUtils.showDialog(loadingDialog)
        } else if (loadingDialog.isShowing) {
            DialogUtils.dismissDialog(loadingDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // A missing userId extra becomes an empty string, so `filter` is always non-null after
        // this line.
        filter = OrderFilterBean(intent?.getStringExtra("userId") ?: "")

        binding.totalText.text = "${intent?.getStringExtra("phone").orEmpty()}的订单列表"
        // Any non-empty inProgress extra turns the flag and checkbox on, an empty one turns them
        // off, and a missing one leaves the bean's default.
        intent?.getStringExtra("inProgress")?.let {
            filter?.inProgress = it.isNotEmpty()
            binding.selectAllCheck.isChecked = it.isNotEmpty()
        }
        showLoading()
        // No orders are requested here; the first order load comes from selectOrderType via
        // resetFilter once a type is selected.
        viewModel?.loadOrderTypes(context!!)
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, LayoutRes.activityOrderList)
        binding.presenter = DatePickerHelper(this@OrderListActivity)
        orderTypeAdapter = OrderTypeAdapter()
        orderTypeAdapter?.setSelectListener(object : OrderTypeAdapter.OnOrderTypeSelectListener{
            override fun onSelected(item: OrderTypeBean) {
                // Every tap closes the panel, even when the tapped type is already the current one
                // and nothing is reloaded.
                toggleFilterPanel()
                if (filter?.orderType == item.value) {
                    return
                }
                selectOrderType(item)
            }
        })
        binding.filterList.adapter = orderTypeAdapter
        orderAdapter = RecordAdapter()
        binding.orderList.adapter = orderAdapter
        binding.toolbar.centerTextView
            .setCompoundDrawables(
                null,
                null,
                PermissionHelper.getScaledDrawable(context!!, AboutUsItems.titleArrow, 7),
                null
            )
        binding.toolbar.centerTextView
            .compoundDrawablePadding = UiUtils.dpToPx(context!!, 5F)
        binding.toolbar.centerTextView
            .setOnClickListener {
                toggleFilterPanel()
            }
        binding.toolbar.rightImageButton.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT)
            } else {
                // Opening the drawer also closes the order-type panel if it is showing, so both
                // are never open together.
                binding.drawerLayout.openDrawer(Gravity.RIGHT)
                // The drawer edits a copy until the filter is confirmed
                pendingFilter = filter?.getBean()
                if (binding.filterPanel.visibility == View.VISIBLE) {
                    toggleFilterPanel()
                }
            }
        }
        // Order types start hidden above the screen
        binding.filterList.translationY = -context!!.resources.displayMetrics.heightPixels.toFloat()
        // Locked closed so the drawer cannot be swiped open; it opens only through the toolbar
        // button, which takes the pendingFilter snapshot first.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(drawerListener)
        binding.selectAllCheck.setCompoundDrawables(
            PermissionHelper.getScaledDrawable(context!!, DrawableIds.checkIcon, 14),
            null,
            null,
            null
        )
        binding.selectAllCheck.setOnClickListener {
            // The checkbox writes to the applied filter directly and clears the status to -1, so
            // in-progress and a specific status are not combined.
            filter?.inProgress = binding.selectAllCheck.isChecked
            filter?.status = -1
            loadOrders(false)
        }
        // A refresh reloads from page 1; load-more asks for the page after `filter.current`.
        binding.refreshLayout.setOnRefreshListener {
            loadOrders(false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadOrders(true)
        }
    }

    // Shows the applied filter's dates and status in the drawer
    private val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
        @SuppressLint("SimpleDateFormat")
        override fun onDrawerOpened(view: android.view.View) {
            // Dates are stored as "yyyy-MM-dd HH:mm:ss" and shown in the drawer as "yyyy-MM-dd";
            // an empty value clears the label.
            if (StringUtils.isEmpty(filter?.fromTime)) {
                binding.emptyText.text = ""
            } else {
                val dateParser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = dateParser.parse(filter?.fromTime)
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
                binding.emptyText.text = dateFormatter.format(date)
            }
            if (StringUtils.isEmpty(filter?.toTime)) {
                binding.countText.text = ""
            } else {
                val dateParser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = dateParser.parse(filter?.toTime)
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
                binding.countText.text = dateFormatter.format(date)
            }
            // The tags are built only after an order type is selected, so before that there is no
            // status selection to restore.
            if (binding.tagLayout.adapter == null) {
                return
            }
            // Finds the tag whose value equals the applied status; with no match the selection is
            // cleared, so a status of -1 shows no tag selected.
            var selected = -1
            for (i in 0 until binding.tagLayout.adapter?.count!!) {
                if (filter?.let { it.status == (binding.tagLayout.adapter?.getItem(i) as OrderTypeBean.Status).value } == true) {
                    selected = i
                }
            }
            val selectedIds = HashSet<Int>()
            if (selected > -1) {
                selectedIds.add(selected)
            }
            binding.tagLayout.adapter?.setSelectedList(selectedIds)
        }

        override fun onDrawerClosed(view: android.view.View) {

        }

        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: android.view.View, slideOffset: Float) {

        }
    }
    private fun loadOrders(append: Boolean, showDialog: Boolean = false) {
        // Appending advances the page counter by one; any other load restarts at page 1.
        filter?.current = if (append) filter!!.current + 1 else 1
        viewModel?.loadOrders(context!!, showDialog, filter)
    }

    fun selectOrderType(data: OrderTypeBean) {
        binding.toolbar.setCenterTitle(data.label)
        filter?.orderType = data.value
        val status = data.status
        // A null or empty status list gives an empty `items`, which hides the bottom bar.
        val items: List<OrderTypeBean.Status> = if (status.isNullOrEmpty()) {
            ArrayList()
        } else {
            status
        }
        binding.bottomBar.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.tagLayout.adapter = object : TagAdapter<OrderTypeBean.Status>(data.status) {
            override fun getView(parent: FlowLayout, position: Int, item: OrderTypeBean.Status): View {
                val tag = LayoutInflater
                    .from(context)
                    .inflate(LayoutRes.statusTag, parent, false) as TextView
                tag.text = item.label
                return tag
            }
        }
        // Reads the tag's selection state after the tap: a selected tag writes its status value to
        // pendingFilter, and a deselected one writes -1.
        binding.tagLayout.setOnTagClickListener { _, index, _ ->
            pendingFilter?.status = if (binding.tagLayout.selectedList.contains(index)) items[index].value else -1
            false
        }
        // Switching type clears dates and status on the applied filter and reloads page 1 with the
        // dialog; the view argument is not used.
        resetFilter(binding.toolbar.centerTextView)
    }

    /**
     * Truncates the picked day to 00:00:00 for hour, minute and second, for both the start and the
     * end date, then shows the date part and stores the full timestamp in pendingFilter only.
     */
    private fun setDate(isFrom: Boolean, date: Date) {
        val dateFrom = Calendar.getInstance()
        dateFrom.time = date
        dateFrom[Calendar.HOUR_OF_DAY] = 0
        dateFrom[Calendar.MINUTE] = 0
        dateFrom[Calendar.SECOND] = 0
        val displayFormatter = SimpleDateFormat("yyyy-MM-dd")
        val displayText = displayFormatter.format(dateFrom.time)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val value = formatter.format(dateFrom.time)
        if (isFrom) {
            binding.emptyText.text = displayText
            pendingFilter?.fromTime = value
        } else {
            binding.countText.text = displayText
            pendingFilter?.toTime = value
        }
    }

    /**
     * Bound to the layout as its presenter, it forwards date picks to setDate for the start or end
     * field.
     */
    class DatePickerHelper(var activity: OrderListActivity) {
        fun showDatePicker(isFrom: Boolean) {
            // The dialog cannot be cancelled, and its callback passes the picked date to setDate.
            PermissionHelper.buildDividerDialog(activity, { date, _ ->
                activity.setDate(isFrom, date!!)
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelable(false)
                .setDividerEnabled(true)
                .setTitleText("选择时间")
                .build()
                .show()
        }

        fun onReset() {
            activity.toggleFilterPanel()
        }
    }

    /**
     * On failure the message is shown and the previous order types stay in place.
     */
    fun onOrderTypeResult(data: Resource<List<OrderTypeBean>>) {
        hideLoading()
        if (!data.isSuccess) {
            data.showMessage(context)
            return
        }
        orderTypes.clear()
        orderTypes.addAll(data.data ?: listOf())
        // Marking index 0 selected before selectOrderType keeps the adapter's highlight in line
        // with the applied type.
        if (orderTypes.isNotEmpty() && firstLoad) {
            firstLoad = false
            orderTypes[0].isSelected = true
            selectOrderType(orderTypes[0])
        }
        orderTypeAdapter?.setList(orderTypes)
    }

    fun onOrderListResult(data: Resource<OrderListBean>) {
        // Both indicators are finished because this result may answer either a refresh or a
        // load-more.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        if (!data.isSuccess) {
            data.showMessage(context)
            return
        }
        // Page 1 replaces the list and later pages are appended.
        if (data.data?.current == 1) {
            records.clear()
        }
        // Clamps the counter to the server's page count: with pages=3 after asking for page 4,
        // current becomes 3, so the next load-more asks for page 4 again.
        if (data.data?.pages!! < filter?.current!!) {
            filter?.current = data.data?.pages!!
        }
        data.data?.records?.let { records.addAll(it) }
        orderAdapter?.setList(records)
        // Attached after the first successful result, so the empty message does not appear before
        // any data arrives.
        if (orderAdapter != null && !emptyViewAttached) {
            val emptyView = LayoutInflater.from(context)
                .inflate(LayoutRes.emptyView, null)
            emptyView.findViewById<TextView>(ResourceIds.emptyText).text = "暂无数据"
            emptyView.setBackgroundColor(Color.TRANSPARENT)
            orderAdapter?.setEmptyView(emptyView)
            emptyViewAttached = true
        }
    }

    fun conformFilter(view: View) {
        // After this, `filter` and `pendingFilter` are the same object until the next drawer
        // opening reassigns pendingFilter.
        filter = pendingFilter
        // Choosing a specific status switches the in-progress checkbox and flag off, the reverse
        // of the checkbox handler.
        if (filter?.status != -1) {
            binding.selectAllCheck.isChecked = false
            filter?.inProgress = binding.selectAllCheck.isChecked
        }
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        loadOrders(false, true)
    }

    /**
     * Clears dates and status on the applied filter, not pendingFilter, and keeps order type and
     * in-progress before reloading page 1 with the dialog.
     */
    fun resetFilter(view: View) {
        binding.emptyText.text = ""
        binding.countText.text = ""
        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        binding.tagLayout.adapter?.setSelectedList(HashSet())
        filter?.fromTime = ""
        filter?.toTime = ""
        filter?.status = -1
        loadOrders(false, true)
    }

    private fun toggleFilterPanel() {
        // Showing makes the panel visible first so the list can slide down into view.
        if (binding.filterPanel.visibility != View.VISIBLE) {
            binding.filterPanel.visibility = View.VISIBLE
            // setListener(null) removes the listener a hide animation leaves on this view's
            // animator, which would otherwise set the panel GONE when the show ends.
            ViewCompat.animate(binding.filterList)
                .translationY(0F)
                .setDuration(200)
                .setListener(null)
                .setInterpolator(DecelerateInterpolator(1F))
                .start()
        } else {
            // Hiding slides the list up by its own measured height and sets the panel GONE only
            // when the animation ends.
            ViewCompat.animate(binding.filterList)
                .translationY(-binding.filterList.measuredHeight.toFloat())
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator(1F))
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                    }

                    override fun onAnimationEnd(view: View) {
                        binding.filterPanel.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View) {
                    }

                })
                .start()
        }
    }

}
