package app.base

import androidx.fragment.app.Fragment
import app.loading.DialogController

/**
 * 若 Fragment 自身或其宿主 Activity 实现 DialogController，则调用 dismissLoading()
 */
fun Fragment.triggerHostRefresh() {
    ((this as? DialogController) ?: (activity as? DialogController))?.dismissLoading()
}

/**
 * 若 Fragment 自身或其宿主 Activity 实现 DialogController，则调用 showLoading()
 */
fun Fragment.triggerHostClose() {
    ((this as? DialogController) ?: (activity as? DialogController))?.showLoading()
}
