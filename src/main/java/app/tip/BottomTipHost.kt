/*
 * Contract for showing and removing a bottom tip card; adding returns the card or null.
 */
package app.tip

import android.view.View
import androidx.cardview.widget.CardView

interface BottomTipHost {
    /** 在底部添加一个提示 */
    fun addBottomTip(text: CharSequence?, onClick: View.OnClickListener?): CardView?
    /** 移除底部提示 */
    fun removeBottomTip()
}
