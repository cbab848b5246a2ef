/*
 * Binds each cutting-film entry to a row showing its title, its product ID prefixed with "ID:",
 * and an image.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.resources.ids.Layouts
import app.resources.ids.ResDrawable
import app.resources.ids.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.CuttingFilmData

/**
 * 裁膜列表适配器。
 */
class CuttingFilmAdapter(data: MutableList<CuttingFilmData>) :
    BaseQuickAdapter<CuttingFilmData, BaseViewHolder>(Layouts.itemCuttingFilm, data) {

    override fun convert(holder: BaseViewHolder, item: CuttingFilmData) {
        holder.setText(ViewIds.tvCuttingFilmTitle, item.title)
        val ivIcon = holder.getView<ImageView>(ViewIds.ivCuttingFilm)
        holder.getView<TextView>(ViewIds.tvCuttingFilmId).text = "ID:" + item.productId
        // A null or empty image string loads the placeholder resource directly. Otherwise the URL
        // is loaded with that same placeholder passed along.
        if (TextUtils.isEmpty(item.image)) {
            ImageLoader.loadResource(ResDrawable.cuttingPlaceholder, ivIcon)
        } else {
            ImageLoader.loadUrlWithPlaceholder(item.image, ivIcon, ResDrawable.cuttingPlaceholder)
        }
    }
}
