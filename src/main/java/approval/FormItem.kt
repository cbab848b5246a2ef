/*
 * Holds one form row: label, display value, optional upload values, click handler.
 */
package approval

import android.view.View

class FormItem(
    val name: CharSequence?,
    var value: CharSequence?,
    var uploadValue: List<Any>?=null,
    val onClickListener: View.OnClickListener,

    )
