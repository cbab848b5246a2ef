/*
 * Shows a toolbar screen whose title and left panel come from the view model's cancel-account
 * result. Taps go to a password-revision page or to the URL that result returned. onCreate wires
 * the clicks, subscribes to the result, and only then asks the view model to load. onResult stores
 * the URL that onUrlClick later reads.
 */
package com.ch999.soldalin.user.module.account.view.activity

import android.os.Bundle
import androidx.core.view.isVisible
import app.base.mvp.BaseViewModelActivity
import app.databinding2.ToolbarLayoutBinding
import router.Router
import viewmodel.AccountSecurityViewModel
import com.ch999.soldalin.user.module.account.model.data.CancelAccountData

class AccountSecurityActivity : BaseViewModelActivity<AccountSecurityViewModel>() {

    private var binding: ToolbarLayoutBinding? = null

    private var url : String? = null

    override fun getViewModelClass(): Class<AccountSecurityViewModel> {
        return AccountSecurityViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //点击事件监听
        bindClickListeners()
        //观察注销账户涉及的结果
        observeCancelAccount()
        viewModel?.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Throws if called before onCreate inflates the view or after onDestroy clears it.
     */
    private fun getBinding(): ToolbarLayoutBinding {
        return binding!!
    }

    private fun bindClickListeners() {
        getBinding().rightPanel.setOnClickListener {
            onRevisePasswordClick()
        }
        getBinding().leftPanel.setOnClickListener {
            onUrlClick()
        }
    }

    private fun observeCancelAccount() {
        viewModel?.cancelAccountData()?.observe(this) {
            onResult(it)
        }
    }

    /**
     * Only a success updates the screen, so a failure leaves the title and panel as they were. A
     * null name falls back to a fixed title, and a null or empty URL hides the left panel.
     */
    private fun onResult(result: Result<CancelAccountData>) {
        result.onSuccess { callData ->
            url = callData.url
            getBinding().titleView.text = callData.name?:"账号注销"
            getBinding().leftPanel.isVisible = !url.isNullOrEmpty()
        }
    }

    private fun onRevisePasswordClick() {
        val bundle  = Bundle()
        bundle.putInt("from",2)
        Router.RouteBuilder()
            .path("app/revisePassword")
            .bundle(bundle)
            .context(context)
            .navigate()
    }


    private fun onUrlClick() {
        // A tap before any successful result finds url null and does nothing.
        if (url != null) {
            Router.RouteBuilder()
                .path(url!!)
                .from(this)
                .navigate()
        }
    }
}
