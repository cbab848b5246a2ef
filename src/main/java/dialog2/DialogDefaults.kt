package dialog2

import app.dialog6.DialogConfig

/**
 * Defaults of the dialogs DefaultDialogHelper builds: the theme and the content layout of the
 * input dialog (title, input field, cancel and OK buttons).
 */
object DialogDefaults {
    @JvmStatic
    var defaultTheme: Int = DialogConfig.DEFAULT_THEME

    @JvmStatic
    var defaultContentLayoutId: Int = R.layout.dialog_default_input
}
