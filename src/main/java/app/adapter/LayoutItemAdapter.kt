/*
 * Item provider bound to one layout resource. It checks each list item of type S against the class
 * from getDataClass() and passes matches, cast to T, to convertItem; items of any other class are
 * logged and skipped.
 */
package app.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LayoutItemAdapter<T : S, S>(
        itemViewType: Int,
        @LayoutRes private val layoutId2: Int
) : ItemTypeAdapter<S>(
        itemViewType
) {

    override val layoutId: Int
        get() = layoutId2

    /** The bound class as a property; subclasses give either this or getDataClass(). */
    open val itemClass: Class<T>? get() = null

    /**
     * Throws IllegalStateException when a subclass neither sets itemClass nor overrides this
     * method.
     */
    open fun getDataClass(): Class<T> = itemClass ?: error("${javaClass.name} names no item class")

    override fun convert(helper: BaseViewHolder, item: S) {
        if (getDataClass().isInstance(item)) {
            val o = getDataClass().cast(item) ?: return
            convertItem(helper, o)
        } else {
            log("$item is not ${getDataClass()}")
        }
    }

    abstract fun convertItem(helper: BaseViewHolder, item: T)

}
