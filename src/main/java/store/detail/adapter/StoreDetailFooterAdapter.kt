/*
 * Binds StoreDetailCardFooterData items, with the number 4, to an inflated PlainViewBinding.
 * Nothing from the item is bound, so every footer row looks the same.
 */
package store.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardFooterData
import app.ui.binding.PlainViewBinding

class StoreDetailFooterAdapter : MultiItemBindingAdapter<PlainViewBinding, StoreDetailCardFooterData>(
    4
){

    override val itemClass: Class<StoreDetailCardFooterData> = StoreDetailCardFooterData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PlainViewBinding = PlainViewBinding.inflateWithParent(
        inflater,parent,false
    )

    override fun bindItem(
        binding: PlainViewBinding,
        item: StoreDetailCardFooterData
    ) {
    }

    override fun getDataClass(): Class<StoreDetailCardFooterData> = itemClass

}
