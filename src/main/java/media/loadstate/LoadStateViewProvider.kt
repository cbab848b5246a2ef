/*
 * Supplies the load-more footer for a BaseLoadMoreView-driven list. getRootView builds the footer
 * through parent.getItemView with LoadMoreLayouts.loadMoreView. The loading, fail, end and
 * complete getters each look up their child in the holder by a LoadMoreIds id, so that layout must
 * carry all four ids.
 */
package media.loadstate

import android.view.View
import android.view.ViewGroup
import app.loadmore.LoadMoreIds
import app.loadmore.LoadMoreLayouts
import app.view.ext2.getItemView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadStateViewProvider:BaseLoadMoreView(){

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(LoadMoreIds.loadingView)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(LoadMoreIds.failView)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(LoadMoreIds.endView)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(LoadMoreIds.completeView)
    }

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(LoadMoreLayouts.loadMoreView)
    }

}
