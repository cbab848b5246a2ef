/*
 * Shows a drop-down filter popup in one of three layouts chosen by layoutType: a single-choice
 * grid (1), a multi-choice grid with an "all" entry (2), or a two-pane tree (3). The constructor
 * deep-copies initialData into workingData, builds the chosen layout and sets up the PopupWindow.
 * Clicks change workingData and write a display string back into initialData.content. Reset
 * buttons copy originalData back into workingData, so setOriginalData must be called before a
 * reset is used. Confirm calls listener.confirm and then dismisses, and every dismissal reaches
 * listener.onDismiss.
 */
package report2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ScreenChildAdapter
import app.adapter2.ScreenChildCheckAdapter
import app.adapter2.ScreenTreeAdapter2
import app.adapter2.ScreenTreeNodeAdapter
import app.binding3.DetailPanelBinding
import app.binding3.MultiPanelBinding
import app.binding3.ScrollDetailBinding
import app.callback.ConfirmListener
import app.callback.ScreenDataListener
import app.callback.ValueChangeListener
import app.android.util.DensityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.View.MaxHeightScrollView
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.ch999.report.function.commonreport.model.data.ScreenTreeData
import com.google.gson.Gson
import com.chad.library.adapter.base.BaseQuickAdapter
import report.ReportDataHelper
import report.ScreenTreeHelper
import res.DrawableRes
import res.IdRes

