/*
 * Renders each handler option as an icon-and-title row: the title goes into the text view and
 * titleIcon is loaded into the icon view.
 */
package app.attendance.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageTextBinding2
import app.image.loadImage
import app.multitype.ViewBindingAdapter
import com.soldalin.home.attendance.model.data.UserAttendanceHandlerData

class AttendanceHandlerAdapter :
    ViewBindingAdapter<ImageTextBinding2, UserAttendanceHandlerData>() {

    override fun convertItem(binding: ImageTextBinding2, item: UserAttendanceHandlerData) {
        binding.text.text = item.title
        item.titleIcon.loadImage(binding.icon)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageTextBinding2 {
        // Passing the parent with attach set to false gives the row the parent's layout params but
        // leaves adding the row to the list.
        return ImageTextBinding2.inflate(inflater, parent, false)
    }
}
