/*
 * Holds process-wide settings for the picture SDK (application, access token, debug flag and two
 * theme colors) and opens its picture screen. Settings live in a singleton, so every caller reads
 * the same values. init keeps only the first application and colors it receives. The access token
 * and the debug flag can change at any time, and changing the flag also calls
 * ApiClient.resetRetrofit().
 */
package app.lormenix

import android.app.Application
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import app.network3.ApiClient
import com.qualador.opt.opensdk.model.Picture
import com.qualador.opt.opensdk.model.Position
import com.qualador.opt.opensdk.ui.OptPictureActivity

object LormeNix {
    /**
     * 鉴定SDK配置项
     * */
    private var application: Application? = null// app的application
    private var accessToken: String? = null // 访问token
    /**
     * Every assignment, even of the value already held, stores the field before calling
     * ApiClient.resetRetrofit(), so the reset runs with the new value in place.
     */
    var debugEnabled = false // 是否调试环境
        set(value) {
            field = value
            ApiClient.resetRetrofit()
        }
    /**
     * These defaults stay in effect unless the first init call passes replacements.
     */
    private var primaryColor = Color.parseColor("#FFDC0C") // 主题色
    private var primaryTextColor = Color.parseColor("#333333") // 主题文字颜色

    fun getApplication(): Application? {
        return application
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    /**
     * Overwrites any earlier token and works with or without init.
     */
    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    fun getPrimaryColor(): Int {
        return primaryColor
    }

    fun getPrimaryTextColor(): Int {
        return primaryTextColor
    }

    /**
     * 初始化
     * */
    fun init(
        application: Application,
        primaryColor: Int? = null,
        primaryText: Int? = null
    ) {
        // Only the first call takes effect: init(app, red) followed by init(app, blue) keeps red,
        // and the second application is dropped.
        if (this.application != null) {
            return
        }
        this.application = application
        // A null color leaves the current value, so init(app) keeps both defaults.
        primaryColor?.let { this.primaryColor = it }
        primaryText?.let { this.primaryTextColor = it }
    }

    /**
     * 调用活动页面
     * */
    fun openPictureActivity(
        activity: AppCompatActivity, reportNo: String,
        mainPictures: List<Picture>?, inspectionPictures: List<Picture>?,
        callback: ((Position?, List<Position>?) -> Unit)?
    ) {
        // The lists and the callback are passed on as given, nulls included. The callback gets
        // nulls when the screen closes without a result (back button).
        OptPictureActivity.start(activity, reportNo, mainPictures, inspectionPictures, callback)
    }
}
