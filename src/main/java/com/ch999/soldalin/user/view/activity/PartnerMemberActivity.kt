/*
 * Lets the user search one company's partner members and pick one, which goes back to the caller
 * as the "result" extra with RESULT_OK. Typed text and the keyboard search action both pass
 * through fetchMembers to the view model. Only the typed path is debounced, and only the keyboard
 * path trims the text and shows the loading dialog. The observed partnerMembersResult hides the
 * dialog and refills memberList. The adapter shows that same list and the click handler indexes
 * it. onDestroy cancels the typing subscription.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.PartnerMemberAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import com.ch999.soldalin.user.bean.PartnerMemberData
import app.databinding2.SearchToolbarBinding
import app.util5.ColorUtils
import loading.LoadingUtils
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import java.util.concurrent.TimeUnit
import res.R
import app.util4.KeyboardUtils2
import app.user.presenter.PartnerMemberViewModel
import app.ui4.DialogUtils
import app.ui4.LoadingDialog

class PartnerMemberActivity : BaseViewModelActivity<PartnerMemberViewModel>() {
    private lateinit var binding: SearchToolbarBinding
    /**
     * The single list behind both the adapter and the click positions; each result clears and
     * refills it in place instead of replacing it.
     */
    private val memberList: ArrayList<PartnerMemberData> = arrayListOf()
    private val adapter by lazy { PartnerMemberAdapter() }
    /**
     * Comes from the "companyId" extra and is passed to the view model unchanged, so it is null
     * when the caller sets no such extra.
     */
    private var companyId: String? = ""
    private var searchSubscription: Subscription? = null

    /**
     * Built on first use; the observer's hideLoading touches it on every result, even for typed
     * searches that never showed it.
     */
    private val loadingHelper by lazy { LoadingDialog(this) }

    override fun getViewModelClass(): Class<PartnerMemberViewModel> =
        PartnerMemberViewModel::class.java

    private fun readCompanyId() {
        companyId = intent.getStringExtra("companyId")
    }

    private fun setupRecycler() {
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter

        // The adapter shows this view whenever its list is empty, which covers both a search with
        // no matches and the error branch that clears the list.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "抱歉，没有查询到数据"
        adapter.setEmptyView(emptyView)
        focusSearchInput()
    }

    /**
     * skip(1) drops the value textChanges emits on subscribe, so no search runs before the user
     * types; debounce(200 ms) means typing "abc" quickly sends one search for "abc", untrimmed.
     */
    private fun setupSearch() {
        // Searches again while the user types, without the loading dialog
        searchSubscription = RxTextView.textChanges(binding.searchInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    fetchMembers(text.toString(), false);
                }

        // Only IME_ACTION_SEARCH searches, and the listener always returns false, so the default
        // editor action still runs afterwards.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils2.hideSoftInputForView(this, binding.searchInput)
                // The text is trimmed here, so "  li " searches "li", while the typing path sends
                // it as typed.
                fetchMembers(binding.searchInput.text.toString().trim(), true)
            }
            false
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            setResult(RESULT_OK, Intent().putExtra("result", memberList[position]))
            finish()
        }
    }

    private fun fetchMembers(keyword: String, showLoading: Boolean){
        if (showLoading) {
            LoadingUtils.showLoading(loadingHelper)
        }
        viewModel?.loadPartnerMembers(companyId, keyword);
    }

    private fun observeMembers() {
        // Each emission is a Result, and the dialog is hidden before either branch runs.
        viewModel?.partnerMembersResult?.observe(this) {
            LoadingUtils.hideLoading(loadingHelper)

            it.onSuccess { newList ->
                memberList.clear()
                // Refilling the same list keeps click positions matching the rows the adapter
                // shows.
                memberList.addAll(newList)
                adapter.setList(memberList)
            }

            // On failure the message is shown and the list is emptied, so the empty view replaces
            // any stale rows.
            it.exceptionOrNull()?.let { exception ->
                DialogUtils.showWarningOkDialog(this, exception.message, false)
                memberList.clear();
                adapter.setList(memberList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecycler()
        setupSearch()
        observeMembers()
        // Reading companyId after the observers is still in time, because no search can fire
        // before the user types or presses search.
        readCompanyId()
    }

    override fun onDestroy() {
        // Stops debounced searches from reaching the view model once the screen is gone.
        searchSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun focusSearchInput() {
        KeyboardUtils2.focusWithAdjustResize(this, binding.searchInput)
    }
}
