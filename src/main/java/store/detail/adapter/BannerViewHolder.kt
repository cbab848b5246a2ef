/*
 * Wraps one banner page view for BannerAdapter and adds no behaviour.
 */
package store.detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
