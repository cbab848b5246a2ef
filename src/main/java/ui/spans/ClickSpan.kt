package ui.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import app.style.BoldTextUtil
import java.util.Collections
import java.util.WeakHashMap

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

    companion object {
        private val linkedViews: MutableSet<TextView> = Collections.newSetFromMap(WeakHashMap<TextView, Boolean>())
    }

    /**
     * A listener puts LinkMovementMethod on the TextView so taps reach onClick. Without one, and
     * when no span with a listener was made for this TextView, only a LinkMovementMethod is
     * removed and any other movement method stays.
     */
    init {
        if (onClickListener != null){
            textView?.let { linkedViews.add(it) }
            LinkMovementHelper.enableLinkMovement(textView)
        }else if (textView == null || textView !in linkedViews){
            LinkMovementHelper.disableLinkMovement(textView)
        }
    }
}
