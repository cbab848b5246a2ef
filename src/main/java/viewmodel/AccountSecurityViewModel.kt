package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.user.module.account.model.data.CancelAccountData
import com.ch999.soldalin.user.module.account.model.repository.AccountRepository

/** The account security screen: whether (and where) the account can be cancelled. */
class AccountSecurityViewModel : BaseViewModel<BaseActivity>() {

    private val repository = AccountRepository()

    private val cancelAccount = MutableLiveData<Result<CancelAccountData>>()

    fun cancelAccountData(): LiveData<Result<CancelAccountData>> = cancelAccount

    /** Asks the tenant whether the signed-in account may be cancelled; the answer reaches cancelAccountData(). */
    override fun loadData() {
        repository.verifyCancelPermission(cancelAccount)
    }
}
