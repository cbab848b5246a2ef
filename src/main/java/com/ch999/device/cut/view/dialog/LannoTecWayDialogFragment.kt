/*
 * Shows a bottom dialog that lists ways loaded by LannoTecWayViewModel and reports the chosen way
 * to the host through callbacks. Subclasses supply the repository and the device type. onCreate
 * fills the shared lannoTecWays list, cswId and the normal-button flag from the arguments bundle,
 * and initViews looks up the views. onActivityCreated then builds the adapter over that same list,
 * subscribes to the view model, queries the ways only when the arguments gave none, and sets up
 * the normal-mode button. Tapping a row marks it chosen, calls the selection callback and
 * dismisses the dialog. Tapping tv_outfield calls the item callback and leaves the dialog open.
 */
package com.ch999.device.cut.view.dialog

import device.adapter.LannoTecWayAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.device.base.dialog.OABaseDialogFragment
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import res.R
import app.android.util.DensityUtils
import lannotec.viewmodel.LannoTecWayViewModel

abstract class LannoTecWayDialogFragment : OABaseDialogFragment() {

    private var recyclerView: RecyclerView? = null
    private var normalButtonView: TextView? = null

    /**
     * The adapter is built over this same instance, so every update clears and refills it in place
     * rather than replacing it. The choose flags on its beans mark the selection.
     */
    private val lannoTecWays: MutableList<LannoTecWayBean> = mutableListOf()

    private var adapter: LannoTecWayAdapter? = null

    /**
     * Comes from the arguments' cswId and is sent only with the first query. The refresh after
     * switching back to normal mode passes an empty string instead.
     */
    private var cswId: String? = null

    private var selectionCallback: ((List<LannoTecWayBean>, LannoTecWayBean?) -> Unit)? = null
    private var itemClickCallback: ((LannoTecWayBean) -> Unit)? = null

    /**
     * Bundle key under which a caller may put a serializable list of ways. getListArgumentKey
     * exposes it so callers can build the arguments.
     */
    private val listArgumentKey: String = "lannoTecWayList"

    /**
     * Seeded from the arguments and overwritten by each successful normalModelSwitch result.
     */
    private var normalButton = false

    /**
     * Scoped to this fragment. The factory receives getRepository() when the view model is first
     * created.
     */
    val viewModel : LannoTecWayViewModel by viewModels{
        LannoTecWayViewModel.LannoTecWayViewModelFactory(getRepository())
    }

    /**
     * getDeviceType is sent with every way query, including the refresh after switching to normal
     * mode.
     */
    abstract fun getRepository(): ILannoTecRepository
    abstract fun showResultMessage(success: Boolean, message: String)
    abstract fun getDeviceType(): Int

    /**
     * 更新“正常模式”按钮的可见性
     */
    private fun updateNormalButtonVisibility() {
        normalButtonView?.visibility = if (normalButton) View.VISIBLE else View.GONE
    }

    /**
     * 绑定“正常模式”按钮点击事件
     */
    private fun bindNormalButtonClick() {
        normalButtonView?.setOnClickListener(this::onNormalButtonClick)
    }

    /**
     * 处理“正常模式”按钮点击，调用 ViewModel 切换回正常模式
     */
    private fun onNormalButtonClick(view: View) {
        // The outcome arrives through backToNormalResult and is handled by onSwitchWayResult.
        viewModel.switchToNormalModel()
    }

