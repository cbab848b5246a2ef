/*
 * Partial IMChatAdapterDependency that supplies fixed renderers for recalled and notification
 * messages, leaving the click callbacks, input-text setter and read-status binder to subclasses.
 */
package com.torvinor.bauhinia.adapter

import app.chat.renderer.NotificationMessageBinder
import app.chat.renderer.NotificationRenderer
import app.chat.renderer.RecalledMessageBinder
import app.chat.renderer.TextMessageRenderer

abstract class DefaultIMChatAdapterDependency : IMChatAdapterDependency {
    /**
     * Each subclass instance creates its own renderer objects at construction.
     */
    override val recalledMessageBinder: RecalledMessageBinder = TextMessageRenderer()
    override val notificationMessageBinder: NotificationMessageBinder = NotificationRenderer()

}
