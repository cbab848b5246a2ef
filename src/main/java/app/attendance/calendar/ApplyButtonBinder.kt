/*
 * Binds one attendance-apply entry into an action layout. The row is given a fixed 165dp width,
 * its title and button text and colors come from the item, and a tap anywhere on the row opens the
 * item's link through PageRouter.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageActionBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.soldalin.home.attendance.model.data.UserAttendanceApplyData

class ApplyButtonBinder : ViewBindingAdapter<ImageActionBinding, UserAttendanceApplyData>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageActionBinding {
        return ImageActionBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ImageActionBinding, item: UserAttendanceApplyData) {
        // The cast assumes the row's parent is a RecyclerView. Assigning the params back after
        // changing the width is what makes the new width take effect.
        val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = DensityUtils.dpToPx(165)
        binding.root.layoutParams = layoutParams

        binding.titleText.text = item.title
        with(binding.actionButton) {
            text = item.content
            setTextColor(ColorUtils2.parseColor(item.contentColor))
            setBackgroundColor(ColorUtils2.parseBackgroundColor(item.contentColor))
        }

        binding.root.setOnClickListener {
            PageRouter.openUrl(context, item.link)
        }
    }
}
