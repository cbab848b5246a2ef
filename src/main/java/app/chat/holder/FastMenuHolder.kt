/*
 * Resolves a quick-menu row's views in the constructor: an image, a sliding tab strip, a view
 * pager and three menu containers. The existing comments call two of the containers old layouts
 * and one a new layout. This holder only looks these views up; it neither links the strip to the
 * pager nor picks a container.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.resources.viewids.ViewIds
import com.flyco.tablayout.SlidingTabLayout

class FastMenuHolder(itemView: View) : BaseMessageHolder(itemView) {
    var imageView: ImageView = itemView.findViewById(ViewIds.img)
    var pagerStrip: SlidingTabLayout = itemView.findViewById(ViewIds.pagerStrip)
    var itemViewFlipper: ViewPager = itemView.findViewById(ViewIds.itemViewFlipper)
    var fastMenuLayout: LinearLayout = itemView.findViewById(ViewIds.ll_fast_menu) // 快捷菜单老版本布局
    var fastMenuOldLayout: LinearLayout = itemView.findViewById(ViewIds.view_fast_menu_old) // 快捷菜单新版本老布局
    var fastMenuNewCard: CardView = itemView.findViewById(ViewIds.view_fast_menu_new) // 快捷菜单新版本新布局
}
