/*
 * Observes a lifecycle owner and, on destroy, removes itself from that owner's lifecycle so no
 * further callbacks arrive.
 */
package com.ch999.lib.upload.attachment.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BaseAttachmentTemplateLifecycleHelper(
    val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
