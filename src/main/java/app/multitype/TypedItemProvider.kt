package app.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.BindingViewHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A ViewBindingItemProvider whose subclass inflates the binding itself (createBinding) instead of
 * handing a static inflate over.
 */
abstract class TypedItemProvider<VB : ViewBinding, T>(itemDataClass: Class<T>) :
    ViewBindingItemProvider<VB, T>(itemDataClass, { _, _, _ -> error("TypedItemProvider inflates through createBinding") }) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createBinding(LayoutInflater.from(parent.context), parent)
        onBindingCreated(binding)
        return BindingViewHolder(binding)
    }
}
