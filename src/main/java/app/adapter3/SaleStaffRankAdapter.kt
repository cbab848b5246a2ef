/*
 * Lays out one staff ranking row whose columns depend on how many values the item carries, then
 * fills the text and loads an avatar. Layout weights are reassigned on every bind, so a recycled
 * row matches the new item's value count. If the avatar fails to load, the first character of the
 * name is shown.
 */
package app.adapter3

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.StaffRankBaseBinding
import app.image.ImageLoader
import app.res.ColorRes
import app.res.LayoutIds
import app.viewholder2.BindingViewHolder
import com.ch999.soldalin.base.bean.SaleStaffRankChildItemData
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 人员排行。
 */
class SaleStaffRankAdapter : BaseQuickAdapter<SaleStaffRankChildItemData, BindingViewHolder<StaffRankBaseBinding>>(
    LayoutIds.item_sale_staff_rank,null) {
    override fun convert(helper: BindingViewHolder<StaffRankBaseBinding>, item: SaleStaffRankChildItemData) {
        val binding = helper.binding ?: return
        binding.item = item
        // Despite its name, `rank` is the number of values, not a position. A null list counts as
        // zero.
        val rank = item.values?.size ?: 0
        val params = binding.root.layoutParams as? LinearLayout.LayoutParams
        // The row weight is 6 for one value, 5 for two, and 4 otherwise, including zero values.
        params?.weight = when(rank) {
            1 -> 6f
            2 -> 5f
            else -> 4f
        }
        binding.root.layoutParams = params
        // Width 0 with a weight makes the columns share the row, and -2 is WRAP_CONTENT height.
        // With two values, the rank and score columns take 2.5 each and the value column gets 0.
        binding.rankView.layoutParams = LinearLayout.LayoutParams(0, -2, when(rank) {
            1 -> 0f
            2 -> 2.5f
            else -> 2f
        })
        binding.valueView.layoutParams = LinearLayout.LayoutParams(0, -2, if(rank == 1 || rank == 2) 0f else 2f)
        binding.scoreView.layoutParams = LinearLayout.LayoutParams(0, -2, when(rank) {
            1 -> 4f
            2 -> 2.5f
            else -> 2f
        })
        // Values fill the columns in order. One value fills only score. Two values fill rank and
        // score. Three or more fill rank, value and score, and anything past the third is ignored.
        // Zero values clear all three columns.
        when (rank) {
            1 -> {
                binding.scoreView.text = item.values?.getOrNull(0)?.value ?: ""
            }
            2 -> {
                binding.rankView.text = item.values?.getOrNull(0)?.value ?: ""
                binding.scoreView.text = item.values?.getOrNull(1)?.value ?: ""
            }
            in 3..Int.MAX_VALUE -> {
                binding.rankView.text = item.values?.getOrNull(0)?.value ?: ""
                binding.valueView.text = item.values?.getOrNull(1)?.value ?: ""
                binding.scoreView.text = item.values?.getOrNull(2)?.value ?: ""
            }
            else -> {
                binding.rankView.text = ""
                binding.valueView.text = ""
                binding.scoreView.text = ""
            }
        }
        // The default avatar is set first, so a recycled row does not keep showing the previous
        // person's picture while the new one loads.
        binding.avatarView.setImageResource(ColorRes.ic_avatar_default)
        ImageLoader.loadWithCallback(item.header, ColorRes.ic_avatar_placeholder, object : CustomTarget<Drawable>() {

            // A cleared load leaves the current drawable in place.
            override fun onLoadCleared(placeholder: Drawable?) {

            }

            // On failure, the name view is shown with the first character of the name, so "Alice"
            // gives "A". A null or blank name gives empty text.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                if (errorDrawable != null) binding.avatarView.setImageDrawable(errorDrawable)
                binding.nameView.visibility = View.VISIBLE
                val name = item.name
                binding.nameView.text = if (name.isNullOrBlank()) "" else name.substring(0, 1)
            }

            // Once the image is ready, the initial is hidden and cleared.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.avatarView.setImageDrawable(resource)

                binding.nameView.visibility = View.GONE
                binding.nameView.text = ""
            }
        })
    }
}
