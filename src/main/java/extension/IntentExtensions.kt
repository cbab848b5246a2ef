package extension

import android.content.Intent

/** An extra as text, whatever type it was put as (a route puts numbers as numbers); null when absent. */
fun Intent.optStringExtra(key: String): String? = extras?.get(key)?.toString()
