package dialog

/**
 * Dialog factories that keep one theme for the dialogs they build.
 */
interface SearchDialogHelper {
    var themeResId: Int
}
