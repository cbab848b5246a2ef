package app.util5

import android.view.LayoutInflater
import android.view.View

/** Inflates a layout with no parent. */
fun LayoutInflater.inflateView(layoutId: Int): View = inflate(layoutId, null, false)
