/*
 * Sets up a search list that keeps only image and video messages and shows them in a four-column
 * grid. It overrides hooks of SearchMessageListHelper: date grouping is turned on, the list view
 * is styled after the base binding setup, and the repository built for the group filters messages
 * with ImageVideoFilter.
 */
package com.ch999.imoa.chat.search.view

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.data.SearchMessageTitleData
import com.ch999.imoa.chat.search.model.repository.DefaultSearchMessageRepository
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.RefreshListBinding
import app.chat.common.extraType
import app.android.util.DensityUtils

internal class SearchMessageByImageHelper(fragment: FragmentHelperFragment<RefreshListBinding>)
    : SearchMessageListHelper(fragment, "图片及视频") {

    override fun isGroupByDate(): Boolean = true

    override fun onBindingReady(binding: RefreshListBinding) {
        super.onBindingReady(binding)
        // Runs after the base setup so this padding and background win; only the left edge gets
        // 10dp, in pixels for the device density.
        binding.list.setPadding(DensityUtils.dpToPx(10), 0, 0, 0)
        binding.list.setBackgroundColor(Color.WHITE)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Four columns per row: a SearchMessageTitleData row uses all 4 spans, so the media item
        // after it always starts a new row.
        return GridLayoutManager(context, 4).apply {
            // Date titles span the whole row, media items take one cell each
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItem(position) is SearchMessageTitleData) 4
                    else 1
                }
            }
        }
    }

    override fun createRepository(groupData: IMGroupData): SearchMessageRepository {
        return DefaultSearchMessageRepository(groupData, 4, predicate = ImageVideoFilter)
    }

    /**
     * Ignores the typed keyword and keeps a message only when its extraType is exactly "image" or
     * "video"; any other value, including a different case, is dropped.
     */
    private object ImageVideoFilter : (IMessage, String) -> Boolean {
        override fun invoke(msg: IMessage, keyword: String): Boolean {
            return msg.extraType == "image" || msg.extraType == "video"
        }
    }
}
