/*
 * Binds a row of up to three text cells from one card item, each driven by an optional TextInfo
 * that sets its text, color, weight, minimum width, background, padding and click handler. The
 * adapter base calls createBinding for a new view and bindBinding on each bind. bindBinding passes
 * each cell to bindTextInfo, which hides any cell whose info is null or has empty text.
 */
package contacts.detail.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter.MultiItemBindingAdapter
import app.binding8.ConstraintTextsViewBinding
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailCardItemData
import com.ch999.soldalin.contacts.detail.model.data.TextInfo
import app.style.BoldTextUtil

class CardItemBinder : MultiItemBindingAdapter<ConstraintTextsViewBinding, ContactsDetailCardItemData>(32) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ConstraintTextsViewBinding {
        return ConstraintTextsViewBinding.inflate(inflater, parent, false)
    }

    fun bindTextInfo(view: TextView, textInfo: TextInfo?) {
        // Visibility is set before the null check so a null info hides the cell; a non-null info
        // with empty text is still styled below while hidden.
        view.isVisible = !textInfo?.text.isNullOrEmpty()
        if (textInfo == null) {
            return
        }
        view.text = textInfo.text
        // A zero color id leaves the text color the view already had, which on a reused row is
        // whatever the previous item set.
        if (textInfo.colorResId != 0) {
            view.setTextColor(
                ColorUtils.getColor(view.context, textInfo.colorResId)
            )
        }
        if (textInfo.bold) {
            BoldTextUtil.applyTextViewMediumBold(view, true)
        } else {
            BoldTextUtil.applyTextViewMediumBold(view, false)
        }
        view.minWidth = textInfo.minWidth
        // Without a background the cell only gets 4dp vertical padding; with one it also gets 8dp
        // on each side so the text sits inside the shape.
        if (textInfo.bgRes == 0){
            view.setBackgroundColor(Color.TRANSPARENT)
            view.setPadding(
                0, DensityUtils.dpToPx(4f),
                0, DensityUtils.dpToPx(4f)
            )
        }else{
            view.setBackgroundResource(textInfo.bgRes)
            view.setPadding(
                DensityUtils.dpToPx(8f), DensityUtils.dpToPx(4f),
                DensityUtils.dpToPx(8f), DensityUtils.dpToPx(4f)
            )
        }
        view.setOnClickListener(textInfo.onClickListener)


    }


    override fun bindBinding(
        binding: ConstraintTextsViewBinding,
        item: ContactsDetailCardItemData
    ) {
        bindTextInfo(binding.textFirst, item.first)
        bindTextInfo(binding.textSecond, item.second)
        bindTextInfo(binding.textThird, item.third)
    }

    override fun getDataClass(): Class<ContactsDetailCardItemData> {
        return ContactsDetailCardItemData::class.java
    }


}