@SuppressLint("NotifyDataSetChanged")
class ScreenFilterPopup(
    val context: Context,
    private val layoutType: Int,
    val initialData: ScreenData,
    private val listener: ConfirmListener
) {
    companion object;
    /**
     * Created on first use, which is initPopup during construction, so it always has its settings
     * before showAt runs.
     */
    val popupWindow: PopupWindow by lazy { PopupWindow(context) }
    /**
     * Kept in one instance so loadTreeData and updateContent go through the same helper.
     */
    val treeHelper: ReportDataHelper by lazy { ReportDataHelper() }
    /**
     * rootView is the inflated layout that becomes the popup content. contentView is the separator
     * view, and bindListeners makes a tap on it close the popup.
     */
    private var rootView: View? = null
    private var contentView: View? = null
    /**
     * These two are assigned only in initTreeView, so anything that touches them is valid only
     * when layoutType is 3.
     */
    private lateinit var leftAdapter: ScreenTreeAdapter2
    private lateinit var rightAdapter: ScreenTreeNodeAdapter
    /**
     * Index of the left-pane node whose children are shown on the right. loadTreeData sets it back
     * to 0.
     */
    private var selectedLeftIndex = 0
    /**
     * Synthetic root node that wraps workingData.tree. Its selectAll and selected flags drive the
     * panel icon in the tree layout.
     */
    private var selectedTree: ScreenTreeData? = null
    /**
     * workingData is the copy that gets edited. originalData is the snapshot that reset restores.
     */
    private var workingData: ScreenData? = null
    private var originalData: ScreenData? = null
    private var selectListener: ScreenDataListener? = null
    /**
     * Called only from single-choice clicks, and only when workingData.effectHeader is true.
     */
    private var onContentChanged: ((ScreenData) -> Unit)? = null
    /**
     * leftTreeList holds the top-level tree nodes. rightTreeList holds the children of the left
     * node currently shown.
     */
    private val leftTreeList = ArrayList<ScreenTreeData>()
    private val rightTreeList = ArrayList<ScreenTreeData>()
    private fun onCloseClick(view: View) = dismiss()
    private fun onDismissListener() = listener.onDismiss()

    /**
     * The adapter keeps the mList object, so reset has to clear and refill that same list rather
     * than replace it.
     */
    private fun initSingleView() {
        val bind = ScrollDetailBinding.inflate(LayoutInflater.from(context))
        rootView = bind.root
        contentView = bind.separator
        val mList: MutableList<ScreenChildData> = workingData?.list ?: arrayListOf()
        val mSingleAdapter = ScreenChildCheckAdapter(mList)

        bind.recycler.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = mSingleAdapter
        }
        mSingleAdapter.setOnItemClickListener { adapter, view, position ->  onSingleItemClick(adapter, view, position)}
        bind.subtitle.setOnClickListener { view -> onSingleResetClick(mList, mSingleAdapter, view) }
        bind.title.setOnClickListener { view -> onConfirmButtonClick(view) }
    }

    private fun onConfirmButtonClick(view: View) {
        listener.confirm()
        dismiss()
    }

    /**
     * Marks only the tapped position as selected. For example, tapping 2 in a four-item list
     * clears 0, 1 and 3. The chosen name goes into both content fields and the chosen value into
     * workingData.value.
     */
    private fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        workingData?.list?.forEachIndexed { index, item ->
            item.selected = index == position
            if (item.selected) {
                initialData.content = item.name
                workingData?.content = item.name
                workingData?.value = item.value;
            }
        }
        // The header callback runs before the select listener, and only for data flagged
        // effectHeader.
        workingData?.let { if (it.effectHeader) onContentChanged?.invoke(it) }
        workingData?.let { selectListener?.onScreenSelected(it) }
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSingleResetClick(
        mList: MutableList<ScreenChildData>,
        mSingleAdapter: ScreenChildCheckAdapter,
        view: View
    ) {
        // JSON round trip gives a fresh deep copy, so later clicks cannot change originalData.
        workingData = Gson().fromJson(Gson().toJson(originalData), ScreenData::class.java)
        mList.clear();
        mList.addAll(workingData?.list ?: arrayListOf())
        // The restored content comes from the first preselected entry. If none is selected,
        // content and value become empty strings.
        val data: ScreenChildData? = mList.firstOrNull { it.selected }
        initialData.content = data?.name ?: ""
        workingData?.content = data?.name ?: ""
        workingData?.value = data?.value ?: ""
        mSingleAdapter.notifyDataSetChanged()
        workingData?.let { selectListener?.onScreenSelected(it) }
    }

    /**
     * Multi-choice grid with three columns. Its "all" entry gets its checked state from the other
     * entries when the popup opens.
     */
    private fun initGridView() {
        val bind = DetailPanelBinding.inflate(LayoutInflater.from(context))
        rootView = bind.root
        contentView = bind.separator

        val mList: MutableList<ScreenChildData> = workingData?.list ?: arrayListOf()
        val adapter = ScreenChildAdapter(mList)
        // "-1000" is the value of the "all" entry
        val data = mList.firstOrNull { it.value == "-1000" }
        // allChildrenSelected skips the "all" entry itself. For example, with A and B both checked
        // plus "all", the "all" entry becomes checked.
        data?.selected = allChildrenSelected(mList)
        bind.recycler.apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { adapter, view, position -> onMultiItemClick(mList, adapter, view, position) }
        bind.subtitle.setOnClickListener { view ->  onMultiResetClick(mList, adapter, view) }
        bind.title.setOnClickListener { view -> onConfirmClick(view) }
    }

    /**
     * Tapping a normal entry flips it and then recomputes "all". Tapping "all" sets every entry,
     * itself included, to the opposite of its previous state.
     */
    private fun onMultiItemClick(
        mList: MutableList<ScreenChildData>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Does nothing if the position is out of range or workingData is null.
        val data = workingData?.list?.getOrNull(position) ?: return
        val isAll = data.value == "-1000"
        val newSelected = !data.selected

        if (!isAll) {
            data.selected = newSelected
            val allItem = mList.firstOrNull { it.value == "-1000" }
            allItem?.selected = allChildrenSelected(mList)
        } else {
            workingData?.list?.forEach { it.selected = newSelected }
        }

        // Rebuilds content and listValue before the grid redraws.
        syncSelectedContent()
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onMultiResetClick(
        mList: MutableList<ScreenChildData>,
        mMultiAdapter: ScreenChildAdapter,
        view: View
    ) {
        // Restores the snapshot, refills the adapter's list in place, and then recomputes content
        // from the restored flags.
        workingData = Gson().fromJson(Gson().toJson(originalData), ScreenData::class.java)
        mList.clear()
        mList.addAll(workingData?.list ?: arrayListOf())
        mMultiAdapter.notifyDataSetChanged()
        syncSelectedContent()
    }

    private fun onConfirmClick(view: View) {
        listener.confirm()
        dismiss()
    }

    private fun initTreeView() {
        val bind = MultiPanelBinding.inflate(LayoutInflater.from(context))
        rootView = bind.root
        contentView = bind.separator
        // The tree panel is set to 70% of screen height. For example, a 2000 px screen gives 1400
        // px.
        bind.header.layoutParams.height = (bind.header.context.resources.displayMetrics.heightPixels * 0.7f).toInt()
        loadTreeData()
        leftAdapter = ScreenTreeAdapter2(leftTreeList)
        // The right adapter passes a node's comma path string and its new state. The path is
        // applied first, then content is recomputed, then the panel icon is refreshed from the
        // updated flags.
        rightAdapter = ScreenTreeNodeAdapter(rightTreeList, object : ValueChangeListener {
            override fun onValueChanged(position: String, selected: Boolean) {
                selectTreePath(position, selected)
                updateContent()
                refreshIconFromBinding(bind)
            }
        })

        with(bind.listA) {
            layoutManager = LinearLayoutManager(context)
            adapter = leftAdapter
        }
        with(bind.listB) {
            layoutManager = LinearLayoutManager(context)
            adapter = rightAdapter
            itemAnimator = null
        }
        leftAdapter.setOnItemChildClickListener { adapter, view, position -> onTreeChildClick(bind, adapter, view, position) }
        bind.section.setOnClickListener { view -> onLeftSelectAllClick(bind, view) }
        bind.subtitle.setOnClickListener { view -> onLeftResetClick(bind, view) }
        bind.title.setOnClickListener { view -> onBottomConfirmClick(view) }

    }

    /**
     * select_icon toggles one top-level node together with all of its descendants. item_name makes
     * that node the displayed one and loads its children, collapsed, into the right pane.
     */
    private fun onTreeChildClick(bind: MultiPanelBinding, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            IdRes.select_icon -> {
                leftTreeList[position].selectAll = !leftTreeList[position].selectAll
                leftTreeList[position].selected = leftTreeList[position].selectAll
                setChildrenSelected(leftTreeList[position], leftTreeList[position].selected)
                adapter.notifyItemChanged(position)
                updateContent()
                refreshIconFromBinding(bind)
            }
            IdRes.item_name -> {
                selectedLeftIndex = position
                leftTreeList.forEachIndexed { i, item -> item.display = (i == position) }
                rightTreeList.clear()
                rightTreeList.addAll(leftTreeList.getOrNull(position)?.tree ?: arrayListOf())
                rightTreeList.forEach { it.unfold = false }
            }
        }
        // Both lists are pushed again after either branch, and also for any other child view id.
        rightAdapter.setList(rightTreeList)
        leftAdapter.setList(leftTreeList)
    }

    /**
     * Toggles the synthetic root. Afterward, selected equals selectAll, and every node below the
     * root gets the same state.
     */
    private fun onLeftSelectAllClick(bind: MultiPanelBinding, view: View) {
        selectedTree?.apply {
            selectAll = !selectAll
            selected = selectAll
            setChildrenSelected(this, selected)
            leftAdapter.notifyDataSetChanged()
            rightAdapter.notifyDataSetChanged()
            updateContent()
            if (selectAll) {
                bind.panelImage.setImageResource(DrawableRes.multi_all)
            } else if (selected) {
                bind.panelImage.setImageResource(DrawableRes.select)
            } else {
                bind.panelImage.setImageResource(DrawableRes.unselect)
            }
        }
    }

    /**
     * Restores the snapshot, rebuilds both panes from it, and sets the icon from the new root
     * flags.
     */
    private fun onLeftResetClick(bind: MultiPanelBinding, view: View) {
        workingData = Gson().fromJson(Gson().toJson(originalData), ScreenData::class.java)
        loadTreeData()
        updateContent()
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
        selectedTree?.apply {
            if (selectAll) {
                bind.panelImage.setImageResource(DrawableRes.multi_all)
            } else if (selected) {
                bind.panelImage.setImageResource(DrawableRes.select)
            } else {
                bind.panelImage.setImageResource(DrawableRes.unselect)
            }
        }
    }

    private fun onBottomConfirmClick(view: View) {
        listener.confirm()
        dismiss()
    }
    /**
     * Derives the root flags from the top-level nodes. For example, if one of three nodes has
     * selectAll, the root is selected but not selectAll, so the "select" icon shows. An empty list
     * gives selectAll true and selected false.
     */
    private fun refreshIconFromBinding(
        bind: MultiPanelBinding
    ) {
        var totalSelectAllCount = 0
        var totalSelectedCount = 0
        for (item in leftTreeList) {
            if (item.selectAll) totalSelectAllCount++
            if (item.selected) totalSelectedCount++
        }
        selectedTree?.selectAll = (totalSelectAllCount == leftTreeList.size)
        selectedTree?.selected = (totalSelectedCount > 0)
        selectedTree?.apply {
            if (selectAll) {
                bind.panelImage.setImageResource(DrawableRes.multi_all)
            } else if (selected) {
                bind.panelImage.setImageResource(DrawableRes.select)
            } else {
                bind.panelImage.setImageResource(DrawableRes.unselect)
            }
        }
    }
    /**
     * The path comes from positionStr. Index 0 is the synthetic root, index 1 is the top-level
     * node, and any further indices go deeper. Every part must parse as an integer, and there must
     * be at least two parts.
     */
    fun selectTreePath(path: String, selected: Boolean) {
        val treePath = path.split(",").map { it.toInt() }
        if (treePath.isEmpty()) return
        val leftNode = leftTreeList[treePath[1]]
        // For "0,2", only node 2's flags are recomputed. For "0,2,1", the deeper walk runs first,
        // and node 2 is then recomputed from its subtree.
        if (treePath.size >= 3) applyTreePath(treePath.toMutableList(), selected)
        leftNode.selected = hasSelectedDescendant(leftNode.tree ?: arrayListOf())
        leftNode.selectAll = allSelectAll(leftNode.tree ?: arrayListOf())
        leftAdapter.setList(leftTreeList)
        rightAdapter.setList(rightTreeList)
    }

    fun setOnDataChangedListener(r: (ScreenData) -> Unit) {
        onContentChanged = r
    }

    /**
     * Uses every checked entry except "all". For example, with A checked, B unchecked and "all"
     * checked, content becomes "A" and listValue holds only A's value. Null names and values
     * become "".
     */
    fun syncSelectedContent() {
        val mList = workingData?.list ?: return
        val mTempList = mList.filter { it.value != "-1000" && it.selected }

        workingData?.content = mTempList.joinToString(",") { it.name ?: "" }
        val content = workingData?.content ?: ""
        initialData.content = content

        // listValue is created if missing and then fully replaced, never appended to.
        if (workingData?.listValue == null) workingData?.listValue = arrayListOf()
        workingData?.listValue?.clear()
        workingData?.listValue?.addAll(mTempList.map { it.value ?: "" })
    }

    fun setOriginalData(data: ScreenData) {
        originalData = data
    }

    /**
     * Walks the path one level at a time. At each level it sets the node's selectAll and
     * recomputes selected from its descendants. If the next node is a leaf, it sets that leaf's
     * selectAll and stops. It removes entries from path as it goes.
     */
    fun applyPathDeselect(path: MutableList<Int>, selected: Boolean, sourceList: List<ScreenTreeData>) {
        if (path.isEmpty()) return
        val currentIndex = path[0]
        sourceList[currentIndex].selectAll = selected
        sourceList[currentIndex].selected = hasSelectedDescendant(sourceList[currentIndex].tree ?: arrayListOf())
        path.removeAt(0)
        if (path.isEmpty()) return
        val nextIndex = path[0]
        val nextNode = sourceList[currentIndex].tree?.getOrNull(nextIndex)
        if (nextNode?.tree.isNullOrEmpty()) {
            nextNode?.selectAll = selected
            return
        }
        applyPathDeselect(path, selected, sourceList[currentIndex].tree ?: arrayListOf())
    }

    /**
     * At each level it sets the node's selected. If the node's whole subtree already has
     * selectAll, it also sets the node's selectAll and stops. Otherwise it moves down, and setting
     * selectAll on a leaf ends the walk.
     */
    fun applyPathSelect(path: MutableList<Int>, selected: Boolean, sourceList: List<ScreenTreeData>) {
        if (path.isEmpty()) return
        val mIndex = path[0]
        val mAllSelect = allSelectAll(sourceList[mIndex].tree ?: arrayListOf())
        sourceList[mIndex].selected = selected

        if (mAllSelect) {
            sourceList[mIndex].selectAll = selected
        } else {
            path.removeAt(0)
            if (path.isEmpty()) return

            val mNextIndex = path[0]
            val mNextNode = sourceList[mIndex].tree?.getOrNull(mNextIndex)

            if (mNextNode?.tree.isNullOrEmpty()) {
                mNextNode?.selectAll = selected
            } else {
                applyPathSelect(path, selected, sourceList[mIndex].tree ?: arrayListOf())
            }
        }
    }

    /**
     * Runs the walk path.size times, each time on a fresh copy, because both walkers consume the
     * list they get. For example, a path of three indices gives three full passes.
     */
    fun applyPathsRecursive(path: MutableList<Int>, selected: Boolean, sourceList: List<ScreenTreeData>) {
        val mNewPath = arrayListOf<Int>()
        for (item in 0 until path.size) {
            mNewPath.clear()
            mNewPath.addAll(path)
            if (selected) applyPathSelect(mNewPath, selected, sourceList)
            else applyPathDeselect(mNewPath, selected, sourceList)
        }
    }

    fun setOnSelectListener(q: ScreenDataListener) {
        selectListener = q
    }

    /**
     * For [0,2,1,3], it drops the root and top-level indices and walks [1,3] inside
     * leftTreeList[2].tree. It shortens the caller's list.
     */
    fun applyTreePath(treePath: MutableList<Int>, selected: Boolean) {
        if (treePath.size < 3) return
        val mTopTempList = arrayListOf<Int>().apply { addAll(treePath) }
        treePath.removeAt(0); treePath.removeAt(0)
        val mTempList = leftTreeList[mTopTempList[1]].tree ?: arrayListOf()
        applyPathsRecursive(treePath, selected, mTempList)
    }

    // Stores each node's index path, comma separated, in positionStr
    fun assignPositionStr(sourceList: List<ScreenTreeData>, positionStr: String) {
        // For example, the root gets "0", its children get "0,0" and "0,1", and a grandchild gets
        // "0,1,2".
        sourceList.forEachIndexed { index, item ->
            item.positionStr = if (positionStr.isEmpty()) index.toString() else positionStr + "," + index
            if (!item.tree.isNullOrEmpty()) assignPositionStr(item.tree ?: arrayListOf(), item.positionStr)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadTreeData() {
        val mTreeData = ScreenTreeData(workingData?.tree ?: arrayListOf())
        selectedTree = mTreeData
        assignPositionStr(mutableListOf(mTreeData), "")
        leftTreeList.clear();
        rightTreeList.clear()
        leftTreeList.addAll(selectedTree?.tree ?: arrayListOf())
        selectedLeftIndex = 0
        // display marks the active left row. After a load, only the first row is marked.
        leftTreeList.getOrNull(0)?.display = true
        rightTreeList.addAll(leftTreeList.getOrNull(selectedLeftIndex)?.tree ?: arrayListOf())
        rightTreeList.forEach { it.unfold = false }

        ScreenTreeHelper().syncSelection(workingData?.tree)
        treeHelper.syncTreeSelection(workingData?.tree)
        updateContent()
    }


    /**
     * The selected entries come from treeHelper, and their values become listValue. content is the
     * first collected top-level entry's key followed by "...", for example "North...", or empty
     * when nothing is collected.
     */
    fun updateContent() {
        val mTopList = arrayListOf<ScreenTreeData>()
        val selectedList = treeHelper.collectSelectedTitles(workingData?.tree, mTopList)
        val listValue = selectedList.map { it.value ?: "" }

        if (workingData?.listValue == null) workingData?.listValue = ArrayList()
        workingData?.listValue?.clear()
        workingData?.listValue?.addAll(listValue)

        val mName = mTopList.getOrNull(0)?.key
        initialData.content = mName?.let { "$it..." } ?: ""
        workingData?.content = mName?.let { "$it..." } ?: ""

    }

    /**
     * With flag true, the caller's maxHeight is used, minus 45 dp in the single-choice layout.
     * With flag false, a screen fraction is used: 40% for layouts 1 and 2, 60% for layout 3. For
     * example, a 2000 px screen in layout 3 gives 1200 px.
     */
    fun setListHeight(maxHeight: Int, flag: Boolean) {
        if (layoutType == 1) {
            rootView?.findViewById<MaxHeightScrollView>(IdRes.scroll_view)?.setMaxHeight(if (flag) maxHeight - (DensityUtils.dpToPx(45)) else (context.resources.displayMetrics.heightPixels * 0.4f).toInt())
        } else if (layoutType == 2) {
            rootView?.findViewById<ConstraintLayout>(IdRes.content_layout)?.layoutParams?.height = if (!flag) (context.resources.displayMetrics.heightPixels * 0.4f).toInt() else maxHeight
        } else if (layoutType == 3) {
            rootView?.findViewById<ConstraintLayout>(IdRes.content_layout)?.layoutParams?.height = if (!flag) (context.resources.displayMetrics.heightPixels * 0.6f).toInt() else maxHeight
        }
    }

    fun showAt(view: View) {
        // The context must be an Activity, or the cast throws.
        popupWindow.showAsDropDown(view);KeyboardUtils.hideSoftInput(context as Activity)
    }

    /**
     * Returns true if any node at any depth has selectAll. The selected flag is not checked. An
     * empty list returns false.
     */
    fun hasSelectedDescendant(list: List<ScreenTreeData>): Boolean {
        for (item in list) {
            if (item.selectAll) return true
            if (!item.tree.isNullOrEmpty() && hasSelectedDescendant(item.tree ?: arrayListOf())) return true
        }
        return false
    }

    /**
     * Sets both flags on every descendant, but not on the node passed in.
     */
    fun setChildrenSelected(node: ScreenTreeData, selected: Boolean) {
        if (!node.tree.isNullOrEmpty()) {
            node.tree?.forEach {
                it.selectAll = selected
                it.selected = selected
                setChildrenSelected(it, selected)
            }
        }
    }

    /**
     * An empty list returns true. The "all" entry never counts against the result.
     */
    fun allChildrenSelected(list: List<ScreenChildData>): Boolean {
        return list.all { it.value == "-1000" || it.selected }
    }

    /**
     * Returns true only if every node at every depth has selectAll. An empty list returns true.
     */
    fun allSelectAll(list: List<ScreenTreeData>): Boolean {
        for (item in list) {
            if (!item.selectAll) return false
            if (!item.tree.isNullOrEmpty() && !allSelectAll(item.tree ?: arrayListOf())) return false
        }
        return true
    }

    /**
     * Returns the edited copy, which can be null.
     */
    fun getData(): ScreenData? = workingData

    fun dismiss() = popupWindow.dismiss()

    fun bindListeners() {
        contentView?.setOnClickListener { view -> onCloseClick(view) }
        popupWindow.setOnDismissListener { onDismissListener() }
    }

    /**
     * A layoutType other than 1, 2 or 3 leaves rootView null, so the popup gets no content.
     */
    private fun initPopup() {
        when (layoutType) {
            1 -> initSingleView()
            2 -> initGridView()
            3 -> initTreeView()
        }
        rootView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        popupWindow.contentView = rootView
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        popupWindow.isTouchable = true
        bindListeners()
    }

    init {
        // workingData must exist before initPopup, because every layout reads from it. Only the
        // content string is written back to initialData.
        workingData = Gson().fromJson(Gson().toJson(initialData), ScreenData::class.java)
        initPopup()
    }
}
