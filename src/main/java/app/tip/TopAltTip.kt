/*
 * Top-placed tip card in provider.tipContainer(), exposed through the CenterTipHost methods, which
 * delegate to TipView's addTip and removeTip.
 */
package app.tip

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.ch999.imoa.chat.chat.ChatParamProvider

class TopAltTip(paramProvider: ChatParamProvider) : TipView(paramProvider,true),CenterTipHost {
    override val container: ViewGroup?
        get() = provider.tipContainer()

    override fun addCenterTip(text: CharSequence?, onClick: View.OnClickListener?): CardView?  {
        return addTip(text,onClick)

    }

    override fun removeCenterTip() {
        removeTip()
    }

}
