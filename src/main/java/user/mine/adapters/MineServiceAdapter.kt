/*
 * Binds one service tile: background resource, title, and a whole-tile click that opens the item's
 * link. The click also logs the same "mine-menu-click" event that the mall card uses, labelled
 * with the tile's title.
 */
package user.mine.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding2.ImageTextBinding
import app.statistics2.StatisticsManager
import app.util4.PageRouter
import com.ch999.soldalin.user.bean.MineServiceBean

class MineServiceAdapter : MultiItemBindingAdapter<ImageTextBinding, MineServiceBean>(2) {
    override fun bindBinding(binding: ImageTextBinding, item: MineServiceBean) {
        binding.containerLayout.setBackgroundResource(item.bgRes)
        binding.textView.text = item.title
        // The listener is replaced on every bind, so a recycled tile opens and logs the item it
        // currently shows.
        binding.root.setOnClickListener {
            PageRouter.openUrl(context, item.link)
            StatisticsManager.instance.recordEvent("mine-menu-click", "", "我的-${item.title}")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageTextBinding {
        return ImageTextBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<MineServiceBean> {
        return MineServiceBean::class.java
    }
}
