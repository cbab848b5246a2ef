/*
 * Extends SearchItemBinder with a constructor-held AdapterCallback that subclasses can reach while
 * binding search items.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.soldalin.home.search.model.data.HomeSearchItemData
import menu.adapter.AdapterCallback

abstract class CallbackSearchItemBinder<VB : ViewBinding, DATA : HomeSearchItemData>(
    itemDataClass: Class<DATA>,
    private val adapterCallback: AdapterCallback,
    onCreateViewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB
) : SearchItemBinder<VB, DATA>(itemDataClass, onCreateViewBinding) {

    /**
     * Returns the callback passed at construction.
     */
    fun getCallback(): AdapterCallback = adapterCallback

}
