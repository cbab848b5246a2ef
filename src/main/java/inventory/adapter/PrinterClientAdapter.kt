/*
 * Lists stores for print settings and shows a store as chosen when its isSelect flag is set. The
 * adapter only reads that flag, so the caller must change isSelect on the beans and refresh the
 * list for a choice to show.
 */
package inventory.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding4.TextImageItemBinding
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import com.soldalin.inventory.bean.PrinterResultBean
import res.ColorIds

/**
 * 打印配置，门店
 */
class PrinterClientAdapter(list: MutableList<PrinterResultBean.ClientBean>) : ViewBindingAdapter<TextImageItemBinding, PrinterResultBean.ClientBean>(list) {


    override fun bindItem(binding: TextImageItemBinding, item: PrinterResultBean.ClientBean) {
        binding.textView.text = item.clientName
        // A selected store gets the selected colour and a visible image. Other stores get a fixed
        // colour, and their image is removed from layout.
        binding.textView.setTextColor(
            if (item.isSelect)
                ColorUtils.getColor(
                    ColorIds.colorSelected)
            else Color.parseColor("#FF333333")
        )
        binding.imageView.visibility = if (item.isSelect) View.VISIBLE else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TextImageItemBinding {
        return TextImageItemBinding.inflate(inflater, parent, false)
    }
}
