/*
 * Binds StoreDetailCardHeaderData items to a FrameWithInfoBinding and sets only the label to the
 * item's title. It passes 2 to MultiItemBindingAdapter, where the other store detail adapters pass
 * 1, 3 and 4. itemClass and getDataClass return the same class.
 */
package store.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardHeaderData
import app.ui.binding.FrameWithInfoBinding

class StoreDetailCardHeaderAdapter : MultiItemBindingAdapter<FrameWithInfoBinding, StoreDetailCardHeaderData>(
    2
){

    override val itemClass: Class<StoreDetailCardHeaderData> = StoreDetailCardHeaderData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameWithInfoBinding = FrameWithInfoBinding.inflateWithParent(
        inflater,parent,false
    )

    override fun bindItem(
        binding: FrameWithInfoBinding,
        item: StoreDetailCardHeaderData
    ) {
        binding.infoBlock.labelView.text = item.title
    }

    override fun getDataClass(): Class<StoreDetailCardHeaderData> = itemClass

}
