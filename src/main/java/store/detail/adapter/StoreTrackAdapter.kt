/*
 * Maps StoreDetailAlbeDorData items to an inflated AlbeDorBinding. Binding uses none of the item's
 * fields; it only tells the view which intent parameter name to use.
 */
package store.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.ui.binding.AlbeDorBinding
import com.ch999.soldalin.store.detail.model.model.StoreDetailAlbeDorData

class StoreTrackAdapter : MultiItemBindingAdapter<AlbeDorBinding, StoreDetailAlbeDorData>(
    100
) {
    override fun getDataClass(): Class<StoreDetailAlbeDorData> {
        return StoreDetailAlbeDorData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AlbeDorBinding {
        return AlbeDorBinding.inflateWithParent(inflater, parent, false)
    }

    /**
     * The item is ignored, so every row of this type is configured the same way.
     */
    override fun bindBinding(binding: AlbeDorBinding, item: StoreDetailAlbeDorData) {
        binding.albeDorView.setIntentParamName("departId")
    }
}
