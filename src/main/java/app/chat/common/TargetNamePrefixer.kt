/*
 * Contract for adding, removing and comparing the prefixes on IM target names; isCurrentUserTarget
 * builds on isSameTarget.
 */
package app.chat.common

import im.bridge.ImFacade

interface TargetNamePrefixer{
    fun ensureTargetNamePrefix(targetName: String?, conversationType: Int? = null): String

    fun stripTargetNamePrefix(targetName: String?): String

    fun isSameTarget(first: String?, second: String?): Boolean

    /**
     * Compares against ImFacade.getSignatureKey(), so whatever prefix rules isSameTarget applies
     * also decide this result.
     */
    fun isCurrentUserTarget(targetName: String?): Boolean = isSameTarget(ImFacade.getSignatureKey(), targetName)

}
