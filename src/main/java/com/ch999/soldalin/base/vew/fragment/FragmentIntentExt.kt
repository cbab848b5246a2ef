package com.ch999.soldalin.base.vew.fragment

import android.content.Intent

/**
 * The class name of the fragment that CommonFragmentActivity hosts, read from the intent extra
 * under its key; empty when the intent or the extra is missing.
 */
fun Intent?.readFragmentClassName(): String =
    IntentExtraKeyProvider.IntentHelper.getStringExtraOrEmpty(CommonFragmentActivity, this)
