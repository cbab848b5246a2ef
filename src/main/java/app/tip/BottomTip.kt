/*
 * Bottom-placed tip card in provider.tipContainer(), exposed through BottomTipHost. Adding
 * replaces the card this instance added before, and removal delegates to removeTip.
 */
package app.tip

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.ch999.imoa.chat.chat.ChatParamProvider

class BottomTip(paramProvider: ChatParamProvider) : TipView(paramProvider,false),
    BottomTipHost {
    override val container: ViewGroup?
        get() = provider.tipContainer()

    override fun addBottomTip(text: CharSequence?, onClick: View.OnClickListener?): CardView? {
        return addTip(text,onClick)
    }

    override fun removeBottomTip() {
        removeTip()
    }

}
