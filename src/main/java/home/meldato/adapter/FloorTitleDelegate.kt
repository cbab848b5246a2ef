/*
 * The row provider for view type 0. It shows a HomeMeldaToTitleData title and sets the row height
 * from the item.
 */
package home.meldato.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.SingleTextPairBinding
import com.soldalin.home.floorsettting.model.data.HomeMeldaToTitleData

/**
 * 楼层设置标题
 */
class FloorTitleDelegate : MultiItemBindingAdapter<SingleTextPairBinding, HomeMeldaToTitleData>(0) {
    override val itemClass: Class<HomeMeldaToTitleData>
        get() = HomeMeldaToTitleData::class.java


    override fun bindBinding(binding: SingleTextPairBinding, item: HomeMeldaToTitleData) {
        binding.second.text = item.title
        val layoutParams = binding.root.layoutParams
        // The height is applied only when the root's layout params are MarginLayoutParams.
        // Otherwise, the inflated height stays. Reassigning the params makes the view take the new
        // height.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.height = item.height
            binding.root.layoutParams = params
        }
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SingleTextPairBinding {
        return SingleTextPairBinding.inflate(inflater, parent, false)
    }

}
