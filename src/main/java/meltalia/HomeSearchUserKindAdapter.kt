/*
 * Shows a user's VIP kinds as a wrapping flexbox list of icons. bindUserKinds reuses the adapter
 * already on the card's RecyclerView when it is of this type. Otherwise it installs a new adapter
 * with a FlexboxLayoutManager. It then hands the adapter the showVip list, and each item binds by
 * loading its icon into the image view.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.multitype.ViewBindingAdapter
import app.ui.loadImage
import com.google.android.flexbox.FlexboxLayoutManager
import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserKindData
import app.databinding.CardHeaderBinding
import app.databinding.FrameImageBinding

class HomeSearchUserKindAdapter: ViewBindingAdapter<FrameImageBinding, HomeSearchUserKindData>(){


    companion object {
        fun bindUserKinds(binding: CardHeaderBinding, item: HomeSearchUserData){
            val data = item.showVip
            val recyclerView = binding.recyclerView
            (recyclerView.adapter as? HomeSearchUserKindAdapter
                ?: HomeSearchUserKindAdapter().also { adapter ->
                    recyclerView.adapter = adapter
                    // The layout manager is set only when a new adapter is installed, so rebinding
                    // a reused card keeps its existing layout manager.
                    recyclerView.layoutManager =
                        FlexboxLayoutManager(recyclerView.context)
                }).setList(data)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameImageBinding {
        return FrameImageBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: FrameImageBinding, item: HomeSearchUserKindData) {
        loadImage(binding.imageView, item.icon)
    }
}
