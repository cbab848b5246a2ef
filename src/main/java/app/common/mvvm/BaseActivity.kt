package app.common.mvvm

/**
 * The view side of a [BaseViewModel]: the activity, fragment or dialog the view model is attached
 * to through attachView.
 */
interface BaseActivity
