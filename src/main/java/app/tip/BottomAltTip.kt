/*
 * Places a tip card at the bottom of provider.tipContainer(), exposed through the TopTipHost
 * methods, which delegate to TipView's addTip and removeTip.
 */
package app.tip

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.ch999.imoa.chat.chat.ChatParamProvider

class BottomAltTip(paramProvider: ChatParamProvider) : TipView(paramProvider,false),TopTipHost {
    override fun removeTopTip() {
        removeTip()
    }

    override fun addTopTip(text: CharSequence?, onClick: View.OnClickListener?): CardView? {
        return addTip(text,onClick)
    }

    override val container: ViewGroup?
        get() = provider.tipContainer()

}
