/*
 * Supplies ImBridge with the ChatNavigator that its navigation calls are forwarded to.
 */
package im.bridge

import app.chat.common.ChatNavigator

interface ImServiceProvider {
    val chatNavigator: ChatNavigator?
}
