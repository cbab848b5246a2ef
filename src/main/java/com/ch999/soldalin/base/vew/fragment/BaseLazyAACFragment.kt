/*
 * Splits onResume into a first-visible callback and visible-again callbacks, using one flag.
 */
package com.ch999.soldalin.base.vew.fragment

import app.common.mvvm.BaseViewModel

/**
 * Desp: 提供首次可见、再次可见回调
 */
abstract class BaseLazyAACFragment<T : BaseViewModel<*>> : BaseAACFragment<T>() {
    private var firstResumed = false

    open fun onFirstVisible() {}

    open fun onVisibleAgain() {}

    override fun onResume() {
        super.onResume()
        // The flag is set after onFirstVisible, so the first resume calls only onFirstVisible, and
        // each later resume of this instance calls onVisibleAgain.
        if (!firstResumed) {
            onFirstVisible()
            firstResumed = true
        } else {
            onVisibleAgain()
        }
    }
}
