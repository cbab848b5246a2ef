package app.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter3.TodoListTypeAdapter
import app.databinding.ItemUserOrderBinding
import app.dialog5.DialogBuilder
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.home.todolist.model.data.TodoListTypeItemData
import res.ColorIds

class TodoTypeDialog(private val context: Context ) : DialogBuilder(context) {
    private val binding by lazy {
        ItemUserOrderBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * This is initialized before the init block because it is declared above it, so setupRecycler
     * can attach it.
     */
    private val adapter = TodoListTypeAdapter()
    init {
        setupWindow()
        setupRecycler()
    }

    /**
     * Declared after init, so its null initializer runs after setupRecycler. That is harmless
     * because the button listener reads it only when tapped.
     */
    private var category: String? = null
    private fun setupWindow() {
        setContentView2(binding.root)
        setWidth(ScreenUtils.getScreenWidth())//宽度设置
        // The height is 60% of the screen, for example 1200px on a 2000px screen.
        setHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())//高度设置
        setBackgroundColor2(Color.TRANSPARENT)
        setGravity2(Gravity.BOTTOM)
        setAnimationEnabled(false)
        createDialog()
        //底部弹窗
        //底部弹窗全屏
        val window = dialog.window
        window?.let {
            // The width of ScreenUtils.getScreenWidth() is replaced by MATCH_PARENT on the window, so the sheet
            // fills the width.
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecycler() {
        binding.mOrderTitle.background = GradientDrawable().apply {
            colors = intArrayOf(
                ColorUtils.getColor(context,ColorIds.todoTypeTop),
                ColorUtils.getColor(context,ColorIds.headerBottom)
            )
            val radius = DensityUtils.dpToPxFloat(12)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        binding.mOrderList.layoutManager = GridLayoutManager(context, 3)
        binding.mOrderList.adapter = adapter
        // Every entry's selected flag is rewritten. Only the tapped index becomes true, so the
        // callback fires once. For example, tapping position 2 of 5 leaves only entry 2 selected.
        // All rows are then redrawn and the sheet closes.
        adapter.setOnItemClickListener { xAdapter, _, position ->
            adapter.data.forEachIndexed { index, data ->
                data.selected = (index == position)
                if (data.selected) {
                    onItemSelectedCallback?.invoke(data, index)
                }
            }
            xAdapter.notifyDataSetChanged()
            dismiss2()
        }
        binding.mOrderButton.setOnClickListener {
            PageRouter.openUrl(context, category)
        }
    }

    /**
     * Like category, this starts as null after init has run. Set it before the user taps an entry,
     * or the selection is not reported.
     */
    private var onItemSelectedCallback: ((TodoListTypeItemData, Int) -> Unit)? = null

    fun setOnItemSelectedListener(callback: ((TodoListTypeItemData, Int) -> Unit)?) {
        this.onItemSelectedCallback = callback
    }

    fun setData(list: List<TodoListTypeItemData>, category: String?) {
        this.category = category
        adapter.setList(list)
        //滚动到选中的位置
        val index = list.indexOfFirst { it.selected }
        if (index != -1) {
            binding.mOrderList.scrollToPosition(index)
        }
        with(binding.mOrderButton) {
            // The button is hidden when category is null or empty. Its click handler opens
            // category as a URL.
            visibility = if (category.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Repeated setData calls on a visible sheet only refresh its content and do not show it
        // again.
        if (!dialog.isShowing) {
            show()
        }
    }

}
