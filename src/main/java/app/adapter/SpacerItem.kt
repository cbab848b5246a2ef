/*
 * Supplies spacer rows for view type 1048593: each is a plain View sized, given margins and
 * coloured from a SpaceConfig. The provider is itself a SpaceConfig, so onCreateViewHolder sizes
 * new views from its own constructor values. convert then reapplies the row item's config when
 * that item implements SpaceConfig.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.item.SpaceConfig
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class SpacerItem(
        override val height: Int = 1,
        override val width: Int = -1,
        override val margin: Int = 0,
        override val marginStart: Int = 0,
        override val marginEnd: Int = 0,
        override val color: Int = 0,
        override val isIgnoreConfig: Boolean = false
) : ItemTypeAdapter<MultiItemEntity>(1048593), SpaceConfig { // item view type of spacer rows
    companion object {

        /**
         * Does nothing when view or config is null or config asks to be ignored; otherwise it sets
         * width, height and side margins, then the background colour.
         */
        fun applyLayoutParams(view: View?, config: SpaceConfig?) {
            view ?: return
            config ?: return
            if (config.isIgnoreConfig) {
                return
            }
            // The params are changed and then assigned back so the view takes the new size. A view
            // with no params is left without them but still gets the colour.
            view.layoutParams?.apply {
                width = config.width
                height = config.height
                if (this is ViewGroup.MarginLayoutParams) {
                    // A nonzero side margin wins over the shared one, e.g. margin 8, marginStart 0
                    // and marginEnd 4 give start 8 and end 4.
                    marginStart = config.marginStart.takeIf {
                        it != 0
                    } ?: config.margin
                    marginEnd = config.marginEnd.takeIf {
                        it != 0
                    } ?: config.margin

                }
            }?.let { view.layoutParams = it }

            view.setBackgroundColor(config.color)
        }

        fun createView(parent: ViewGroup, config: SpaceConfig?):View{
           return View( parent.context).apply {
               // With a null config the view falls back to MATCH_PARENT width and a height of 1
               // pixel.
               layoutParams = RecyclerView.LayoutParams(
                       config?.width ?: RecyclerView.LayoutParams.MATCH_PARENT,
                       config?.height ?: 1
               )
               applyLayoutParams(this,config)
           }
        }

    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Items that are not a SpaceConfig pass null, so the view keeps the size and colour it
        // already has.
        applyLayoutParams(helper.itemView,item as? SpaceConfig)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(createView(parent,this))
    }
}
