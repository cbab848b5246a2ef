/*
 * Base for view models that hold their activity from attachView until onCleared, leaving loadData
 * to subclasses.
 */
package app.common.mvvm

import androidx.lifecycle.ViewModel

/**
 * 提供统一的加载入口：子类实现 loadData。
 */
abstract class BaseViewModel<V : BaseActivity> : ViewModel() {
    var view: V? = null

    /** 绑定 View，传入 null 时抛出 NullPointerException。 */
    fun attachView(view: BaseActivity?) {
        this.view = view as V
    }

    abstract fun loadData()

    override fun onCleared() {
        super.onCleared()
        view = null
    }
}
