/*
 * Renders one placeholder row that shows either a loading message or an empty view, chosen by
 * LoadingItem.isLoading, on the item's background.
 */
package meltalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HomeSearchUserOrderEmptyBinding
import search.SearchItemBinder

class LoadingDelegate() :
    SearchItemBinder<HomeSearchUserOrderEmptyBinding, LoadingItem>(
        LoadingItem::class.java,
        LoadingInflater
    ) {

    override fun bindBinding(binding: HomeSearchUserOrderEmptyBinding, item: LoadingItem) {
        val root = binding.root
        applyBackground(root, item)
        // Both branches set both views, so exactly one is visible and a reused binding never keeps
        // the other state.
        if (item.isLoading) {
            binding.tvLoading.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.tvLoading.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Supplies the binding to the base class by delegating to the generated inflate.
     */
    private object LoadingInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserOrderEmptyBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserOrderEmptyBinding {
            return HomeSearchUserOrderEmptyBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
