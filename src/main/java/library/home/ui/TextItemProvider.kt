/*
 * Shows each string item as the text of secondaryButton in a ButtonBarBinding row. The row is
 * inflated without attaching to the parent, so the list can attach it itself.
 */
package library.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding10.ButtonBarBinding
import app.multitype.ViewBindingAdapter

class TextItemProvider : ViewBindingAdapter<ButtonBarBinding, String>() {
    override fun bindItem(binding: ButtonBarBinding, item: String) {
        binding.secondaryButton.text = item
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ButtonBarBinding {
       return ButtonBarBinding.inflate(inflater, parent, false)
    }
}
