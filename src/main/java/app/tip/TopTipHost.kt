/*
 * Contract for adding and removing a top tip card; adding returns the card or null.
 */
package app.tip

import android.view.View
import androidx.cardview.widget.CardView

interface TopTipHost {
    /** 移除提示 */
    fun removeTopTip()
    /** 添加一个提示 */
    fun addTopTip(text: CharSequence?, onClick: View.OnClickListener?): CardView?
}
