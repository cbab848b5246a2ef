/*
 * Shows a small drop-down list of two scan choices whose labels depend on scanCategory: 1, 2 and
 * any other value each get their own pair. The constructor builds both entries and sets up the
 * PopupWindow and list in setupPopup. A tap sends the tapped entry's value to the select listener
 * and closes the popup. Tapping the first entry also swaps it between the category's recognition
 * label and "扫码识别", so the next opening offers the other mode.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.RecyclerFrameBinding
import app.res.AppDrawables
import app.res.AppImages
import app.android.util.DensityUtils
import com.soldalin.inventory.bean.ScanMoreData
import inventory.adapter.ScanMoreAdapter

class ScanTypePopup(private val context: Context, private val scanCategory: Int) {

    private val popupWindow = PopupWindow(context)
    private val binding = RecyclerFrameBinding.inflate(LayoutInflater.from(context))

    /**
     * Each entry gets the same text as its name and its value; the click handler matches on the
     * value.
     */
    private val items = mutableListOf(
        ScanMoreData(
            AppImages.serialIcon,
            when (scanCategory) {
                1 -> "序列号识别"
                2 -> "条码识别"
                else -> "串号识别"
            },
            when (scanCategory) {
                1 -> "序列号识别"
                2 -> "条码识别"
                else -> "串号识别"
            }
        ),
        ScanMoreData(
            AppImages.inputSerialIcon,
            when (scanCategory) {
                1 -> "输入序列号"
                2 -> "输入条码"
                else -> "输入串号"
            },
            when (scanCategory) {
                1 -> "输入序列号"
                2 -> "输入条码"
                else -> "输入串号"
            }
        )
    )

    private val adapter = ScanMoreAdapter(items)
    private var selectListener: ((String) -> Unit)? = null

    init {
        setupPopup()
    }

    private fun setupPopup() {
        popupWindow.apply {
            isOutsideTouchable = true
            isFocusable = true
            // Category 1 gets a wider popup, 115 dp against 105 dp for every other category.
            width = DensityUtils.dpToPx(if (scanCategory == 1) 115 else 105)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            contentView = binding.root
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ScanTypePopup.context)
            adapter = this@ScanTypePopup.adapter
        }

        // The value is read before items[0] is rewritten, so the listener gets what was tapped.
        // With category 2, tapping "条码识别" reports that label and turns entry 0 into "扫码识别"; the
        // next tap on it reports "扫码识别" and restores the barcode label.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            val value = items[position].value
            // The first entry switches between scan mode and the category's recognition mode
            when (value) {
                "扫码识别" -> {
                    items[0].name = when (scanCategory) {
                        1 -> "序列号识别"
                        2 -> "条码识别"
                        else -> "串号识别"
                    }
                    items[0].value = when (scanCategory) {
                        1 -> "序列号识别"
                        2 -> "条码识别"
                        else -> "串号识别"
                    }
                    items[0].icon = AppImages.serialIcon
                }

                "条码识别", "串号识别", "序列号识别" -> {
                    // Any of the three recognition labels switches entry 0 to scan mode, whatever
                    // scanCategory is.
                    items[0].name = "扫码识别"
                    items[0].value = "扫码识别"
                    items[0].icon = AppDrawables.scanIcon
                }
            }
            // Runs on every tap, including taps on the second entry, whose "输入…" values match
            // neither branch and leave entry 0 as it is.
            adapter.notifyItemChanged(0)
            selectListener?.invoke(value)
            popupWindow.dismiss()
        }
    }

    fun setOnSelectListener(listener: ((String) -> Unit)?) {
        this.selectListener = listener
    }

    fun showAsDropDown(anchor: View) {
        // The popup is placed 90 dp to the left of and 5 dp above the anchor's normal drop-down
        // position.
        popupWindow.showAsDropDown(
            anchor,
            DensityUtils.dpToPx(-90),
            DensityUtils.dpToPx(-5),
            Gravity.START
        )
    }
}
