package ui.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import app.style.BoldTextUtil

class ClickSpan(textView: TextView?, @param:ColorInt val color: Int?, val mediumBold: Boolean?, val onClickListener: View.OnClickListener?) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.color = it
        }
        // A null color or mediumBold leaves that part of the paint untouched.
        mediumBold?.let { BoldTextUtil.applyMediumBold(ds,it) }
    }

    override fun onClick(widget: View) {
        onClickListener?.onClick(widget)
    }

    /**
     * A listener puts LinkMovementMethod on the TextView so taps reach onClick. Without one, only
     * a LinkMovementMethod is removed and any other movement method stays.
     */
    init {
        if (onClickListener != null){
            LinkMovementHelper.enableLinkMovement(textView)
        }else{
            LinkMovementHelper.disableLinkMovement(textView)
        }
    }
}
