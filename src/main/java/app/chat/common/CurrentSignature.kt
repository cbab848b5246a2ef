/*
 * Process-wide holder of the current IMSignature, written through setSignature; the
 * SignatureProvider defaults derive uid, username and xtenant from it, with fallbacks while it is
 * null.
 */
package app.chat.common

import com.torvinor.bauhinia.entity.IMSignature

object CurrentSignature : SignatureProvider {
    private var signature: IMSignature? = null
    override fun getSignature(): IMSignature? = signature

    fun setSignature(sig: IMSignature?) {
        signature = sig
    }
}
