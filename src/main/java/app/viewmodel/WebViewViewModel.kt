/*
 * A view model for the web view screen that loads no data.
 */
package app.viewmodel

import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.view.activity.WebViewActivity

class WebViewViewModel : BaseViewModel<WebViewActivity>() {

    override fun loadData() {
        view?.apply {

        }
    }
}
