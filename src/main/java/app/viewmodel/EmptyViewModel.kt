/*
 * A view model for the base activity type that loads no data.
 */
package app.viewmodel

import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel

class EmptyViewModel : BaseViewModel<BaseActivity>() {

    override fun loadData() {

    }

}
