package app.storage2

import com.google.gson.Gson

object GsonHolder {
    /**
     * Shares one Gson instance, created the first time gson is read.
     */
    val gson: Gson by lazy { Gson() }
}
