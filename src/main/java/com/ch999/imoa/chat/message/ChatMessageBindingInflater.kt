/*
 * Wraps MainPageBinding.inflate as a function object, passing inflater, parent and attach flag
 * through unchanged, for use as a fragment's binding inflater.
 */
package com.ch999.imoa.chat.message

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.MainPageBinding

object ChatMessageBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> MainPageBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): MainPageBinding {
        return MainPageBinding.inflate(p1, p2, p3)
    }
}
