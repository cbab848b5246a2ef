package com.ch999.lib.map.core.interfaces

import android.content.Context
import com.ch999.lib.map.core.data.MapImplClass

/**
 * One map SDK: init starts the SDK and names its implementation classes.
 */
interface IMapManager {
    fun init(context: Context): MapImplClass
}
