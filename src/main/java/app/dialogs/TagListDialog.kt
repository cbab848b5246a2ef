/*
 * Dialog that lists string tags as TextViews inflated into a container, with a control that
 * dismisses it. The constructor sets up a fixed 280dp-wide, centered, unanimated window. showTags
 * refills the tags and shows the dialog only when it is not already showing, so calling it on an
 * open dialog just replaces the tags.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.FlexboxBinding
import app.dialog5.DialogBuilder
import app.res.LayoutIds
import app.android.util.DensityUtils

class TagListDialog(
    context: Context
) : DialogBuilder(context) {

    private val dialogContext: Context = context
    /**
     * Inflated on first access, which happens in init when setContentView2 reads binding.
     */
    private val bindingLazy = lazy { FlexboxBinding.inflate(LayoutInflater.from(dialogContext)) }
    private val binding get() = bindingLazy.value

    fun showTags(tags: List<String>?) {
        fillTags(tags)
        if (!isShowing2()) {
            show()
        }
    }

    private fun fillTags(tags: List<String>?) {
        // Old tags are cleared first, so null or an empty list leaves the container empty.
        binding.searchContainer.removeAllViews()
        if (tags.isNullOrEmpty()) {
            return
        }
        tags.forEach {
            // Inflated against the container without attaching so the item layout's parameters
            // apply, then attached by addView. The item layout's root must be a TextView, or the
            // cast fails.
            val tagLabel = LayoutInflater.from(dialogContext).inflate(
                LayoutIds.tagItem,
                binding.searchContainer,
                false
            ) as TextView
            tagLabel.text = it
            binding.searchContainer.addView(tagLabel)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss2()
    }

    private fun bindListeners() {
        binding.searchHistoryDelete.setOnClickListener(::onCloseClick)
    }

    /**
     * init comes after the property declarations, so dialogContext and bindingLazy are already set
     * when binding is first read here.
     */
    init {
        setContentView2(binding.root)
        setWidth(DensityUtils.dp2px(280))
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.CENTER)
        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)
        createDialog()

        // Listeners are bound after the binding is inflated and placed in the dialog.
        bindListeners()
    }
}
