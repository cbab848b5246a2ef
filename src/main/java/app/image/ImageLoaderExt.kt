package app.image

import android.widget.ImageView

/** Loads the image at this URL into view, with ImageLoader's default placeholder. */
fun String?.loadImage(view: ImageView?) = ImageLoader.loadUrl(this, view)
