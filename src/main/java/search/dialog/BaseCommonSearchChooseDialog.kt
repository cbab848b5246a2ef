/*
 * Builds a bottom-aligned, full-width, non-cancelable list dialog with a title, a confirm button
 * and an optional search box, for choosing items of type T. Two lists are kept: items holds the
 * full data and visibleItems holds what the adapter shows; setItems replaces both, while setData
 * replaces only the shown one. Subclasses supply the adapter, an optional extra content view and
 * handlers for search and confirm. Setup runs in init, so createAdapter is called before subclass
 * property initialisers have run.
 */
package search.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog5.DialogBuilder
import app.IncludeLayoutIds
import app.loading.ProgressDialogController
import app.ui.binding3.SearchListBinding
import app.util5.DialogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseCommonSearchChooseDialog<T : BaseCommonSearchChooseData>(
    private val activity: AppCompatActivity,
    private val title: CharSequence?,
    private val initialItems: List<T>?,
    private val confirmText: CharSequence?,
    private val searchEnabled: Boolean,
    private val searchHint: String?,
) : DialogBuilder(activity) {

    protected val binding = SearchListBinding.inflate(LayoutInflater.from(activity))

    private val displayMetrics by lazy { activity.resources.displayMetrics }

    /**
     * Height is 80% of the screen height, so a 2000 px screen gives 1600.
     */
    private var maxHeight = (displayMetrics.heightPixels * 0.80F).toInt()

    /**
     * Copies initialItems when first read, which happens in setupDialog; a null or empty argument
     * gives an empty list.
     */
    val items: MutableList<T> by lazy { ArrayList<T>().apply { if (!initialItems.isNullOrEmpty()) addAll(initialItems) } }

    /**
     * Click positions index into this list, so it must stay in step with the adapter's data.
     */
    protected val visibleItems: MutableList<T> = ArrayList()

    protected val loadingView: ProgressDialogController by lazy { ProgressDialogController(activity) }

    private var onSelectionChanged: (() -> Unit)? = null

    //记录选择事件
    private var onItemSelected: ((T) -> Unit)? = null

    protected var onDataLoaded: ((List<T>) -> Unit)? = null

    lateinit var adapter: BaseQuickAdapter<T, *>

    /**
     * setupDialog must run first because it assigns the lateinit adapter that setupListeners
     * attaches its click listener to.
     */
    init {
        setupDialog()
        setupListeners()
    }

    /**
     * 取消所有选中项
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun clearSelection() {
        // Both lists are cleared because visibleItems may hold a search result instead of items.
        items.forEach {
            it.selected = false
        }
        visibleItems.forEach {
            it.selected = false
        }
        adapter.notifyDataSetChanged()
    }

    private fun setupListeners() {
        binding.imageView.setOnClickListener {
            DialogUtils.dismiss(dialog)
        }
        binding.textView.setOnClickListener {
            onConfirm()
        }
        // Each text change is forwarded with its result flag, and when result is true the soft
        // keyboard is also hidden.
        binding.searchView.inputChange = { content, _, result ->
            onSearchChanged(content, result)
            if (result) {
                KeyboardUtils.hideSoftInput(binding.searchView.editText)
            }
        }
        // Toggles the clicked row and redraws only that row, then notifies the selection-change
        // listener and passes the item to the item-selected listener.
        adapter.setOnItemClickListener { _, _, position ->
            val data = visibleItems[position]
            data.selected = !data.selected
            adapter.notifyItemChanged(position)
            onSelectionChanged?.invoke()
            onItemSelected?.invoke(visibleItems[position])
        }
    }

    private fun setupDialog() {
        setContentView2(binding.root)
        setWidth(displayMetrics.widthPixels)
        setHeight(maxHeight)
        setGravity2(Gravity.BOTTOM)
        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)
        createDialog()
        // Back presses and outside taps don't cancel the dialog.
        dialog.setCancelable(false)
        // Forces the window to match its parent's width after the dialog is created.
        dialog.window?.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        binding.titleText.text = if (title.isNullOrEmpty()) "标题" else title
        binding.textView.text = if (confirmText.isNullOrEmpty()) "确定" else confirmText
        if (searchEnabled) {
            binding.searchView.visibility = View.VISIBLE
            binding.searchView.inputHint = if (searchHint.isNullOrEmpty()) "请输入" else searchHint
        } else {
            binding.searchView.visibility = View.GONE
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = createAdapter().also { this.adapter = it }
        visibleItems.clear()
        visibleItems.addAll(items)
        adapter.setList(visibleItems)
        binding.recyclerView.adapter = adapter
        // Posting defers createContentView until construction is over, so a subclass's own fields
        // are initialised by the time it runs.
        binding.frameLayout.post {
            createContentView()?.let {
                binding.frameLayout.addView(it)
            }
        }
    }

    /**
     * 内容布局
     */
    abstract fun createContentView(): View?

    /**
     * 创建适配
     */
    abstract fun createAdapter(): BaseQuickAdapter<T, *>

    abstract fun onSearchChanged(content: String, result: Boolean)

    abstract fun onConfirm()

    /**
     * Runs block in the activity's lifecycle scope and shows the loading view around it only when
     * showLoading is true.
     */
    protected open fun loadDataWithLoading(
        showLoading: Boolean = true,
        block: suspend CoroutineScope.() -> Unit
    ) {
        activity.lifecycleScope.launch {
            if (showLoading) {
                showLoading()
            }
            block()
            if (showLoading) {
                hideLoading()
            }
        }
    }

    protected fun showLoading() {
        loadingView.showLoading()
    }

    protected fun hideLoading() {
        loadingView.dismissLoading()
    }

    /**
     * Replaces only the shown rows and leaves items unchanged.
     */
    protected fun setData(list: List<T>) {
        visibleItems.clear()
        visibleItems.addAll(list)
        adapter.setList(visibleItems)

    }

    /**
     * Replaces the full list and shows all of it.
     */
    protected fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        setData(list)
    }

    /**
     * Installs the empty-state layout only once, on the first call.
     */
    protected fun ensureEmptyView() {
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(IncludeLayoutIds.emptyLayout)
        }
    }

    fun setOnSelectionChangedListener(listener: (() -> Unit)?) {
        onSelectionChanged = listener
    }

    fun setOnItemSelectedListener(listener: ((T) -> Unit)?) {
        onItemSelected = listener
    }

}
