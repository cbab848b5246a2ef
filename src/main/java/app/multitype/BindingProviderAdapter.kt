package app.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A ViewBindingAdapter whose rows are inflated by the binding's static inflate, handed in as
 * Binding::inflate, so a subclass only binds items.
 */
open class BindingProviderAdapter<VB : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    data: MutableList<T>? = null,
) : ViewBindingAdapter<VB, T>(data) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB = inflate(inflater, parent, false)
}
