package app.util5

import app.android.util.DensityUtils

// dp-to-px conversions as Kotlin top-level forms (10.dp, 10.dpToPx(), dp(10), 4.dpToPxFloat),
// all through app.android.util.DensityUtils, so every form rounds the same way.

val Number.dp: Int get() = DensityUtils.dpToPx(this)

@JvmName("dpOf")
fun dp(value: Number): Int = DensityUtils.dpToPx(value)

val Number.dpToPx: Int get() = DensityUtils.dpToPx(this)

fun Number.dpToPx(): Int = DensityUtils.dpToPx(this)

@JvmName("dpToPxOf")
fun dpToPx(value: Number): Int = DensityUtils.dpToPx(value)

val Number.dpToPxFloat: Float get() = DensityUtils.dpToPxFloat(this)

fun Number.dpToPxFloat(): Float = DensityUtils.dpToPxFloat(this)

fun dpToPxF(value: Number): Float = DensityUtils.dpToPxFloat(value)

val Number.dpInt: Int get() = DensityUtils.dpToPx(this)
