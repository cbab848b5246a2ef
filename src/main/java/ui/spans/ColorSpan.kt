/*
 * Character style that always applies medium bold and, if given, a text colour.
 */
package ui.spans

import androidx.annotation.ColorInt
import app.style.BoldTextUtil

class ColorSpan(@param:ColorInt val color: Int?) : ConfigurableStyle({
    BoldTextUtil.setMediumBold(it)
    color?.let { value -> it.color = value }
})
