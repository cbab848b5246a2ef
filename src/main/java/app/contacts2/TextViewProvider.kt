/*
 * Exposes a single TextView for callers that need to reach it.
 */
package app.contacts2

import android.widget.TextView

interface TextViewProvider {
    val textView: TextView
}
