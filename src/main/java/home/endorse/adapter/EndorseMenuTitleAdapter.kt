/*
 * Binds EndorseMenuTitleData items as text-only rows for a multi-type binding adapter. It inflates
 * FrameTextBinding2 without attaching it to the parent and puts only the item's title in
 * titleText.
 */
package home.endorse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.FrameTextBinding2
import com.soldalin.home.endorse.model.data.EndorseMenuTitleData

class EndorseMenuTitleAdapter : MultiItemBindingAdapter<FrameTextBinding2, EndorseMenuTitleData>(1) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding2 {
        return FrameTextBinding2.inflate(inflater, parent, false)
    }

    override fun bindBinding(binding: FrameTextBinding2, item: EndorseMenuTitleData) {
        binding.titleText.text = item.title
    }

    /**
     * Must stay EndorseMenuTitleData, matching the generic item parameter.
     */
    override val itemClass: Class<EndorseMenuTitleData>
        get() = EndorseMenuTitleData::class.java
}
