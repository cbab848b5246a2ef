/*
 * Looks up one non-null text view, so construction throws if the layout lacks that id.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import app.res.ViewIds

class RecallTipHolder(itemView: View) : BaseMessageHolder(itemView) {

    var recallTipText: TextView = itemView.findViewById(ViewIds.tvRecallTip)
}
