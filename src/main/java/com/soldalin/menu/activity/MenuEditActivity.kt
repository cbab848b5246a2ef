/*
 * Lets the user build and save their own list of menu entries, shown as a draggable five-column
 * grid. The grid adapter holds the current picks, seeded from the "menu" intent extra. An embedded
 * NewMenuFragment shows the full catalogue and reports picks through the MenuListener callbacks,
 * and bus messages with code 10022 add picks as well. Removing a grid item also tells the fragment
 * to unselect it, which keeps both views in step. Saving sends the staff id and the grid data to
 * the presenter, whose result LiveData closes the screen on success.
 */
package com.soldalin.menu.activity

import app.menu.MenuSideAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.database.UserDatabase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.alibaba.fastjson.JSONObject as JsonObject
import com.soldalin.menu.bean.MenuData
import com.soldalin.menu.fragment.NewMenuFragment
import app.binding6.WorkOrderListBinding
import app.dialog5.DialogUtils
import com.squareup.otto.Subscribe
import app.util6.parseList
import app.menu2.MenuListener
import loading.LoadingUtils
import app.resources.ids.Layouts
import app.resources.ids.ViewIds
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import app.database.dao.UserSession
import app.ordersystem.MenuEditPresenter
import app.ui4.LoadingDialog
import app.ui4.ToastHelper

