/*
 * Shared flow for strategies that identify a member before submitting. The subclass validates the
 * input, valid input starts a search, and the result stores either the member or, for an
 * unregistered number, the phone number. onClickOk then either submits the order with the product
 * list or opens registration with request code 40002. A sequence counter drops results from
 * searches that a newer search has replaced.
 */
package home.scan.strategy

import androidx.lifecycle.lifecycleScope
import com.soldalin.home.activity.RegisterActivity
import com.soldalin.home.helper.scan.model.data.SearchMemberData
import com.soldalin.home.helper.scan.model.data.SearchMemberResultData
import kotlinx.coroutines.launch

abstract class MemberVerifyStrategy(provider: StrategyHost, title: CharSequence) : ScanAddOrderStrategy(provider, title) {
    protected var member: SearchMemberData? = null
    protected var phoneNumber: String? = null
    /**
     * Defaults to the private submitEnabled flag. CodeVerifyStrategy overrides it to true, and the
     * value is passed to repository.submitOrder.
     */
    protected open val isSubmitEnabled get() = submitEnabled
    private var submitEnabled = false
    /**
     * Incremented for each search. A finished search whose number no longer matches this counter
     * is discarded.
     */
    private var searchSeq = 0
    protected fun showMemberInfo(
        member: SearchMemberData?,
        errorText: String?,
        phoneNumber: String? = null,
    ) {
        this.member = member
        // The phone number is cleared first, so it survives only when the unregistered branch sets
        // it again.
        this.phoneNumber = null
        if (member != null) {
            // Empty or null names fall through in order: realName, then nickName, then userName,
            // then "". For example, an empty realName and a nickName of "A" display "A，" followed
            // by the level name.
            val realName = member.realName?.takeIf { it.isNotEmpty() }
                ?: member.nickName?.takeIf { it.isNotEmpty() }
                ?: member.userName ?: ""
            val userLevelName = "$realName，${member.userLevelName ?: ""}"
            setErrorText(userLevelName)
        } else {
            var displayedErrorText = errorText
            // 未注册的号码记下来，点击确定时跳转注册
            if ((displayedErrorText ?: "").contains("未注册")) {
                this.phoneNumber = phoneNumber
                displayedErrorText = "未注册会员，点击确定去注册"
            }
            setErrorText(displayedErrorText)
        }
    }

    protected abstract val errorMessage: String

    protected abstract fun isValidInput(keywords: String): Boolean
    protected abstract suspend fun searchMember(text: String): Result<SearchMemberResultData>
    private fun submitOrder(data: SearchMemberData) {
        activity.lifecycleScope.launch {
            showLoading()
            // The loading overlay is hidden before handleResult runs, whatever the outcome.
            val result = repository.submitOrder(data, isSubmitEnabled, productList)
            dismissLoading()
            handleResult(result)
        }
    }

    override fun onClickOk() {
        val member = this.member
        if (member != null) {
            submitOrder(member)
        } else {
            val phoneNumber = this.phoneNumber
            if (!phoneNumber.isNullOrEmpty()) {
                // The same code 40002 is matched in AddOrderDialog.onPostEvent, which re-queries
                // the current input.
                RegisterActivity.start(activity, phoneNumber, 40002)
            }
        }
    }

    override fun onInputChanged(
        keywords: String,
        ensure: Boolean
    ) {
        // Each change first clears the member and phone number through showMemberInfo(null,
        // errorText). Empty input shows no text, valid input shows nothing until the search
        // returns, and invalid input shows errorMessage.
        var errorText: String? = null
        when {
            keywords.isEmpty() -> setButtonEnabled(false)
            isValidInput(keywords) -> {
                setButtonEnabled(true)
                search(keywords)
            }
            else -> {
                setButtonEnabled(false)
                errorText = errorMessage
            }
        }
        showMemberInfo(null, errorText)
    }

    private fun search(text: String) {
        val seq = ++searchSeq
        activity.lifecycleScope.launch {
            showLoading()
            val result = searchMember(text)
            dismissLoading()
            // Loading is hidden even for a stale result, but only the latest search may change the
            // member. For example, if search 1 finishes after search 2 has started, seq 1 ≠ 2 and
            // its result is dropped.
            if (seq != searchSeq) return@launch
            // On failure the searched text is passed as the phone number, so an "未注册" message
            // keeps that text for registration.
            result.exceptionOrNull()?.let {
                showMemberInfo(null, it.localizedMessage, text)
            }
            result.onSuccess {
                // If customerBasicInfo is null, showMemberInfo receives null for both member and
                // error text, so no member is set and the error text is set to null.
                showMemberInfo(it.customerBasicInfo, null)
            }
        }
    }
}
