/*
 * Shows a full-width drop-down popup with a three-column grid of menu entries and reports the
 * tapped entry with its position. Construction runs the window and list setup once, filling the
 * list from the constructor data. Each show call then either rewrites the selection flags or
 * replaces the entries, hands the shared item list to the adapter and anchors the window below the
 * given view.
 */
package app.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.binding10.ExpandListBinding
import com.soldalin.library.home.model.data.LibraryMenuData
import library.home.ui.MenuAdapter

internal class FilterMenuPopup(
    private val context: Context,
    private val data: List<LibraryMenuData>? = null,
) {
    private var onSelectListener: ((Int, LibraryMenuData) -> Unit)? = null
    private val items = mutableListOf<LibraryMenuData>()
    private val popupWindow = PopupWindow(context)
    private val binding = ExpandListBinding.inflate(LayoutInflater.from(context))
    private val adapter by lazy { MenuAdapter(items) }

    /**
     * The init block has to stay below the field declarations, because setupPopup uses
     * popupWindow, binding and the adapter, which are initialized in declaration order.
     */
    init {
        setupPopup()
    }

    private fun setupRecyclerView() {
        binding.maxHeightList.layoutManager = GridLayoutManager(context, 3)
        binding.maxHeightList.adapter = adapter
        items.clear()
        items.addAll(data ?: arrayListOf())

        adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            // Only the tapped entry's flag is flipped here; the other entries keep their state
            // until showWithSelection rewrites all of them.
            item.select = !item.select

            adapter.notifyItemChanged(position)

            // The popup closes before the listener runs, and the listener receives the item with
            // its flag already toggled.
            popupWindow.dismiss()
            onSelectListener?.invoke(position, item)
        }

        binding.divider.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPopup() {
        popupWindow.apply {
            isOutsideTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            contentView = binding.root
        }
        setupRecyclerView()
    }

    fun setOnSelectListener(listener: (Int, LibraryMenuData) -> Unit) {
        onSelectListener = listener
    }

    fun showWithSelection(view: View, position: Int) {
        // A position outside the list clears every flag, so for example -1 shows all entries
        // unselected.
        items.forEachIndexed { index, item ->
            item.select = index == position
        }
        // 传入新的数据
        adapter.setList(items)
        // 显示在指定锚点视图下方
        popupWindow.showAsDropDown(view)
    }

    fun showList(view: View, lists: List<LibraryMenuData>) {
        items.clear()
        items.addAll(lists)
        // 传入新的数据
        adapter.setList(items)
        // 显示在指定锚点视图下方
        popupWindow.showAsDropDown(view)
    }
}
