/*
 * Application that installs MultiDex in attachBaseContext, right after the superclass has attached
 * the base context.
 */
package com.ch999.soldalin.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

class SoldalinBaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }
}
