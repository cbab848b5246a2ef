/*
 * Top-placed tip in provider.topTipContainer(); dismissTip removes the card this instance last
 * added.
 */
package app.tip

import android.view.ViewGroup
import com.ch999.imoa.chat.chat.ChatParamProvider

/**
 * 基于 TipView 的小型实现
 */
class TopTip(paramProvider: ChatParamProvider) : TipView(paramProvider, isTop = true), Dismissable {
    override val container: ViewGroup?
        get() = provider.topTipContainer()

    override fun dismissTip() {
        removeTip()
    }

}
