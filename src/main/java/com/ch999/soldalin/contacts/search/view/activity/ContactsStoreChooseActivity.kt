/*
 * Shows store and department search results and lets the user pick a department, which goes back
 * to the caller as the activity result. At start it fills the list from the JSON and keyword
 * passed in the intent and puts that keyword in the search box. Each later keyword change starts a
 * view-model search and cancels the one before it, so only the newest search writes to the list.
 * searchEnabled stays false until autoSearchDebounce has passed after setup, and while false,
 * errors are not shown and existing rows are kept.
 */
package com.ch999.soldalin.contacts.search.view.activity

import errors.ErrorReporter
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchLineData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchTitleData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchType
import com.chad.library.adapter.base.entity.MultiItemEntity
import adapter.StoreAdapter
import app.binding8.LinearToolbarListBinding
import app.recycler.item.ImageTextItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import res.DrawableRes
import res.LabelLayoutRes
import res.StringRes
import contacts.viewmodel.ContactsViewModel

class ContactsStoreChooseActivity : SoldalinBaseActivity() {
    companion object {}

    private var binding: LinearToolbarListBinding? = null
    /**
     * Throws if called before onCreate has set binding.
     */
    private fun getBinding(): LinearToolbarListBinding = binding!!

    private val viewModel by viewModels<ContactsViewModel>()
    private var keyword: String? = null
    /**
     * Read when a search starts, so a search started before the delay ends keeps false even if it
     * finishes later.
     */
    private var searchEnabled = false
    private var searchJob: Job? = null

    /**
     * Filled once from the intent and shown as the first list.
     */
    private val items = mutableListOf<MultiItemEntity>()

    private val storeAdapter by lazy {
        StoreAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearToolbarListBinding.inflate(layoutInflater)
        this.setContentView(getBinding().root)
        loadIntentData()
        initViews()
    }

    private fun loadIntentData() {
        keyword = intent?.getStringExtra("key")
        val json = intent?.getStringExtra("data")
        json?.let {
            // A parse failure is reported and leaves items empty, so the empty view shows.
            try {
                items.addAll(
                    buildSearchItems(
                        GsonUtils.fromJson(
                            it,
                            ContactsSearchResultData::class.java
                        ), keyword
                    )
                )
            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
            }
        }
    }

    private fun initViews() {
        getBinding().list.adapter = storeAdapter

        storeAdapter.setEmptyView(LabelLayoutRes.emptyLayout)
        storeAdapter.setList(items)

        storeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = storeAdapter.data.getOrNull(position)
            // Only department rows return a result, so taps on titles, lines and stores do
            // nothing.
            if (item is ContactsSearchDepartData) {
                val intent = Intent()
                intent.putExtra("data", item)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        val searchInput = getBinding().header.searchView
        searchInput.apply {
            binding.input.hint = "搜索"
            inputChange = { keywords, _, enabled ->
                if (enabled) {
                    KeyboardUtils.hideSoftInput(this@ContactsStoreChooseActivity)
                }

                if (keywords.isEmpty()) {
                    // Cancelling stops an older search from replacing the placeholder after the
                    // box is cleared.
                    searchJob?.cancel()
                    storeAdapter.setList(
                        listOf(
                            ImageTextItem(
                                DrawableRes.emptyIcon,
                                StringRes.emptySearchResult
                            )
                        )
                    )
                    storeAdapter.notifyDataSetChanged()
                } else {
                    searchContacts(keywords, searchEnabled)
                }
            }
        }
        searchInput.apply {
            // Shows the keyword from the intent in the box, next to the results already loaded
            // from the intent.
            binding.input.setText(keyword)

            val duration = autoSearchDebounce
            postDelayed({
                searchEnabled = true
            }, duration.toLong())
        }
    }

    // 搜索联系人
    private fun searchContacts(key: String, enabled: Boolean) {
        searchJob?.cancel()
        // Each search keeps its own list, so a cancelled job never writes part of its results.
        searchJob = lifecycleScope.launch {
            val list = mutableListOf<MultiItemEntity>()
            val result = viewModel.awaitSearchContacts(key)
            // A replaced search still returns (its cancellation comes back as a failed result):
            // it ends here and leaves the list to the newer one.
            ensureActive()
            if (result.isSuccess) {
                list.addAll(buildSearchItems(result.getOrNull(), key))
                // A successful search with no stores and no departments shows the placeholder
                // rather than a blank list.
                if (list.isEmpty()) {
                    list.add(
                        ImageTextItem(
                            DrawableRes.emptyIcon,
                            StringRes.emptySearchResult
                        )
                    )
                }
            }
            val exception = result.exceptionOrNull()
            // Errors are shown only once searching is enabled. Before that the list stays empty,
            // and the check below can keep the old rows.
            if (exception != null && enabled) {
                list.add(ImageTextItem(DrawableRes.emptyIcon, text = exception.message))
            }
            // Replaces rows when enabled, when there is something to show, or when nothing is
            // shown yet. For example, if a search fails before the delay ends while the intent
            // results are shown, enabled is false, list is empty and data is not, so those results
            // stay.
            if (enabled || list.isNotEmpty() || storeAdapter.data.isEmpty()) {
                storeAdapter.setList(list)
                storeAdapter.notifyDataSetChanged()
            }
        }
    }

    // 构造搜索结果列表
    private fun buildSearchItems(
        data: ContactsSearchResultData?,
        searchKey: String?
    ): List<MultiItemEntity> {
        // Builds rows in this order: store title, stores, a line if stores were added, department
        // title, departments, then a closing line. Null or empty data gives an empty list.
        val search = mutableListOf<MultiItemEntity>()

        // 门店列表
        data?.storeList?.let { storeList ->
            if (storeList.isNotEmpty()) {
                search.add(
                    ContactsSearchTitleData(
                        "门店"
                    )
                )
                storeList.forEachIndexed { index, storeData ->
                    storeData.apply {
                        // Only the final row gets true. With 3 stores, only index 2 is marked.
                        isLast = index == storeList.size - 1
                        // A null key is stored as an empty string.
                        this.searchKey = searchKey ?: ""
                        itemType = ContactsSearchType.STORE
                    }
                }
                search.addAll(storeList)
            }
        }

        // 部门列表
        data?.departList?.let { departList ->
            if (departList.isNotEmpty()) {
                // The line only separates the two sections, so there is no leading line when there
                // are no stores.
                if (search.isNotEmpty()) {
                    search.add(
                        ContactsSearchLineData()
                    )
                }
                search.add(
                    ContactsSearchTitleData(
                        "部门"
                    )
                )
                departList.forEachIndexed { index, departData ->
                    departData.apply {
                        isLast = index == departList.size - 1
                        this.searchKey = searchKey ?: ""
                        itemType = ContactsSearchType.DEPART
                    }
                }
                search.addAll(departList)
                // A closing line always follows a non-empty department section.
                search.add(
                    ContactsSearchLineData()
                )
            }
        }

        return search
    }
}
