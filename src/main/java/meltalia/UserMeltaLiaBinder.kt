/*
 * Renders one benefit card of the user search results: a gradient panel with a footer title, an
 * optional highlighted subtitle, an optional "more" link and a nested list of benefit rows. The
 * nested list uses a multi-type adapter whose three providers each match one row model by class,
 * so item.items may mix text blocks, two-column description rows and service cards. Drawables that
 * don't depend on the item are built once in onBindingCreated. Per-item content, the nested
 * adapter and the link visibility are set in bindBinding.
 */
package meltalia

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.multitype.DefaultMultiTypeAdapter
import app.multitype.ViewBindingItemProvider
import app.res.ColorIds
import app.util5.dp
import app.util5.dpInt
import app.util5.setTextOrHide
import com.ch999.soldalin.home.databinding.HomeSearchUserMeltaLiaBinding
import com.ch999.soldalin.home.databinding.HomeSearchUserMeltaLiaBlockBinding
import com.ch999.soldalin.home.databinding.HomeSearchUserMeltaLiaDescBinding
import com.ch999.soldalin.home.databinding.HomeSearchUserBenefitServiceCardBlockBinding
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData
import search.SearchItemBinder
import ui.spans.RichTextBuilder
import widget.drawable.ShapeFactory

class UserMeltaLiaBinder :
    SearchItemBinder<HomeSearchUserMeltaLiaBinding, MeltaLiaSearchItem>(
        MeltaLiaSearchItem::class.java, HomeSearchUserMeltaLiaBinding::inflate
    ) {

    override fun bindBinding(binding: HomeSearchUserMeltaLiaBinding, item: MeltaLiaSearchItem) {
        val root = binding.root
        applyBackground(root, item)

        binding.footerText.text = item.title
        binding.titleText.setTextOrHide(item.subtitle)

        // The nested adapter is created only on the first bind of a card view. Later binds of the
        // recycled view reuse it and just replace its rows.
        var adapter = binding.recyclerView.adapter as? MeltaLiaListAdapter
        if (adapter == null) {
            adapter = MeltaLiaListAdapter().also { binding.recyclerView.adapter = it }
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        }
        adapter.setList(item.items)

        // A null, empty or blank link hides the "more" view. setOnClickListener is called either
        // way.
        binding.tvMore.visibility = if (item.link.isNullOrBlank()) View.GONE else View.VISIBLE
        setOnClickListener(binding.tvMore, item)
    }

    override fun onBindingCreated(binding: HomeSearchUserMeltaLiaBinding) {
        super.onBindingCreated(binding)
        binding.contentLayout.background = ShapeFactory.createOrientedGradient(
            8.dp.toFloat(), GradientDrawable.Orientation.LEFT_RIGHT,
            Color.parseColor("#F7F8FA"), Color.parseColor("#EEF3FF")
        )

        // Eight values form four x/y radius pairs. Only indices 2–3 and 6–7, the second and fourth
        // pairs, are set to 6dp; the rest stay 0.
        val radii = FloatArray(8)
        radii[2] = 6.dp.toFloat()
        radii[3] = 6.dp.toFloat()
        radii[6] = 6.dp.toFloat()
        radii[7] = 6.dp.toFloat()
        binding.titleText.background = ShapeFactory.createCornerRadiiDrawable(radii, Color.parseColor("#FBECEB"))
    }

    /**
     * Each provider matches one of BenefitTextItem, BenefitDescItem and BenefitServiceItem by
     * class, so rows of any other type have no matching provider here.
     */
    class MeltaLiaListAdapter : DefaultMultiTypeAdapter() {

        init {
            addProvider(BenefitBlockBinder())
            addProvider(BenefitDescBinder())
            addProvider(BenefitServiceBinder())
        }
    }

    /**
     * Row model for a title/content block with an optional discount shown in the subtitle badge.
     */
    class BenefitTextItem(
        val title: CharSequence?,
        val content: CharSequence?,
        val discount: CharSequence? = null,
    )

    class BenefitBlockBinder : ViewBindingItemProvider<HomeSearchUserMeltaLiaBlockBinding, BenefitTextItem>(
        BenefitTextItem::class.java, HomeSearchUserMeltaLiaBlockBinding::inflate
    ) {

        override fun onBindingCreated(binding: HomeSearchUserMeltaLiaBlockBinding) {
            // Uses the same pair layout as the card's title badge: only the second and fourth
            // corner pairs get the radius.
            val roundRadius = 6.dp.toFloat()
            binding.subtitleText.background = ShapeFactory.createCornerRadiiDrawable(
                floatArrayOf(
                    0f, 0f, roundRadius, roundRadius,
                    0f, 0f, roundRadius, roundRadius
                ), Color.parseColor("#FBECEB")
            )
        }

        override fun bindBinding(binding: HomeSearchUserMeltaLiaBlockBinding, item: BenefitTextItem) {
            // A new rounded translucent background is built on every bind, not once per view.
            binding.root.background = ShapeFactory.createRoundedDrawable(
                6.dp.toFloat(),
                Color.parseColor("#B2FFFFFF")
            )

            binding.tvTitle.bindTitle(item.title)
            binding.titleText.text = item.content
            binding.subtitleText.setTextOrHide(item.discount)
        }

        // Titles opening with a '【' bracket get no left padding; padding is left untouched for empty titles
        fun TextView.bindTitle(title: CharSequence?) {
            text = title
            val first = title?.firstOrNull() ?: return
            // For a title such as "【VIP】" the left padding becomes 0, and for "Gold" it becomes
            // 8dp. Top, right and bottom padding are kept.
            val padding = if (first == '【') {
                0
            } else {
                8.dpInt
            }
            setPadding(
                padding, paddingTop, paddingRight, paddingBottom
            )
        }
    }

    /**
     * Two-text row model. maxLines is the default for both sides, and startMaxLines/endMaxLines
     * override each side. For example, BenefitDescItem(a, b, maxLines = 2, endMaxLines = 3) gives
     * start 2 lines and end 3.
     */
    class BenefitDescItem(
        val start: CharSequence?,
        val end: CharSequence?,
        val maxLines: Int = 1,
        val startMaxLines: Int = maxLines,
        val endMaxLines: Int = maxLines,
    )

    class BenefitDescBinder : ViewBindingItemProvider<HomeSearchUserMeltaLiaDescBinding, BenefitDescItem>(
        BenefitDescItem::class.java, HomeSearchUserMeltaLiaDescBinding::inflate
    ) {

        override fun bindBinding(binding: HomeSearchUserMeltaLiaDescBinding, item: BenefitDescItem) {
            // start goes into secondText and end into firstText, so the field names and the view
            // names cross over.
            binding.secondText.text = item.start
            binding.secondText.maxLines = item.startMaxLines
            binding.firstText.text = item.end
            binding.firstText.maxLines = item.endMaxLines
        }
    }

    /**
     * Wraps one service entry from the benefit response as a row for BenefitServiceBinder.
     */
    class BenefitServiceItem(val data: HomeSearchUserBenefitData.MeltaLiaServiceItemData)

    class BenefitServiceBinder : ViewBindingItemProvider<HomeSearchUserBenefitServiceCardBlockBinding, BenefitServiceItem>(
        BenefitServiceItem::class.java, HomeSearchUserBenefitServiceCardBlockBinding::inflate
    ) {

        override fun onBindingCreated(binding: HomeSearchUserBenefitServiceCardBlockBinding) {
            super.onBindingCreated(binding)
            binding.root.background = ShapeFactory.createRoundedDrawable(
                6.dp.toFloat(),
                Color.parseColor("#B2FFFFFF")
            )
        }

        override fun bindBinding(binding: HomeSearchUserBenefitServiceCardBlockBinding, item: BenefitServiceItem) {
            val data = item.data
            binding.thirdView.setTextOrHide(data.name)
            binding.firstText.setTextOrHide(data.deadline)
            // Each of the four label rows is a plain title followed by its value appended in the
            // highlight colour.
            binding.secondText.setTextOrHide(RichTextBuilder(data.discountTitle) {
                appendColorRes(ColorIds.highlight, data.discount)
            })
            binding.sixthText.setTextOrHide(RichTextBuilder(data.recycleTitle) {
                appendColorRes(ColorIds.highlight, data.recycle)
            })
            binding.fifthText.setTextOrHide(RichTextBuilder(data.pointTitle) {
                appendColorRes(ColorIds.highlight, data.point)
            })
            binding.fourthText.setTextOrHide(RichTextBuilder(data.otherTitle) {
                appendColorRes(ColorIds.highlight, data.other)
            })
        }
    }
}
