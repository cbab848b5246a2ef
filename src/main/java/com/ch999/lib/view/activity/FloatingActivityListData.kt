/*
 * Wrapper holding a nullable, reassignable list of floating entries.
 */
package com.ch999.lib.view.activity

import androidx.annotation.Keep

@Keep
data class FloatingActivityListData(var list: List<FloatingActivityData>?)
