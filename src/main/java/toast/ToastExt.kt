package toast

import app.ui4.ToastHelper

/** Shows this text as the app's centred toast; null or empty text shows nothing. */
fun String?.showToast() = ToastHelper.showToast(this)

/** Shows this text as the app's toast over [context]'s screen; null or empty text shows nothing. */
fun showPrimaryToast(context: android.content.Context, text: String?) = ToastHelper.showToast(text)
