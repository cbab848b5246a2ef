/*
 * Turns user-benefit search data (package, service or recycle) into one search entry with a styled
 * title, an optional subtitle, a link and a list of child rows. Each companion factory builds the
 * header text with RichTextBuilder and passes a lambda that creates the rows. The lambda runs only
 * when items is first read.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData
import meltalia.UserMeltaLiaBinder.BenefitDescItem
import meltalia.UserMeltaLiaBinder.BenefitServiceItem
import meltalia.UserMeltaLiaBinder.BenefitTextItem
import theme.ColorIds
import ui.spans.RichTextBuilder

class MeltaLiaSearchItem(
    val title: CharSequence?,
    val subtitle: CharSequence? = null,
    override val link: String?,
    private val itemProvider: () -> List<Any>,
) : HomeSearchCommonItemData() {
    // Built on first access, then cached.
    private var cachedItems: List<Any>? = null
    /**
     * The first read calls itemProvider and stores its result. Later reads return that stored
     * list, so the provider runs at most once for each instance, and an empty list is stored too.
     */
    val items: List<Any>
        get() = cachedItems ?: itemProvider().also { cachedItems = it }

    companion object {
        fun fromPackage(src: HomeSearchUserBenefitData.MeltaLiaPackageData) = MeltaLiaSearchItem(
            title = RichTextBuilder {
                appendTinted(src.title)
            },
            link = src.link,
            itemProvider = { buildPackageItems(src) },
        )

        fun fromService(src: HomeSearchUserBenefitData.MeltaLiaServiceData) = MeltaLiaSearchItem(
            title = RichTextBuilder {
                appendTinted(src.title)
            },
            link = src.link,
            itemProvider = { buildServiceItems(src) },
        )

        fun fromRecycle(src: HomeSearchUserBenefitData.MeltaLiaRecycleData) = MeltaLiaSearchItem(
            title = RichTextBuilder("在用机型：") {
                appendTinted(src.phoneModel)
            },
            subtitle = RichTextBuilder(src.evaluatePriceTitle) {
                // The space is added only when a title comes before the price, so a price with no
                // title has no leading space.
                if (!src.evaluatePriceTitle.isNullOrEmpty()) appendChar(' ')
                appendTintedRes(ColorIds.price, src.evaluatePrice)
            },
            link = src.link,
            itemProvider = {
                listOf(
                    BenefitTextItem(
                        title = RichTextBuilder(src.avgAddPriceTitle) {
                            appendTintedRes(ColorIds.emphasis, src.avgAddPrice)
                        },
                        content = RichTextBuilder(src.avgHistoryPriceTitle) {
                            appendTintedRes(ColorIds.emphasis, src.avgHistoryPrice)
                        },
                    )
                )
            },
        )

        private fun buildPackageItems(data: HomeSearchUserBenefitData.MeltaLiaPackageData): List<Any> {
            val result = ArrayList<Any>()
            // A null or empty list adds no text rows. Otherwise each entry becomes one
            // BenefitTextItem, in order.
            data.items?.takeIf { it.isNotEmpty() }?.map { it ->
                BenefitTextItem(
                    title = RichTextBuilder {
                        appendTintedRes(ColorIds.emphasis, it.name)
                        // The remaining-count suffix appears only when remainingCount is
                        // non-empty.
                        if (!it.remainingCount.isNullOrEmpty()) {
                            appendText("(剩余")
                            appendTintedRes(ColorIds.emphasis, it.remainingCount)
                            appendText("次)")
                        }
                    },
                    content = it.deadline,
                    discount = if (!it.discountTitle.isNullOrEmpty() || !it.discount.isNullOrEmpty()) {
                        RichTextBuilder {
                            appendText(it.discountTitle)
                            if (!it.discountTitle.isNullOrEmpty()) appendChar(' ')
                            appendTintedRes(ColorIds.price, it.discount)
                        }
                    } else null,
                )
            }?.let { result.addAll(it) }
            // One exchange-rate and preferences row is always appended after the text rows, even
            // when the item list is null.
            result += BenefitDescItem(
                start = RichTextBuilder {
                    appendText(data.exchangeRateTitle)
                    appendTintedRes(ColorIds.emphasis, data.exchangeRate)
                },
                end = RichTextBuilder {
                    appendText(data.preferencesTitle)
                    appendTintedRes(ColorIds.emphasis, data.preferences)
                },
            )
            return result
        }

        private fun buildServiceItems(data: HomeSearchUserBenefitData.MeltaLiaServiceData): List<Any> {
            val result = ArrayList<Any>()
            // Adds one service row per entry, in order. Null items give an empty list.
            data.items?.forEach {
                result += BenefitServiceItem(it)
            }
            return result
        }
    }
}
