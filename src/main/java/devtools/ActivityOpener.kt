/*
 * Developer helper that registers activity class names, each with a short Chinese label, on
 * TestOpenAllActivity and then launches it from the given activity. All rules are added inside the
 * with block before launch runs.
 */
package devtools

import android.app.Activity
import com.ch999.lib.test.openall.TestOpenAllActivity

object ActivityOpener {
    fun openAll(activity: Activity) {
        // with lets addNewRule be called on TestOpenAllActivity without repeating its name.
        with(TestOpenAllActivity) {
            addNewRule("com.ch999.soldalin.view.activity.LoadingActivity", "启动页")
            addNewRule("com.ch999.soldalin.view.activity.MainActivity", "首页")
            addNewRule("com.ch999.soldalin.view.activity.SystemReadyActivity", "检查完会跳转回首页")
            // The dollar sign is escaped so the string holds the JVM nested-class name rather than
            // a Kotlin template.
            addNewRule("androidx.test.core.app.InstrumentationActivityInvoker\$BootstrapActivity", "测试")


            // The picture-library activities are labelled as library code that is hard to change;
            // the two after them are labelled as opening the camera.
            addNewRule("com.luck.picture.lib.PictureSelectorActivity", "库，不好修改")
            addNewRule("com.luck.picture.lib.PictureSelectorWeChatStyleActivity", "库，不好修改")
            addNewRule("com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity", "库，不好修改")
            addNewRule("com.luck.picture.lib.PicturePreviewActivity", "库，不好修改")
            addNewRule("com.luck.picture.lib.PictureExternalPreviewActivity", "库，不好修改")
            addNewRule("com.luck.picture.lib.PicturePlayAudioActivity", "库，不好修改")
            addNewRule(
                "com.luck.picture.lib.PictureCustomCameraActivity",
                "会打开相机"
            )
            addNewRule(
                "com.luck.picture.lib.PictureSelectorCameraEmptyActivity",
                "会打开相机"
            )
        }
        TestOpenAllActivity.launch(activity, false)
    }
}
