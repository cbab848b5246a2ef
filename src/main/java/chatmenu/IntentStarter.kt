/*
 * Function object that prepares an Intent: the helper first adds its group extras, then the
 * optional caller configuration runs, so it can overwrite them.
 */
package chatmenu

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper

/**
 * 意图启动器
 */
class IntentStarter(
    private val helper: GroupBaseHelper<*>,
    private val configure: ((Intent) -> Unit)?,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        with(helper) { intent.putGroupExtra() }
        configure?.invoke(intent)
    }
}
