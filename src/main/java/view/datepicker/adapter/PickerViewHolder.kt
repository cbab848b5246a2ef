package view.datepicker.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 日期选择器列表Adapter的ViewHolder
 */
class PickerViewHolder(
    item: View
) : RecyclerView.ViewHolder(item)
