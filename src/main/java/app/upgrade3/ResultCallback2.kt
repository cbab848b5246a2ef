package app.upgrade3

import android.content.Context
import app.common.JsonResponseValidator
import callback2.JsonParser

/**
 * Callback of the upgrade API: the app's code/data/msg validation, parsing data into T with the
 * default JSON parser.
 */
abstract class ResultCallback2<T>(context: Context?) : JsonResponseValidator<T>(context, JsonParser())
