/*
 * Contract for showing and removing a center tip card, returning the added CardView or null.
 */
package app.tip

import android.view.View
import androidx.cardview.widget.CardView

interface CenterTipHost {
    /** 添加一个提示 */
    fun addCenterTip(text: CharSequence?,onClick: View.OnClickListener?): CardView?
    /** 移除提示 */
    fun removeCenterTip()
}
