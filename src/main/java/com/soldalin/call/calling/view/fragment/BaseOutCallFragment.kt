/*
 * Base list screen for outbound-call pages. A subclass supplies the adapter and assigns viewModel,
 * and this class wires them into two parts: a list helper over the refresh list, and a filter
 * presenter over the search bar and, when hosted by OutCallMainActivity, its drawer. Both helper
 * and filterPresenter are lazy and read viewModel when first built, so initViewModel must run
 * before either is touched. Filter changes go from the presenter's callback into viewModel.params
 * and then back to the helper to load again.
 */
package com.soldalin.call.calling.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SearchBarBinding
import app.calling.ui.OutCallEnumHelper
import call.viewmodel.BaseOutCallViewModel
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.call.calling.helper.BaseOutCallFragmentHelper
import com.soldalin.call.calling.view.activity.OutCallMainActivity

/**
 * 外呼通话基础Fragment
 */
abstract class BaseOutCallFragment<T> : BaseViewBindingFragment<SearchBarBinding>() {

    lateinit var viewModel: BaseOutCallViewModel<T>

    /**
     * Built once, on first access in onViewCreated, so createAdapter runs only once per fragment
     * instance.
     */
    val helper: BaseOutCallFragmentHelper<T> by lazy {
        BaseOutCallFragmentHelper(
            this,
            binding.refreshList,
            viewModel,
            createAdapter()
        )
    }

    val filterPresenter: OutCallEnumHelper<T> by lazy {
        val activity = requireActivity()
        // Null when the host is any other activity, so the presenter then gets no drawer.
        val drawer = (requireActivity() as? OutCallMainActivity)?.drawerBinding
        // The incoming map replaces the view model's params as a mutable copy. A filter change
        // dispatches a load with true, and any other change reloads the list.
        val callback: (isFilter: Boolean, params: Map<String, Any>) -> Unit = { isFilter: Boolean, params: Map<String, Any> ->
            viewModel.params = params.toMutableMap()
            if(isFilter){
                helper.dispatchLoad(true)
            } else {
                helper.reload()
            }
        }
        OutCallEnumHelper(
            activity,
            this,
            binding.searchImage,
            binding.searchView,
            drawer,
            viewModel,
            callback
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?)
            = SearchBarBinding.inflate(inflater, container, false)

    abstract fun createAdapter():BaseQuickAdapter<T, *>

    abstract fun initViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list helper needs the view model; it then loads the first page on resume.
        initViewModel()
        helper.init()
    }

    override fun onStart() {
        super.onStart()
        // Reassigns the same view model before filterPresenter is read. The presenter is built on
        // the first start only, but init is called on every start.
        initViewModel()
        filterPresenter.init()
    }

}
