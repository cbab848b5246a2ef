/*
 * Shows a full-width, white-backed popup with a four-column icon grid below the view given at
 * construction, and passes the tapped entry to the listener. Setup runs once from init. Each
 * showWithItems call replaces the entries, hands them to the adapter and shows the window again.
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
import app.binding10.RecyclerListBinding
import com.soldalin.library.home.model.data.LibraryMenuData
import library.home.ui.MenuIconAdapter

internal class LibraryMenuPopup(
    private val context: Context,
    private val anchorView: View
) {
    private var onSelectListener: ((LibraryMenuData) -> Unit)? = null
    private val items = mutableListOf<LibraryMenuData>()
    private val popupWindow = PopupWindow(context)
    private val binding = RecyclerListBinding.inflate(LayoutInflater.from(context))
    private val adapter = MenuIconAdapter(items)

    /**
     * As in the other popup, init has to follow the field declarations because setupPopup reads
     * popupWindow, binding and adapter.
     */
    init {
        setupPopup()
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = GridLayoutManager(context, 4)
        binding.list.adapter = adapter
        // The window is dismissed first. The listener then gets only the entry read from items at
        // the tapped position, not its index.
        adapter.setOnItemClickListener { _, _, position ->
            popupWindow.dismiss()
            onSelectListener?.invoke(items[position])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPopup() {
        popupWindow.apply {
            isOutsideTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#ffffff")))
            contentView = binding.root
        }
        setupRecyclerView()
    }

    fun setOnSelectListener(listener: (LibraryMenuData) -> Unit) {
        onSelectListener = listener
    }

    fun showWithItems(list: List<LibraryMenuData>) {
        items.clear()
        items.addAll(list)
        adapter.setList(items)
        // 显示在指定锚点视图下方
        popupWindow.showAsDropDown(anchorView)
    }
}
