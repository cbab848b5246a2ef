package app.recycler.item

/**
 * Contact-detail row carrying one piece of data under a view type.
 */
open class ContactInfoItem<T>(
    open val data: T,
    override val itemType: Int
) : MultiItem
