/*
 * Mixin whose default setupDebugView does nothing, so implementers may skip overriding it.
 */
package com.ch999.imoa.helper.debug

import android.view.View

internal interface DebugViewDelegate {
    fun setupDebugView(view: View) {}
}
