/*
 * Adds nothing to the base holder; only the shared nullable views exist.
 */
package app.chat.holder

import android.view.View

class DefaultMessageHolder(itemView: View) : BaseMessageHolder(itemView)
