/*
 * Turns a list of BannerData into rounded image pages for a youth Banner. onCreateHolder builds
 * each page in code as a full-size RCImageView with 4 dp corners. onBindView loads the item's
 * image URL into that view with a fixed placeholder, and the scale type depends on whether a URL
 * is present.
 */
package store.detail.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.ch999.soldalin.contacts.common.model.data.BannerData
import com.gcssloop.widget.RCImageView
import com.youth.banner.adapter.BannerAdapter as YouthBannerAdapter
import app.image.ImageLoader
import storeres.ContactsColors
import app.android.util.DensityUtils

class BannerAdapter(data: List<BannerData>) :
    YouthBannerAdapter<BannerData, BannerViewHolder>(data) {

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val itemView = RCImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setRadius(DensityUtils.dp(4))
        }
        return BannerViewHolder(itemView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerData?,
        position: Int,
        size: Int
    ) {
        val itemView = holder?.itemView
        // Views made in onCreateHolder are RCImageView. This check also skips a null holder.
        if (itemView is ImageView) {
            loadImage(
                itemView,
                data?.image,
                ContactsColors.bannerPlaceholder
            )
        }

    }

    /**
     * With no URL, the placeholder is fitted whole; with a URL, the image fills the view and is
     * cropped. The URL is passed to the loader even when it is null or empty.
     */
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        if(url.isNullOrEmpty()){
            view.scaleType = ImageView.ScaleType.FIT_CENTER
        }else{
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        ImageLoader.loadUrlWithPlaceholder(
            url,
            view,
            placeholder
        )
    }
}
