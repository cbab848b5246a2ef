/*
 * A text view that shows the key of the selected DropDownItemBean and has an arrow icon as its end
 * compound drawable; tapping it opens or closes a PopupWindow that holds a RecyclerView list. The
 * view binding, the popup and the adapter are created lazily, and they share the style fields
 * declared at the top. Callers set the list through setItemsAndSelect, which also measures the
 * popup content so that toggleDropDown can use its width to place it. While the popup is open, the
 * icon is swapped for a copy rotated 180°, and closing the popup reloads the original icon from
 * dropDownResId. The adapter keeps the selection both in selectedIndex and in each item's selected
 * flag.
 */
package com.ch999.lib.view.searchview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import databinding.SearchRows
import kotlin.math.roundToInt
import ui.resources.ResourceIdsFour
import ui.resources.ResourceIdsThree
import ui.resources.ResourceIdsTwo
import ui.resources.StyleableAttrs
import ui.resources.readDimensionPixel
import ui.resources.setBackgroundTint
import ui.resources.setImageTint

@SuppressLint("PrivateResource", "CustomViewStyleable")
class DropDownMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The setter tints the arrow and the list background; it runs only on assignment, and
     * readAttributes assigns this value during init, which also inflates the binding.
     */
    var dropDownBgColor = Color.parseColor("#e6000000")
        set(value) {
            field = value
            binding.arrowView.setImageTint(field)
            binding.recyclerView.setBackgroundTint(field)
        }
    /**
     * Size in sp; the setter converts it with the system scaledDensity, so 14 sp at a
     * scaledDensity of 2.0 gives 28 px.
     */
    var listTxtSize: Float = 14f
        set(value) {
            field = value
            listTxtSizeInPx =
                value * Resources.getSystem().displayMetrics.scaledDensity
        }
    /**
     * The adapter reads only this pixel value; readAttributes writes it directly, so listTxtSize
     * may not match a size set in XML.
     */
    var listTxtSizeInPx: Float =
        listTxtSize * Resources.getSystem().displayMetrics.scaledDensity
    var listTxtColor: Int = Color.parseColor("#99ffffff")
    /**
     * Same sp-to-px rule as listTxtSize, applied to the selected row.
     */
    var listSelectedTxtSize: Float = 14f
        set(value) {
            field = value
            listSelectedTxtSizeInPx =
                value * Resources.getSystem().displayMetrics.scaledDensity
        }
    var listSelectedTxtSizeInPx: Float =
        listSelectedTxtSize * Resources.getSystem().displayMetrics.scaledDensity
    var listSelectedTxtColor: Int = Color.WHITE
    /**
     * Converts dp to px, so 14 dp at a density of 3.0 gives 42 px.
     */
    var listPaddingHorizontal: Int = (14 * Resources.getSystem().displayMetrics.density).roundToInt()
    var listPaddingVertical: Int = (14 * Resources.getSystem().displayMetrics.density).roundToInt()
    /**
     * The setter pushes the value to the list's minimumWidth, so 115 dp at a density of 2.0 gives
     * a list at least 230 px wide.
     */
    var listMinWidth: Int = (115 * Resources.getSystem().displayMetrics.density).roundToInt()
        set(value) {
            field = value
            binding.recyclerView.minimumWidth = value
        }
    /**
     * Holds -1 until init reads the icon attribute; it is used again to reload the unrotated icon.
     */
    private var dropDownResId: Int = -1
    /**
     * The setter resizes the current end icon to a square of this size and attaches it again.
     */
    var dropDownIconSize: Int = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
        set(value) {
            field = value
            dropDownDrawable?.let { d ->
                d.setBounds(0, 0, field, field)
                setCompoundDrawables(null, null, d, null)
            }
        }
    /**
     * Backed by compound drawable slot 2 (end); the setter also clears the other three slots, and
     * null removes the icon.
     */
    var dropDownDrawable: Drawable?
        get() = compoundDrawables[2]
        set(value) {
            value?.setBounds(0, 0, dropDownIconSize, dropDownIconSize)
            setCompoundDrawables(null, null, value, null)
        }
    /**
     * Inflated with no parent; the popup adopts its root as content.
     */
    private val binding by lazy {
        SearchRows.inflate(LayoutInflater.from(context))
    }
    /**
     * The first access wires the list's layout manager and adapter before the window exists.
     */
    private val popupWindow by lazy {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The focusable popup and content view let the key listener below receive the back
            // key.
            isFocusable = true
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(0))
            contentView.isFocusable = true
            contentView.isFocusableInTouchMode = true
            // Undoes the rotation that toggleDropDown applied to the icon.
            setOnDismissListener {
                dropDownDrawable = ContextCompat.getDrawable(context, dropDownResId)
            }
            // Back closes the popup and consumes the event; other keys pass through.
            contentView.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
    private val adapter by lazy {
        ItemAdapter()
    }

    /**
     * Order matters: the list attributes are read first, so that the icon size is known before the
     * icon is loaded with a fallback resource.
     */
    init {
        setOnClickListener(this)
        readAttributes(attrs)
        context.obtainStyledAttributes(attrs, StyleableAttrs.dropDownMenuAttrs).apply {
            dropDownResId =
                getResourceId(StyleableAttrs.dropDownMenuIcon, ResourceIdsThree.idThreeFirst)
            dropDownDrawable = ContextCompat.getDrawable(context, dropDownResId)
        }.recycle()
    }

    fun hideSoftKeyboard() {
        // Acts only when the context is an Activity whose focused view has a window token.
        if (context is Activity) {
            val activity = context as Activity
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //隐藏软键盘
            if (imm.isActive) {
                if (activity.currentFocus?.windowToken != null)
                    imm.hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
            }
        }
    }

    /**
     * Each attribute falls back to the current field value; text sizes are read as pixel
     * dimensions.
     */
    fun readAttributes(set: AttributeSet?) {
        context.obtainStyledAttributes(set, StyleableAttrs.dropDownListAttrs).apply {
            dropDownBgColor = getColor(StyleableAttrs.dropDownListBgColor, dropDownBgColor)
            listTxtSizeInPx = getDimension(StyleableAttrs.dropDownListTxtSize, listTxtSizeInPx)
            listTxtColor = getColor(StyleableAttrs.dropDownListTxtColor, listTxtColor)
            listSelectedTxtSizeInPx = getDimension(StyleableAttrs.dropDownListSelectedTxtSize, listSelectedTxtSizeInPx)
            listSelectedTxtColor = getColor(StyleableAttrs.dropDownListSelectedTxtColor, listSelectedTxtColor)
            listPaddingHorizontal = readDimensionPixel(StyleableAttrs.dropDownListPaddingHorizontal, listPaddingHorizontal)
            listPaddingVertical = readDimensionPixel(StyleableAttrs.dropDownListPaddingVertical, listPaddingVertical)
            listMinWidth = readDimensionPixel(StyleableAttrs.dropDownListMinWidth, listMinWidth)
            dropDownIconSize = readDimensionPixel(StyleableAttrs.dropDownListIconSize, dropDownIconSize)
        }.recycle()
    }

    /**
     * Measuring with UNSPECIFIED specs creates the popup and fills binding.root.measuredWidth,
     * which toggleDropDown needs for its horizontal offset.
     */
    fun setItemsAndSelect(list: List<DropDownItemBean>?, firstSelectIndex: Int = 0) {
        adapter.setItems(list, firstSelectIndex)
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
    }
    fun toggleDropDown() {
        // With an empty list, neither the popup nor the icon changes.
        if (adapter.itemCount <= 0) return
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        } else {
            // Draws a fresh copy of the icon into a bitmap at its intrinsic size and rotates it
            // 180°, so the arrow flips while the popup is open; createBitmap needs a positive
            // intrinsic width and height.
            ContextCompat.getDrawable(context, dropDownResId)
                ?.apply {
                    val bitmap =
                        Bitmap.createBitmap(
                            intrinsicWidth,
                            intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    setBounds(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                    val matrix = Matrix()
                    matrix.postRotate(180f)
                    dropDownDrawable = BitmapDrawable(
                        resources,
                        Bitmap.createBitmap(
                            bitmap, 0, 0,
                            bitmap.width, bitmap.height, matrix, true
                        )
                    )
                }
            hideSoftKeyboard()
            // Centers the popup under the icon: with a width of 300, paddingEnd 20, icon 48 and
            // popup 200, x = 300 − 20 − 24 − 100 = 156.
            val x = width - paddingEnd - dropDownIconSize / 2 - binding.root.measuredWidth / 2
            popupWindow.showAsDropDown(this, x, 0, Gravity.CENTER)
        }
    }

    override fun onClick(v: View) {
        toggleDropDown()
    }

    /**
     * An inner class, so it reads the menu's style fields and sets the menu's own text.
     */
    private inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        private val items = mutableListOf<DropDownItemBean>()
        /**
         * -1 means nothing is selected; after setItems it can hold an out-of-range index.
         */
        private var selectedIndex = -1
        private var selectListener: ((Int, DropDownItemBean) -> Unit)? =
            null

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

            items[position].let {
                // The selected row also copies its key into the menu text.
                if (selectedIndex == position) {
                    text = it.key
                    holder.textView.apply {
                        setTextColor(listSelectedTxtColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, listSelectedTxtSizeInPx)
                    }
                } else {
                    holder.textView.apply {
                        setTextColor(listTxtColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, listTxtSizeInPx)
                    }
                }
                // Every bind sets color, size and padding, so recycled rows never keep another
                // row's style.
                holder.textView.setPadding(
                    listPaddingHorizontal,
                    listPaddingVertical,
                    listPaddingHorizontal,
                    listPaddingVertical
                )
                holder.textView.text = it.key
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // The layout root must be a TextView, because ItemViewHolder casts itemView to one.
            val view = LayoutInflater.from(context)
                .inflate(ResourceIdsTwo.idTwoThird, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView = itemView as TextView

            init {
                // Closes the popup before selecting; a NO_POSITION (-1) index is dropped by
                // select's range check.
                textView.setOnClickListener {
                    popupWindow.dismiss()
                    select(adapterPosition)
                }
            }
        }

        /**
         * Resets state, then picks the first item flagged selected; if none is flagged, it uses
         * firstSelectIndex and flags that item when it exists.
         */
        fun setItems(items: List<DropDownItemBean>?, firstSelectIndex: Int) {
            this.items.clear()
            selectedIndex = -1
            if (!items.isNullOrEmpty()) {
                for (i in items.indices) {
                    if (items[i].selected) {
                        selectedIndex = i
                        break
                    }
                }
                if (selectedIndex == -1) {
                    selectedIndex = firstSelectIndex
                    items.getOrNull(firstSelectIndex)?.selected = true
                }
                // An out-of-range index shows a placeholder string; for example, 3 items with none
                // flagged and firstSelectIndex 5 give the placeholder and a null selected item.
                text =
                    if (selectedIndex < 0 || selectedIndex >= items.size) context.getString(ResourceIdsFour.idFourSecond) else items[selectedIndex].key
                // Stores the caller's bean objects themselves, whose selected flags this adapter
                // changes later; a null or empty list leaves the menu text unchanged.
                this.items.addAll(items)
            }
            notifyDataSetChanged()
        }

        fun setSelectListener2(selectListener: ((Int, DropDownItemBean) -> Unit)?) {
            this.selectListener = selectListener
        }

        fun getSelectedItem(): DropDownItemBean? {
            return items.getOrNull(selectedIndex)
        }

        /**
         * Ignores a repeat or out-of-range index; otherwise it clears the old flag, sets the new
         * one, updates the menu text, redraws both rows and notifies the listener, which setItems
         * never does.
         */
        fun select(index: Int) {
            if (index == selectedIndex || index < 0 || index >= items.size) {
                return
            }
            if (selectedIndex >= 0 && selectedIndex < items.size) {
                items[selectedIndex].selected = false
                notifyItemChanged(selectedIndex)
            }
            selectedIndex = index
            items[selectedIndex].apply {
                text = key
                selected = true
            }
            notifyItemChanged(selectedIndex)
            selectListener?.invoke(index, items[index])
        }
    }

    /**
     * Falls back to index 0 when no item is flagged.
     */
    fun setDropDownData(items: List<DropDownItemBean>?) {
        setItemsAndSelect(items)
    }

    fun setSelectListener(selectListener: ((Int, DropDownItemBean) -> Unit)?) {
        adapter.setSelectListener2(selectListener)
    }

    fun getSelectedData(): DropDownItemBean? {
        return adapter.getSelectedItem()
    }

    /**
     * Runs the same path as a tap, so the listener fires too.
     */
    fun setSelection(index: Int) {
        adapter.select(index)
    }
}
