/*
 * Binds the store detail header: the department's name, code and opening date, plus an image
 * banner with a page counter. bindItem builds a BannerAdapter from the department's banner list,
 * sets the counter to the first page, and attaches a page listener that updates the counter. It
 * also attaches a click listener that opens ImageGalleryActivity at the tapped image. The listener
 * and updateBannerIndicator use the same binding and list that were given to the adapter.
 */
package store.detail.adapter

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.MultiItemBindingAdapter
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.contacts.common.model.data.BannerData
import com.ch999.soldalin.store.detail.model.model.StoreDetailHeaderData
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import app.ui.binding.BannerBinding
import storeres.ContactsSizes
import storeres.ContactsStrings

class StoreDetailHeaderAdapter : MultiItemBindingAdapter<BannerBinding, StoreDetailHeaderData>(
    1
) {

    override val itemClass: Class<StoreDetailHeaderData> = StoreDetailHeaderData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BannerBinding =
        BannerBinding.inflateWithParent(
            inflater, parent, false
        )

    override fun bindItem(
        binding: BannerBinding,
        item: StoreDetailHeaderData
    ) {

        val store = item.department
        val context = binding.root.context
        binding.infoBlock.labelView.text = store.departName
        // The label size is given in pixels because getDimension already returns pixels.
        binding.infoBlock.labelView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(ContactsSizes.headerTextSize)
        )
        binding.titleView.text =
            context.getString(ContactsStrings.departCodeFormat, store.departCode)
        // The code line and the date line are hidden when their value is null or empty, but their
        // text is still set from the format.
        binding.titleView.isVisible = !store.departCode.isNullOrEmpty()
        binding.subtitleView.text =
            context.getString(ContactsStrings.openingDateFormat, store.openingDate)
        binding.subtitleView.isVisible = !store.openingDate.isNullOrEmpty()

        // A null or empty banner list becomes one default BannerData, so the banner always has at
        // least one page; the counter is shown only with two or more pages.
        val banner = store.banner?.takeIf { it.isNotEmpty() } ?: arrayListOf(BannerData.create())
        binding.detailView.isVisible = banner.size > 1
        // This is an unchecked cast, needed so that setAdapter accepts a BannerAdapter.
        val bannerView = binding.bannerView as Banner<BannerData, BannerAdapter>
        bannerView.setAdapter(BannerAdapter(banner))
        updateBannerIndicator(binding, banner, 0)
        bannerView.addOnPageChangeListener(BannerPageChangeListener(binding, banner))
        // Every image URL, nulls included, is collected in banner order and sent as "source", with
        // the tapped index as "position", so the gallery's index matches the page.
        bannerView.setOnBannerListener { _, position ->
            val intent = Intent(context, ImageGalleryActivity::class.java)
            val images = ArrayList<String?>()
            for (data in banner) {
                images.add(data.image)
            }
            intent.putStringArrayListExtra("source", images)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

    }

    override fun getDataClass(): Class<StoreDetailHeaderData> = itemClass

    /**
     * Refreshes the indicator when a page is selected. Scroll and state callbacks are ignored.
     */
    private class BannerPageChangeListener(
        private val binding: BannerBinding,
        private val banner: List<BannerData>
    ) : OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            updateBannerIndicator(binding, banner, position)
        }

        override fun onPageScrolled(
            position: Int,
            offset: Float,
            offsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    companion object {
        /**
         * position is 0-based; the format receives position + 1 and the list size. For example,
         * the second of three pages gives 2 and 3.
         */
        private fun updateBannerIndicator(
            binding: BannerBinding,
            banner: List<BannerData>,
            position: Int
        ) {
            binding.detailView.text = binding.detailView.context.getString(
                ContactsStrings.bannerIndexFormat, position + 1,
                banner.size
            )
        }
    }

}
