/*
 * Subclasses LogView without changes, so it behaves exactly like LogView.
 */
package com.ch999.lib.view.log

import android.content.Context
import android.util.AttributeSet

class JiujiLogView(context: Context, attrs: AttributeSet?) : LogView(context, attrs) {

}
