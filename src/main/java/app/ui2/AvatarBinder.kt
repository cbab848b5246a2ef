/*
 * Contract for showing an avatar image, or a name-based fallback, in an ImageView.
 */
package app.ui2

import android.widget.ImageView
import app.R

interface AvatarBinder {

    fun bindAvatarWithName(view: ImageView?, imagePath: String?, name: CharSequence?, sizeDp: Int, colorKey: Any?, placeholder: Int = R.mipmap.avatar_placeholder)
}
