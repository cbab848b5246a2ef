/*
 * Binds a card title row: it sets the title text and paints the cursor view with a freshly built
 * vertical gradient whose top corners are rounded.
 */
package contacts.detail.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.TitleCardBinding
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailCardTitleItemData
import res.ColorRes

class CardTitleBinder : MultiItemBindingAdapter<TitleCardBinding, ContactsDetailCardTitleItemData>(31){
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleCardBinding {
        return TitleCardBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: TitleCardBinding,
        item: ContactsDetailCardTitleItemData
    ) {
        binding.tv.text = item.title
        // A new drawable is built on every bind, running from the item's bgColor at the top to the
        // shared title end color at the bottom.
        binding.viewCursor.background = GradientDrawable().apply {
            setColors(
                intArrayOf(
                    item.bgColor,
                    ColorUtils.getColor(binding.root.context, ColorRes.titleGradientEnd)
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM // 从上往下渐变
            val radius = DensityUtils.dpToPxFloat(12)

            // The eight values give an x and y radius per corner, clockwise from top-left, so only
            // the two top corners are rounded by 12dp and the bottom edge stays square.
            cornerRadii = floatArrayOf(
                radius, radius,  // 左上
                radius, radius,  // 右上
                0f, 0f,          // 右下
                0f, 0f           // 左下
            )

        }
    }

    override fun getDataClass(): Class<ContactsDetailCardTitleItemData> {
        return ContactsDetailCardTitleItemData::class.java
    }

}
