/*
 * Binds NewMenuSearchActivity to the base view model, holding no state and loading nothing.
 */
package app.ordersystem

import app.common.mvvm.BaseViewModel
import com.soldalin.menu.activity.NewMenuSearchActivity

class NewMenuSearchPresenter : BaseViewModel<NewMenuSearchActivity>() {

    // 无需初始化逻辑，实现空方法
    override fun loadData() {

    }
}
