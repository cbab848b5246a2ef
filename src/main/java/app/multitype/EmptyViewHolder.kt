package app.multitype

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A holder with an empty view, for rows of a type that has no layout and no other holder. */
class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder(View(parent.context))