    /**
     * 订阅来自 ViewModel 的各类事件：
     * - 磨膜方式列表加载结果
     * - 切换回正常模式结果
     * - 是否显示正常模式按钮
     */
    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.wayList.observe(viewLifecycleOwner, this::onLannoTecWaysLoaded)
        viewModel.backToNormalResult.observe(viewLifecycleOwner, this::onSwitchWayResult)
        viewModel.normalModelSwitch.observe(viewLifecycleOwner, this::onNormalButtonResult)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // A list passed in the arguments suppresses the query. For example, a bundle with three
        // ways shows those three and asks the view model for nothing.
        loadWaysIfEmpty()
        updateNormalButtonVisibility()
        bindNormalButtonClick()
    }

    /**
     * 初始化 RecyclerView 及其 Adapter，并设置条目点击监听器。
     */
    private fun setupRecyclerView() {
        adapter = LannoTecWayAdapter(lannoTecWays)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@LannoTecWayDialogFragment.adapter
        }
        adapter?.setOnItemClickListener(this::onItemClick)
        adapter?.setOnItemChildClickListener(this::onItemChildClick)
    }

    /**
     * 列表条目点击处理：
     * - 设置所有条目的选中状态，仅选中被点击项
     * - 调用外部选择回调并关闭弹窗
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 1. 更新所有条目的 choose 状态，仅 position 为选中
        lannoTecWays.forEachIndexed { idx, item ->
            item.choose = (idx == position)
        }

        // 2. 通知外部回调（整个列表和当前选中项）
        selectionCallback?.invoke(lannoTecWays, lannoTecWays.getOrNull(position))

        // Dismisses even when position is outside the list. In that case every choose flag is
        // cleared and the callback receives null as the selected item.
        dismiss()
    }

    /**
     * 列表子视图点击处理：
     * - 当“选择”按钮被点击时，触发外部的项点击回调
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on other child views are ignored. This path neither changes choose flags nor
        // dismisses.
        if (view.id == R.id.tv_outfield) {
            // Reads from the adapter's data, not lannoTecWays; an out-of-range position gives null
            // and the callback is not invoked.
            val item = this.adapter?.data?.getOrNull(position)
            item?.let { itemClickCallback?.invoke(it) }
        }
    }

    /**
     * 切换到正常模式后的结果处理：
     * - 成功：刷新列表并显示成功提示
     * - 失败：显示失败提示
     */
    private fun onSwitchWayResult(result: Result<String>) {
        result.onSuccess {
            // Reloads the ways with an empty cswId rather than the stored one.
            viewModel.queryLannoTecWay(getDeviceType(), "")
            showResultMessage(true, it)
        }
        // Falls back to the fixed text when the throwable has no message.
        result.onFailure { showResultMessage(false, it.message ?: "切换失败"  ) }
    }

    /**
     * 控制“正常模式”按钮的状态：
     * - true：显示按钮
     * - false：隐藏按钮
     */
    private fun onNormalButtonResult(result: Result<Boolean>) {
        // Failures are ignored, so the button keeps its current visibility.
        result.onSuccess {
            setNormalButton(it)
            updateNormalButtonVisibility()
        }
    }

    /**
     * 磨膜方式列表加载后的处理：
     * - 覆盖原有列表并刷新 UI
     * - 通知外部选中状态变化
     */
    private fun onLannoTecWaysLoaded(result: Result<List<LannoTecWayBean>?>) {
        result.onSuccess {
            lannoTecWays.clear()
            // A null or empty result leaves the list empty, and the selection callback then
            // receives null.
            if (!it.isNullOrEmpty()) lannoTecWays.addAll(it)
            adapter?.notifyDataSetChanged()
            // Reports the first chosen bean after every reload, so the host is told of the current
            // selection even without a tap.
            notifySelectionChanged()
        }
    }

    /** 当列表为空时，查询磨膜方式列表 */
    private fun loadWaysIfEmpty() {
        if (lannoTecWays.isEmpty()) {
            viewModel.queryLannoTecWay(getDeviceType(), cswId)
        }
    }

    /**
     * 查找选中项并通过 selectionCallback 通知外部
     */
    private fun notifySelectionChanged() {
        val selected = lannoTecWays.find { it.choose }
        selectionCallback?.invoke(lannoTecWays, selected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from an empty list, so before the first load the arguments bundle is the only
        // source of ways.
        lannoTecWays.clear()
        arguments?.let { bundle ->
            val list = bundle.getSerializable(listArgumentKey) as? MutableList<LannoTecWayBean>
            // The as? cast gives null when the key is missing or the value is not a list. That
            // case is skipped, the same as an empty list.
            if (!list.isNullOrEmpty()){
                lannoTecWays.addAll(list)
            }
            setCswId(bundle.getString("cswId"))
            // getBoolean defaults to false, so the button stays hidden unless the caller asks for
            // it.
            setNormalButton(bundle.getBoolean("normalButton"))
        }
    }

    fun setSelectionCallback(callback: (List<LannoTecWayBean>, LannoTecWayBean?) -> Unit) {
        this.selectionCallback = callback
    }

    fun setItemClickCallback(callback: (LannoTecWayBean) -> Unit) {
        this.itemClickCallback = callback
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        normalButtonView = rootView?.findViewById(R.id.normalButton)
    }

    /**
     * 关闭按钮点击关闭对话框
     */
    override fun afterViewBound() {
        super.afterViewBound()
        view?.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.layout_cut_film_way

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getAnimationStyle(): Int = R.style.dialogAnimation

    /**
     * A fixed 350dp converted to pixels. The width fills the parent.
     */
    override fun getDialogHeight(): Int = DensityUtils.dp2px(350f)

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun setNormalButton(normal: Boolean) {
        this.normalButton = normal
    }

    fun setCswId(cswId: String?) {
        this.cswId = cswId
    }

    fun getListArgumentKey(): String {
        return listArgumentKey
    }
}
