/*
 * Provides static entry points, usable from Java through JvmStatic and JvmField, that all forward
 * to one shared ConfigurableLogger held in logger. Configuration goes through the same instance,
 * so configure changes the behaviour of every logging method here. handleLogUrl recognises a host
 * prefix in a URL and hands its filter query parameter to openViewer, which starts the viewer
 * activity by class name.
 */
package app.logviewer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log2.ConfigurableLogger
import app.log2.FullLogger
import app.logconfig.LogConfig
import java.io.File
import java.util.Locale

/**
 * 日志门面类，统一和规范日志调用
 * 提供统一的日志API，支持不同级别的日志输出和文件记录
 */
object LogFacade {
    /**
     * 日志实例，使用FullLogger接口提供完整的日志功能
     */
    @JvmField
    val logger: FullLogger = ConfigurableLogger()

    /**
     * 清空日志文件
     */
    @JvmStatic
    fun flush() {
        logger.clearLogs()
    }

    /**
     * 打印调试信息
     * @param message 调试信息
     */
    @JvmStatic
    fun logInfo(message: String?) {
        // Despite its name, logInfo writes at debug level. It is printLog that uses info.
        logger.debug(message)
    }


    /**
     * 记录带标签的信息
     * @param tag 日志标签
     * @param message 日志信息
     */
    @JvmStatic
    fun logMessage(tag: String,message: String?) {
        logger.logTagged(tag, message)
    }

    /**
     * 记录信息
     * @param msg 日志信息
     */
    @JvmStatic
    fun printLog(msg: String) {
        logger.info(msg)
    }
    @JvmStatic
    fun logText(tag: String,message: String?) {
        logger.log(tag, message)
    }
    @JvmStatic
    fun logObject(tag: String,message: Any?) {
        logger.infoObject(tag, message)
    }
    /**
     * 获取当前日志配置
     * @return 日志配置对象
     */
    fun getConfig(): LogConfig {
        // This one has no JvmStatic, so Java callers reach it through the INSTANCE field.
        return logger.config
    }

    /**
     * 获取当前日志文件
     * @return 日志文件
     */
    @JvmStatic
    fun getLogFile(): File {
        return logger.getTodayLogFile()
    }
    /**
     * 应用自定义日志配置
     * @param config 日志配置对象
     */
    @JvmStatic
    fun configure(config: LogConfig) {
        logger.applyConfig(config)
    }

    /**
     * Only returns the logger's builder for this context. Nothing is opened or applied until a
     * built config is passed to configure.
     */
    @JvmStatic
    fun createViewer(context: Context): LogConfig.Builder{
        return logger.newConfigBuilder(context)
    }


    @JvmStatic
    fun handleLogUrl(context: Context?, url: String?): Boolean {
        // A null context, or a null or empty url, returns false without parsing.
        if (context == null || url.isNullOrEmpty()) return false
        val uri = Uri.parse(url.trim())

        // The host is lowercased with Locale.ROOT so the prefix match does not depend on the
        // device locale. A missing host becomes an empty string and never matches.
        if ((uri.host ?: "").lowercase(Locale.ROOT).startsWith("jiujilogview")) {
            val filter = uri.getQueryParameter("filter")
            openViewer(context, filter)
            // true is returned once the prefix matches, even if starting the activity then fails
            // inside openViewer.
            return true
        }
        return false
    }

    /**
     * 打开日志查看器
     * @param context 上下文
     * @param filter 过滤关键字（可选）
     */
    fun openViewer(context: Context, filter: String?) {
        // Every exception, including a failed startActivity when the activity class is absent, is
        // swallowed silently.
        try {
            val intent = Intent()
                .setClassName(context, "com.ch999.lib.log.viewer.LogViewerActivity")
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            // Activity contexts start it in their own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null or empty filter adds no extra at all.
            if (!filter.isNullOrEmpty()) {
                intent.putExtra("filter", filter)
            }
            context.startActivity(intent)
        } catch (e: Exception) {}
    }
}
