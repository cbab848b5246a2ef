/*
 * Holds the data-binding object bound to the item view, exposed as binding.
 */
package app.viewholder2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingViewHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    @get:JvmName("getHolderBinding")
    val binding: BD? = DataBindingUtil.bind<BD>(view)
}
