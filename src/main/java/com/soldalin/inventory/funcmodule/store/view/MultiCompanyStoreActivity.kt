/*
 * Loads the company list once when the screen is created and shows one pager tab per company.
 * While loading, a progress indicator is shown. On success the list is copied locally, the whole
 * response is published through the view model and the pager is built. On failure the error
 * message appears in a confirm dialog, and confirming it closes the screen.
 */
package com.soldalin.inventory.funcmodule.store.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding4.TabPageBinding
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.soldalin.inventory.bean.MultiCompanyAreaData
import app.company.store.MultiCompanyStoreViewModel
import app.dialog5.DialogUtils
import kotlinx.coroutines.launch
import store.tabs.StorePagerAdapter

class MultiCompanyStoreActivity : SoldalinBaseActivity() {

    private val viewModel: MultiCompanyStoreViewModel by viewModels()

    private lateinit var binding: TabPageBinding

    /**
     * Holds the companies from the last successful load. The pager adapter and the tab titles both
     * read from it by position, so it has to stay in step with the adapter.
     */
    private val companies = mutableListOf<MultiCompanyAreaData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadData()
    }

    private fun loadData() {
        showLoading()
        // lifecycleScope cancels the request when the activity is destroyed and runs the callbacks
        // on the main thread, which setting LiveData.value requires.
        lifecycleScope.launch {
            viewModel.getCompanyStore().onSuccess { listData ->
                companies.clear()
                // A null companys becomes an empty list, so setupPager returns early and the pager
                // is left without an adapter.
                companies.addAll(listData.companys ?: ArrayList())
                viewModel.storeLiveData.value = listData
                this@MultiCompanyStoreActivity.setupPager()
                hideLoading()
            }.onFailure { throwable ->
                hideLoading()
                DialogUtils.showConfirmDialog(
                    this@MultiCompanyStoreActivity,
                    throwable.message, "确定", false
                ) { dlg, _ ->
                    if (dlg != null) {
                        app.util5.DialogUtils.dismiss(dlg)
                    }
                    // Finishing the activity is the only way out of the failure path; no retry is
                    // offered.
                    finish()
                }
            }
        }
    }

    private fun setupPager() {
        if (companies.isEmpty()) return
        binding.pager.adapter = StorePagerAdapter(this, companies)
        // Each tab takes its title from the company at the same index; with two companies, tabs 0
        // and 1 show the names of companies[0] and companies[1].
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = companies[position].companyName
        }.attach()
    }
}
