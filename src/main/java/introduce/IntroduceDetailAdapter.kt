/*
 * Shows introduction detail entries in title-subtitle rows: createBinding inflates a row without
 * attaching it to the parent, and bindItem fills it from one entry. The given list is copied into
 * a mutable list.
 */
package introduce

import app.binding8.TitleSubtitleBinding
import app.multitype.ViewBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ch999.soldalin.contacts.common.model.data.IntroduceDetailData

class IntroduceDetailAdapter(list: List<IntroduceDetailData>) :
    ViewBindingAdapter<TitleSubtitleBinding, IntroduceDetailData>(list.toMutableList()) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleSubtitleBinding {
        return TitleSubtitleBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: TitleSubtitleBinding, item: IntroduceDetailData) {
        // The entry's title goes into the subtitle view, which is hidden when the title is null or
        // empty; the text goes into the title view.
        binding.subtitleText.let {
            it.text = item.title
            it.isVisible = !item.title.isNullOrEmpty()
        }
        binding.titleText.text = item.text
    }
}
