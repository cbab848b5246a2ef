/*
 * Shows each search-history keyword as one row's subtitle text, with no click handling or other
 * fields bound.
 */
package home.search

import app.multitype.BindingProviderAdapter
import com.ch999.soldalin.home.databinding.HomeSearchHistoryItemBinding

class SearchHistoryAdapter : BindingProviderAdapter<HomeSearchHistoryItemBinding, String>(HomeSearchHistoryItemBinding::inflate) {

    override fun bindItem(binding: HomeSearchHistoryItemBinding, item: String) {
        binding.subtitleView.text = item
    }

}
