/*
 * Gives Java callers static access to the provider's application context.
 */
package app.ui2

import android.content.Context
import com.ch999.lib.common.provider.JiujiContextProvider

object AppContextHolder {
    @JvmStatic
    fun getAppContext(): Context {
        return JiujiContextProvider.application
    }
}
