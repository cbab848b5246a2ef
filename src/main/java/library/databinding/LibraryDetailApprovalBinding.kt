package library.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.binding10.ItemStatusBinding
import com.ch999.soldalin.R

/** The approval tab of an own document (layout library_detail_approval): departments, roles, pin to top, submit. */
class LibraryDetailApprovalBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val itemDepartment: ItemStatusBinding = ItemStatusBinding.bind(rootView.findViewById(R.id.itemDepartment))
    val itemRole: ItemStatusBinding = ItemStatusBinding.bind(rootView.findViewById(R.id.itemRole))
    val cbTop: CheckBox = rootView.findViewById(R.id.cbTop)
    val flBottom: View = rootView.findViewById(R.id.flBottom)
    val btnSubmit: View = rootView.findViewById(R.id.btnSubmit)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LibraryDetailApprovalBinding(inflater.inflate(R.layout.library_detail_approval, parent, false).also { if (attach) parent?.addView(it) })
    }
}
