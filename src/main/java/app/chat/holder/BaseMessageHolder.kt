/*
 * Looks up the views that chat message layouts share, once, when a RecyclerView holder is created.
 * Each subclass adds the views its own layout needs on top of these.
 */
package app.chat.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import app.res.ViewIds

abstract class BaseMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every shared view is nullable because findViewById returns null when the inflated layout
     * lacks that id, so callers must check each one before use.
     */
    var avatarImage: RCImageView? = itemView.findViewById(ViewIds.avatarImage)

    var statusImage: ImageView? =  itemView.findViewById(ViewIds.statusImage)

    var nameText: TextView? = itemView.findViewById(ViewIds.nameText)

    var iconImage: ImageView? = itemView.findViewById(ViewIds.iconImage)

    var contentLayout: View? = itemView.findViewById(ViewIds.contentLayout)

    var timeText: TextView? = itemView.findViewById(ViewIds.timeText)

    var sendProgress: ProgressBar? = itemView.findViewById(ViewIds.sendProgress)

    var loadingProgress: ProgressBar? = itemView.findViewById(ViewIds.loadingProgress)

    var contentContainer: ViewGroup? = itemView.findViewById(ViewIds.contentContainer)

    var readStatusIcon: ImageView? = itemView.findViewById(ViewIds.readStatusIcon)

    var bubbleView: View? = itemView.findViewById(ViewIds.bubbleView)
}
