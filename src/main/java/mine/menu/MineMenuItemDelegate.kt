/*
 * Binds a menu entry to an image-and-text row and routes taps on it. A link containing
 * app/updateLog opens the upgrade log screen directly. Any other link, including null, goes to the
 * page router. Each tap also records a statistics event labelled with the menu name.
 */
package mine.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding2.ImageTextItemBinding
import app.image.ImageLoader
import app.intent.IntentLauncher
import app.statistics2.StatisticsManager
import app.util4.PageRouter
import com.ch999.soldalin.user.bean.MineMenuItemBean
import com.ch999.upgrade.UpgradeLogActivity

class MineMenuItemDelegate : MultiItemBindingAdapter<ImageTextItemBinding, MineMenuItemBean>(1) {

    override fun bindBinding(binding: ImageTextItemBinding, item: MineMenuItemBean) {
        // A null menu name shows as empty text.
        binding.text.text = item.menuName ?: ""
        // A nonzero iconRes takes precedence over icon, and icon is loaded only when iconRes is 0.
        if (item.iconRes != 0) {
            ImageLoader.loadResource(item.iconRes, binding.image)
        } else {
            ImageLoader.loadImage(item.icon, binding.image)
        }
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

    private fun onItemClick(item: MineMenuItemBean) {
        val isUpdateLog = item.link?.contains("app/updateLog") == true
        if (isUpdateLog) {
            IntentLauncher.startActivity(context, UpgradeLogActivity::class.java)
        } else {
            PageRouter.openUrl(context, item.link)
        }
        StatisticsManager.recordEvent("mine-menu-click", "", "我的-${item.menuName}")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageTextItemBinding {
        return ImageTextItemBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<MineMenuItemBean> {
        return MineMenuItemBean::class.java
    }

}
