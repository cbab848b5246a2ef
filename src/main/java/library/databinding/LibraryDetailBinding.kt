package library.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding10.CircleAvatarBinding
import app.binding10.ItemCardBinding
import com.ch999.soldalin.R
import com.google.android.material.tabs.TabLayout

/** The own library's document detail (layout library_self_detail): title, tags, last editor, tabs and the comment bar. */
class LibraryDetailBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val tagRecyclerView: RecyclerView = rootView.findViewById(R.id.tagRecyclerView)
    val layoutEditor: CircleAvatarBinding = CircleAvatarBinding.bind(rootView.findViewById(R.id.layoutEditor))
    val tabLayout: TabLayout = rootView.findViewById(R.id.tabLayout)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.viewPager)
    val layoutBottom: ItemCardBinding = ItemCardBinding.bind(rootView.findViewById(R.id.layoutBottom))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            LibraryDetailBinding(inflater.inflate(R.layout.library_self_detail, null, false))
    }
}