class MenuEditActivity :
    BaseViewModelActivity<MenuEditPresenter>(),
    MenuListener {
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    private val adapter: MenuSideAdapter by lazy {
        MenuSideAdapter()
    }

    private var menus: MutableList<MenuData> = mutableListOf()

    private val database: UserSession by lazy {
        UserDatabase.getCurrentUser(this)
    }

    private lateinit var binding: WorkOrderListBinding

    private val menuFragment: NewMenuFragment by lazy {
        NewMenuFragment()
    }

    private var commonMenus = mutableListOf<MenuData>()

    override fun getViewModelClass() = MenuEditPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WorkOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, null, false)

        // Pushes the toolbar down by the status bar height so it clears the status bar after the
        // full-screen adjustment; nothing is moved if the params carry no margins.
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val params = binding.toolBar.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.topMargin = statusBarHeight
        }

        initListeners()
        initRecycler()
        // Must run before showMenuFragment, because the fragment's arguments are built from
        // commonMenus, which this call fills.
        loadMenusFromIntent()
        showMenuFragment()
        observeViewModel()

        // Lets eventBust receive bus messages until onDestroy unregisters it.
        MainThreadBus.getInstance().register(this)
    }

    private fun initListeners() {
        binding.listContainer.setOnClickListener { onSearchClick(it) }
        binding.toolBar.leftTextView.setOnClickListener { onBackClick(it) }
        binding.toolBar.rightTextView.setOnClickListener { onSaveClick(it) }
        adapter.draggableModule.setOnItemDragListener(DragListener())
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemRemoveClick(adapter, view, position)
        }
    }

    private fun onSearchClick(view: View) {
        val intent = Intent(this@MenuEditActivity, NewMenuSearchActivity::class.java)
        // Passes the search screen the full catalogue gathered by onMenuListLoaded and the current
        // grid picks, both as JSON.
        intent.putExtra("menu", GsonUtils.toJson(menus))
        intent.putExtra("commonMenu", GsonUtils.toJson(adapter.data))
        intent.putExtra("menuSearch", true)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        saveMenus()
    }

    private fun loadMenusFromIntent() {
        val menuStr = intent?.getStringExtra("menu") ?: ""
        val menuList = parseList<MenuData>(menuStr, MenuData::class.java)
        if (menuList != null) {
            // map is used only for its side effect: each parsed item gets icon copied from image
            // and name copied from title.
            menuList.map {
                it.icon = it.image
                it.name = it.title
            }
            // commonMenus is a snapshot of the starting picks for the fragment's arguments; later
            // edits change only the adapter data.
            commonMenus.addAll(menuList)
            adapter.setList(menuList)
        }
    }

    private fun showMenuFragment() {
        val args = Bundle().apply {
            putBoolean("editMenu", true)
            putString("commonMenuList", GsonUtils.toJson(commonMenus))
        }
        menuFragment.arguments = args
        menuFragment.setMenuListener(this)
        FragmentUtils.add(supportFragmentManager, menuFragment, ViewIds.menuContainer)
    }

    override fun onMenuListLoaded(list: List<MenuData>?) {
        // A null or empty catalogue shows the top bar include; otherwise the list is appended, so
        // repeated calls accumulate entries in menus.
        if (list.isNullOrEmpty()) {
            binding.topBarInclude.root.visibility = View.VISIBLE
        } else {
            menus.addAll(list)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMenuSelected(data: MenuData) {
        data ?: return
        // An item already flagged as selected is ignored, and so is an id already in the grid
        // (with a toast naming it).
        if (data.select) {
            return
        }
        val existing = adapter.data.find { it.id == data.id }
        if (existing != null) {
            ToastHelper.showToast(existing.name + "已存在首页应用中")
            return
        }
        // The grid is capped at 19 entries: with 19 present, a 20th pick is refused with a toast.
        if (adapter.data.size >= 19) {
            ToastHelper.showToast("最多只能添加19个~")
            return
        }
        data.select = true
        data.delPermission = true
        adapter.data.add(data)
        // The item was added straight to the backing list, so the adapter has to be told to redraw
        // everything.
        adapter.notifyDataSetChanged()
    }

    private fun observeViewModel() {
        viewModel?.flagLiveData?.observe(this) { loading ->
            if (loading) {
                LoadingUtils.showLoading(loadingDialog)
            } else {
                LoadingUtils.hideLoading(loadingDialog)
            }
        }

        viewModel?.saveResult?.observe(this) { result ->
            result.onSuccess {
                // On success, bus code 10024 is posted and a toast is shown before the screen
                // closes; on failure the error message appears in a confirm dialog.
                MainThreadBus.getInstance().dispatch(Message2().apply { code = 10024 })
                ToastHelper.showToast("保存成功")
                finish()
            }.onFailure { error ->
                DialogUtils.showSimpleConfirmDialog(this, error.message, false)
            }
        }
    }

    @Subscribe
    fun eventBust(message: Message2) {
        // Code 10022 carries a MenuData payload; any other payload type is dropped. The entry is
        // added to the grid and marked selected in the fragment.
        if (message.code == 10022) {
            val menu = message.payload as? MenuData
            if (menu != null) {
                menu.delPermission = true
                adapter.data.add(menu)
                adapter.notifyDataSetChanged()
                menuFragment.selectMenu(menu, true)
            }
        }
    }

    private fun onItemRemoveClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The fragment is updated before removeAt, because removal shifts positions and
        // data[position] would then point at the next item.
        menuFragment.selectMenu(adapter.data[position], false)
        adapter.removeAt(position)
    }

    private fun initRecycler() {
        // Five columns per row; with the 19-entry cap, the grid has at most four rows.
        val layoutManager = GridLayoutManager(this, 5)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.draggableModule.isDragEnabled = true
        adapter.setEmptyView(Layouts.menuEmpty)
    }

    /**
     * Drag reordering itself is done by the adapter's drag module, so the saved list follows the
     * on-screen order; these callbacks add nothing.
     */
    private class DragListener : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

        override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {}

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
    }

    private fun saveMenus() {
        // Saving an empty grid is refused with a toast, and nothing is sent.
        if (adapter.data.isEmpty()) {
            ToastHelper.showToast("请添加菜单")
            return
        }
        // The payload pairs the current user's id with the grid entries in their current order.
        val json = JsonObject().apply {
            put("staffId", database.userId)
            put("menus", adapter.data)
        }
        viewModel?.saveMenu(json)
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    companion object
}
