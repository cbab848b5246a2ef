/*
 * Binds an EducationInfoBean to a two-text row. The title goes in secondText, which is removed
 * from the layout when the title is null or empty. The content goes in firstText.
 */
package contacts.detail.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.FrameTextPairBinding
import com.ch999.soldalin.contacts.detail.model.data.EducationInfoBean

class EducationInfoProvider :
    MultiItemBindingAdapter<FrameTextPairBinding, EducationInfoBean>(52) {
    override fun getDataClass(): Class<EducationInfoBean> = EducationInfoBean::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextPairBinding {
        return FrameTextPairBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: FrameTextPairBinding,
        item: EducationInfoBean
    ) {
        binding.secondText.text = item.title
        // GONE rather than INVISIBLE, so a row without a title leaves no blank space for it.
        binding.secondText.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.firstText.text = item.content
        // A null or empty content centres the leftover empty text; real content aligns to the
        // start.
        binding.firstText.gravity = if (item.content.isNullOrEmpty()) Gravity.CENTER else Gravity.START
    }
}
