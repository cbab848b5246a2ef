package base

import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.BaseViewModel

/**
 * An activity whose presenter is the view model of [presenterClass]: [BaseViewModelActivity]
 * creates it in onCreate; [presenterOrNull] hands it out.
 */
abstract class BasePresenterActivity<P : BaseViewModel<*>> : BaseViewModelActivity<P>() {

    abstract fun presenterClass(): Class<P>

    override fun getViewModelClass(): Class<P>? = presenterClass()

    /** The presenter, or null before onCreate. */
    fun presenterOrNull(): P? = viewModel
}
