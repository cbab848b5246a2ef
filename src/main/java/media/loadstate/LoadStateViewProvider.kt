package media.loadstate

import android.view.View
import android.view.ViewGroup
import app.loadmore.LoadMoreIds
import app.loadmore.LoadMoreLayouts
import app.view.ext2.inflateItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadStateViewProvider:BaseLoadStateViewProvider(){

    /**
     * Each state maps to one child view, found in the holder by its LoadMoreIds id.
     */
    override fun getLoadingView(holder: BaseViewHolder): View? {
        return holder.getView(LoadMoreIds.loadingView)
    }

    override fun getFailView(holder: BaseViewHolder): View? {
        return holder.getView(LoadMoreIds.failView)
    }

    override fun getEndView(holder: BaseViewHolder): View? {
        return holder.getView(LoadMoreIds.endView)
    }

    override fun getCompleteView(holder: BaseViewHolder): View? {
        return holder.getView(LoadMoreIds.completeView)
    }

    /**
     * Inflates LoadMoreLayouts.loadMoreView into parent as the item view.
     */
    override fun createEmptyView(parent: ViewGroup): View? {
        return parent.inflateItemView(LoadMoreLayouts.loadMoreView)
    }

}
