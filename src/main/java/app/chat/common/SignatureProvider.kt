/*
 * Supplies the current user's uid, username and xtenant from getSignature, falling back to stored
 * preferences for the numeric values.
 */
package app.chat.common

import com.torvinor.bauhinia.entity.IMSignature
import preference.PreferenceUtil

interface SignatureProvider {
    fun getSignature(): IMSignature?

    fun getCurrentUid(): Long = getSignature()?.uid ?: PreferenceUtil.getLong("currentUid")

    /**
     * No stored fallback here: with no signature the username is an empty string.
     */
    fun getCurrentUsername(): String = getSignature()?.username ?: ""

    /**
     * The stored value is read as a Long and narrowed with toInt.
     */
    fun getCurrentXtenant(): Int  = getSignature()?.xtenant ?: PreferenceUtil.getLong("imXenant").toInt()
}
