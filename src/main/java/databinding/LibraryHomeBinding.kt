package databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.binding10.TwoButtonRecyclerBinding
import com.ch999.soldalin.R

/** The library's home (layout library_home_tabs): pages for own, shared and my documents, the tab bar, and one filter drawer per page. */
class LibraryHomeBinding(private val rootView: DrawerLayout) : ViewBinding {
    override fun getRoot(): DrawerLayout = rootView

    val drawerLayout: DrawerLayout = rootView
    val titleBar: View = rootView.findViewById(R.id.titleBar)
    val backButton: View = rootView.findViewById(R.id.backButton)
    val viewPager: ViewPager = rootView.findViewById(R.id.viewPager)
    val lineDivider: View = rootView.findViewById(R.id.lineDivider)
    val rgLibrary: RadioGroup = rootView.findViewById(R.id.rgLibrary)
    val rbLibraryHome: RadioButton = rootView.findViewById(R.id.rbLibraryHome)
    val rbLibraryShare: RadioButton = rootView.findViewById(R.id.rbLibraryShare)
    val rbLibraryMy: RadioButton = rootView.findViewById(R.id.rbLibraryMy)
    val layoutDrawerLayoutFilter = TwoButtonRecyclerBinding.bind(rootView.findViewById(R.id.layoutDrawerLayoutFilter))
    val layoutDrawerLayoutFilterShare = TwoButtonRecyclerBinding.bind(rootView.findViewById(R.id.layoutDrawerLayoutFilterShare))
    val layoutDrawerLayoutFilterMy = TwoButtonRecyclerBinding.bind(rootView.findViewById(R.id.layoutDrawerLayoutFilterMy))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            LibraryHomeBinding(inflater.inflate(R.layout.library_home_tabs, null, false) as DrawerLayout)
    }
}
