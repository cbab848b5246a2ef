package com.torvinor.bauhinia.tools

import android.content.ClipboardManager
import android.content.Context

/** The text on the system clipboard, if any. */
object ClipboardInterface {
    fun getText(context: Context): String? =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
}
