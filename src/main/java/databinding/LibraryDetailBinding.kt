package databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.google.android.material.tabs.TabLayout

/** A shared library document's detail (layout library_share_detail): title, info line, tabs and the comment bar. */
class LibraryDetailBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    val titleBar: CustomToolBar = rootView.findViewById(R.id.titleBar)
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val tvTypeName: TextView = rootView.findViewById(R.id.tvTypeName)
    val tvUpdateTime: TextView = rootView.findViewById(R.id.tvUpdateTime)
    val tvReadCount: TextView = rootView.findViewById(R.id.tvReadCount)
    val tabLayout: TabLayout = rootView.findViewById(R.id.tabLayout)
    val viewPager: ViewPager = rootView.findViewById(R.id.viewPager)
    val bottomBar = BottomBar(rootView.findViewById(R.id.bottomBar))

    /** The comment bar: add a comment, the comment list with its count, collect and like. */
    class BottomBar(val root: View) {
        val tvAddComment: TextView = root.findViewById(R.id.tv_add_comment)
        val ivComment: ImageView = root.findViewById(R.id.iv_comment)
        val tvCommentCount: TextView = root.findViewById(R.id.tvCommentCount)
        val ivCollect: ImageView = root.findViewById(R.id.iv_collect)
        val ivLike: ImageView = root.findViewById(R.id.iv_like)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            LibraryDetailBinding(inflater.inflate(R.layout.library_share_detail, null, false))
    }
}
