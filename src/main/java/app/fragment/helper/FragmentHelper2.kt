/*
 * Opens a Fragment by starting a host Activity. createIntent points the Intent at the host class
 * and stores the Fragment's class name as a string extra, the host reads it back with
 * getFragmentClassName, and startActivity launches the Intent. Both createIntent and startActivity
 * use the current Activity as context when there is one, otherwise the Application.
 */
package app.fragment.helper

import android.app.Activity
import android.content.Intent
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * FragmentHelper2:
 * 通过跳转原生Activity打开Fragment
 * <ul>
 *     <li>在[Intent]中存储要打开的Fragment全类名([fragmentClassNameKey])</li>
 * </ul>
 */
object FragmentHelper2 {

    /**
     * 待打开使用的Activity类名
     */
    var activityClassName = "com.ch999.lib.helper.fragment.FragmentHelperActivity"
        private set

    /**
     * [Intent]中存储的Fragment类名的key
     */
    private var fragmentClassNameKey = "fragmentClassName"

    /**
     * 创建打开Fragment的Intent
     * @param fragmentClassName Fragment的全类名
     * @param activityClassName Activity的全类名，空则使用[activityClassName]
     * @param block Intent的配置
     */
    fun createIntent(fragmentClassName: String?, activityClassName: String?, block: ((intent: Intent) -> Unit)?): Intent {
        val intent = Intent()
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        intent.setClassName(context, activityClassName ?: FragmentHelper2.activityClassName)
        putFragmentClassName(intent, fragmentClassName)
        // Runs after the class-name extra is stored, so the block can add extras or overwrite that
        // one.
        block?.invoke(intent)
        return intent
    }

    /**
     * 获取Intent中存储的Fragment的类名
     */
    fun getFragmentClassName(intent: Intent?): String {
        // Gives an empty string, never null, when the Intent or the extra is missing.
        return intent?.getStringExtra(fragmentClassNameKey) ?: ""
    }

    /**
     * 设置Intent中存储的Fragment的类名
     */
    fun putFragmentClassName(intent: Intent?, fragmentClassName: String?) {
        intent?.putExtra(fragmentClassNameKey, fragmentClassName ?: "")
    }

    /**
     * 打开Fragment
     */
    fun startActivity(intent: Intent?) {
        intent ?: return
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        // An Application context cannot start an Activity without FLAG_ACTIVITY_NEW_TASK, and the
        // new task is also kept out of recents.
        if (context !is Activity) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )
        }
        context.startActivity(intent)
    }
}
