/*
 * Marker interface that gives list items the MultiItemEntity item-type contract.
 */
package app.recycler.item

import com.chad.library.adapter.base.entity.MultiItemEntity

interface MultiItem : MultiItemEntity
