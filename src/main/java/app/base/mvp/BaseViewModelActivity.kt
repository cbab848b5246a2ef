package app.base.mvp

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel
import com.blankj.utilcode.util.Utils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

/**
 * Activity that creates a view model of [getViewModelClass] in [onCreate], binds it to itself
 * and lets it load its data.
 */
abstract class BaseViewModelActivity<T : BaseViewModel<*>> : SoldalinBaseActivity(), BaseActivity {

    /**
     * Stays null until onCreate, and always null when getViewModelClass returns null.
     */
    var viewModel: T? = null
        private set

    /** View model class of this activity; `null` skips creating one. */
    abstract fun getViewModelClass(): Class<T>?

    /**
     * When `true`, the view model is taken from this activity's [ViewModelProvider];
     * otherwise a new one is created with the application's factory.
     */
    open val isActivityScoped: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate. setView comes before loadData so loading can reach the view.
        getViewModelClass()?.let { vmClass ->
            val vm = if (isActivityScoped) {
                ViewModelProvider(this).get(vmClass)
            } else {
                // The factory builds a new instance on every onCreate, so the view model is not
                // kept across recreation.
                ViewModelProvider.AndroidViewModelFactory(Utils.getApp())
                    .create(vmClass)
            }
            viewModel = vm
            vm?.attachView(this)
            viewModel?.loadData()
        }
    }
}
