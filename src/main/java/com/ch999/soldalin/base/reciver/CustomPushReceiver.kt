/*
 * Receives push-service callbacks and turns each message's extra payload into in-app navigation,
 * bus messages or MessageHandler calls. getExtraMsg pulls the payload string out of a push
 * message. onNotification and onNotificationClick then route it by its JSON "type" field through
 * the companion helpers handleNotification, handleNotificationAction and openScanPage, which use
 * ActivityManager task and process checks. Click handling branches on whether the app has a task:
 * if it does, routing happens in place; if not, an entry activity is launched and the payload
 * follows, either as an intent extra or as a delayed bus message. handleTransmitMsg is a separate
 * static entry point for payload strings.
 */
package com.ch999.soldalin.base.reciver

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.xpush.JiujiPushReceiver
import com.xuexiang.xpush.entity.XPushCommand
import com.xuexiang.xpush.entity.XPushMsg
import json.JsonUtils
import app.logviewer.LogFacade
import message.MessageHandler
import org.json.JSONException
import org.json.JSONObject
import preference.PreferenceUtil
import router.Router
import common.StringUtils
import java.util.TimerTask

class CustomPushReceiver : JiujiPushReceiver() {
    private val TAG: String = CustomPushReceiver::class.java.name

    /**
     * Logs the command's description together with the command itself.
     */
    override fun onCommandResult(context: Context, xPushCommand: XPushCommand) {
        super.onCommandResult(context, xPushCommand)
        logPush(xPushCommand.getDescription().toString() + ", " + xPushCommand)
    }

    override fun onConnectStatusChanged(context: Context, connectStatus: Int) {
        super.onConnectStatusChanged(context, connectStatus)
    }

    /**
     * Only logs; no routing happens for this callback.
     */
    override fun onMessageReceived(context: Context, xPushMsg: XPushMsg) {
        logPush("onMessageReceived:$xPushMsg")
    }

    /**
     * Handling runs only when a payload could be extracted; a null payload is logged and then
     * ignored.
     */
    override fun onNotification(context: Context, xPushMsg: XPushMsg) {
        super.onNotification(context, xPushMsg)
        logPush("onNotification:$xPushMsg")
        val extraMsg = getExtraMsg(xPushMsg)
        if (extraMsg != null) {
            handleNotification(context, extraMsg)
        }
    }

    /**
     * The type is read from the raw getExtraMsg() string, not from the getExtraMsg helper. Type 12
     * goes to handleNotificationAction as a click, and type 14 goes to
     * MessageHandler.handleMessage. Any other type, a missing type or an unparseable extra falls
     * back to dealClickEvent.
     */
    override fun onNotificationClick(context: Context, xPushMsg: XPushMsg) {
        super.onNotificationClick(context, xPushMsg)
        logPush("onNotificationClick:$xPushMsg")
        val jsonObject = JsonUtils.parseObject(xPushMsg.getExtraMsg())
        if (jsonObject != null && jsonObject.containsKey("type")) {
            val type: Int? = jsonObject.getInteger("type")
            if (type != null && type == 12) {
                val extraMsg: String = xPushMsg.getExtraMsg()
                handleNotificationAction(context, extraMsg, true)
            } else if (type != null && type == 14) {
                val messageHandler = MessageHandler()
                messageHandler.handleMessage(jsonObject, type)
            } else {
                this.dealClickEvent(context, xPushMsg)
            }
        } else {
            this.dealClickEvent(context, xPushMsg)
        }
    }

    /**
     * If the app has a task, a blank payload opens mainPage and dispatches bus code 10014, and
     * anything else goes to dealNotificationEvent. Without a task, LoadingActivity is started
     * explicitly as a launcher MAIN intent in a new task, with the payload (possibly null) under
     * "pushExtraMsg".
     */
    private fun dealClickEvent(context: Context, msg: XPushMsg) {
        if (hasAppTask(context)) {
            val extraMsg: String? = getExtraMsg(msg)
            if (extraMsg == null || extraMsg.isBlank()) {
                Router.RouteBuilder().path("mainPage").from(context).navigate()
                val bus: MainThreadBus = MainThreadBus.getInstance()
                val message = Message2()
                message.code = 10014
                bus.dispatch(message)
            } else {
                this.dealNotificationEvent(context, extraMsg)
            }
        } else {
            val componentName = ComponentName("com.ch999.soldalin",
                    "com.ch999.soldalin.view.activity.LoadingActivity")
            val bundle = Bundle()
            bundle.putString("pushExtraMsg", getExtraMsg(msg))
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(componentName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Type 3 goes to openScanPage as a click. Otherwise only a link starting with "http" is routed
     * directly, so a payload such as {"type":1,"link":"order/5"} still lands on mainPage with bus
     * code 10014, the same as a blank or missing link.
     */
    fun dealNotificationEvent(context: Context, extraExtra: String) {
        // A non-JSON extra is read as an empty object, so it lands on mainPage.
        val jsonObject = try { JSONObject(extraExtra) } catch (e: JSONException) { JSONObject() }

        val type = jsonObject.optInt("type", -1)
        if (type == 3) {
            openScanPage(context, extraExtra, true)
        } else {
            val link: String? = jsonObject.optString("link", null)
            if (link != null && !link.isBlank()) {
                if (link.startsWith("http")) {
                    Router.RouteBuilder().path(link).from(context).navigate()
                } else {
                    Router.RouteBuilder().path("mainPage").from(context).navigate()
                    val bus: MainThreadBus = MainThreadBus.getInstance()
                    val message = Message2()
                    message.code = 10014
                    bus.dispatch(message)
                }
            } else {
                Router.RouteBuilder().path("mainPage").from(context).navigate()
                val bus: MainThreadBus = MainThreadBus.getInstance()
                val message = Message2()
                message.code = 10014
                bus.dispatch(message)
            }
        }
    }

    /**
     * An empty key-value map means getMsg() is used; otherwise the map's "extra" entry is used. If
     * that is still empty, getExtraMsg() is tried next, and if that is empty too, the whole map is
     * serialized to JSON.
     */
    private fun getExtraMsg(msg: XPushMsg?): String? {
        if (msg == null) {
            return null
        }

        var result: String? = null
        if (msg.getKeyValue() == null || msg.getKeyValue().isEmpty()) {
            result = msg.getMsg()
        } else {
            result = msg.getKeyValue().get("extra") as String?
        }

        // content field
        if (StringUtils.isEmpty(result)) {
            result = msg.getExtraMsg()
            if (StringUtils.isEmpty(result)) {
                result = JsonUtils.toJson(msg.getKeyValue())
            } else {
                // An extra of {"m_content":{"n_extras":"X"}} yields "X". If parsing fails, the raw
                // extra string is kept.
                try {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.has("m_content")) {
                        val contentObject = jsonObject.getJSONObject("m_content")
                        if (contentObject.has("n_extras")) {
                            result = contentObject.getString("n_extras")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Checks only the top activity of up to 20 recent tasks, with an exact class-name match;
         * TextUtils.equals treats two nulls as equal.
         */
        private fun isActivityRunning(context: Context,
                                      activityClassName: String): Boolean {
            val activityManager: ActivityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val tasks: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(20)

            val it: Iterator<ActivityManager.RunningTaskInfo> = tasks.iterator()
            while ((it.hasNext())) {
                val task: ActivityManager.RunningTaskInfo = it.next()
                val topActivity: ComponentName? = task.topActivity
                if (TextUtils.equals(topActivity?.className, activityClassName)) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns the class name of the top activity in the most recent task.
         */
        private fun getTopActivityName(context: Context): String? {
            val activityManager: ActivityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfos = activityManager.getRunningTasks(1)

            return runningTaskInfos[0].topActivity?.className
        }

        /**
         * True only when a process named after this package reports IMPORTANCE_FOREGROUND.
         */
        private fun isProcessForeground(context: Context): Boolean {
            val activityManager: ActivityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskInfos: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
            for (task in taskInfos) {
                if (task.processName == context.packageName && task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
            return false
        }

        /**
         * Scans up to 100 tasks and counts a task as the app's when either its top or its base
         * activity belongs to the application's package.
         */
        private fun hasAppTask(context: Context): Boolean {
            val activityManager: ActivityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks: List<ActivityManager.RunningTaskInfo> = activityManager
                    .getRunningTasks(100)
            val currentPkg: String = context.getApplicationContext().packageName

            for (task in runningTasks) {
                if (task.topActivity?.packageName == currentPkg) {
                    return true
                }
                if (task.baseActivity?.packageName == currentPkg) {
                    return true
                }
            }
            return false
        }

        /**
         * Dispatches bus code 10018 with the payload as the tag. Its run() is also invoked
         * directly from another TimerTask, on that timer's thread.
         */
        class MyTimerTask(private val extra: String?) : TimerTask() {
            override fun run() {
                val message = Message2()
                message.tag = extra
                message.code = 10018
                MainThreadBus.getInstance().dispatch(message)
            }
        }

        /**
         * A non-JSON payload is dropped silently. Type 3 opens the scan flow without click
         * behaviour; every other type, including -1 for a missing one, goes to
         * MessageHandler.dispatchMessage.
         */
        fun handleNotification(context: Context, extraMsg: String) {
            logPush("handleNotificationArrive $extraMsg")
            val jsonObject = try { JSONObject(extraMsg) } catch (e: JSONException) { return }
            val type = jsonObject.optInt("type", -1)
            if (type == 3) {
                openScanPage(context, extraMsg, false)
            } else {
                val messageHandler = MessageHandler()
                messageHandler.dispatchMessage(jsonObject, type)
            }
        }

        @JvmStatic
        fun handleTransmitMsg(context: Context, extraMsg: String) {
            logPush("handleTransmitMsg $extraMsg")
            try {
                val jsonObj = JsonUtils.parseObject(extraMsg) ?: return
                if (jsonObj.containsKey("__fore_popup__")) {
                    val forePopup: Int? = jsonObj.getInteger("__fore_popup__")
                    if (forePopup != null && forePopup == 1) {
                        handleNotification(context, extraMsg)
                        return
                    }
                }
                if (!jsonObj.containsKey("type")) {
                    if (jsonObj.containsKey("refreshConversation")) {
                        PreferenceUtil.put("NeedGetHistoryConversation", true)
                    }
                } else {
                    val type: Int? = jsonObj.getInteger("type")
                    if (type == null || type != 12) {
                        val messageHandler = MessageHandler()
                        messageHandler.handleMessage(jsonObj, type!!)
                    } else {
                        handleNotificationAction(context, extraMsg, false)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Nothing happens when HomeSearchActivity is on top of a task.
         */
        private fun handleNotificationAction(
                context: Context,
                extra: String,
                handleClick: Boolean,
        ) {
            val jsonObject = JsonUtils.parseObject(extra) ?: return

            if (isActivityRunning(context,
                            "com.soldalin.home.activity.HomeSearchActivity")) {
                return
            }

            //检测应用是否在任务栈中
            if (handleClick && !hasAppTask(context)) {
                val intent: Intent = Intent().setClassName(context,
                        "com.ch999.soldalin.view.activity.MainActivity")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)

                val timer: java.util.Timer = java.util.Timer()
                timer.schedule(object : TimerTask() { override fun run() { CustomPushReceiver.Companion.MyTimerTask(extra).run(); timer.cancel() } }, 1000)
            } else {

                // A non-empty "url" is used directly as a route path.
                val router: String? = jsonObject.getString("url")
                if (TextUtils.isEmpty(router)) {
                    // With AddSaleCodeActivity on top, the payload goes to it as bus code 10017.
                    // If the app is in the foreground instead, that activity is started with the
                    // payload under "extra". In the background, only a click with a non-empty
                    // phone opens HomeSearchActivity.
                    if (isActivityRunning(context,
                                    "com.soldalin.home.activity.AddSaleCodeActivity")) {
                        val message: Message2 = Message2()
                        message.code = 10017
                        message.tag = extra
                        MainThreadBus.getInstance().dispatch(message)
                    } else if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                        val intent: Intent = Intent().setClassName(context,
                                "com.soldalin.home.activity.AddSaleCodeActivity")
                        intent.putExtra("extra", extra)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } else {
                        if (!handleClick) {
                            return
                        }
                        val phone: String? = jsonObject.getString("phone")
                        if (!TextUtils.isEmpty(phone)) {
                            val intent: Intent = Intent().setClassName(context,
                                    "com.soldalin.home.activity.HomeSearchActivity")
                            intent.putExtra("tel", phone)
                            intent.putExtra("isFromOrder", true)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    Router.RouteBuilder().path(router).from(context).navigate()
                }
            }
        }

        /**
         * 扫码二次确认跳转
         */
        private fun openScanPage(context: Context, extra: String, handleClick: Boolean) {
            // Both shown callers reach this only with a type 3 payload that already parsed, so the
            // constructor does not throw here.
            val jo = JSONObject(extra)
            val orderId = jo.optString("orderId", null)
            val orderDetailId = jo.optString("orderDetailId", null)
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putString("orderDetailId", orderDetailId)
            // In the foreground, the scan page is reopened in serial-number mode only if
            // ScanActivity is on top; otherwise a tips dialog is shown. In the background, only a
            // click opens the scan page, and an arriving notification does nothing.
            if (isProcessForeground(context)) {
                if ("com.soldalin.home.activity.ScanActivity" == getTopActivityName(context)) {
                    bundle.putBoolean("needBarCode", true)
                    bundle.putString("scanAction", "ScanSerialNumberToPC")
                    Router.RouteBuilder().path("app/scan").withBundle(bundle)
                            .from(context).navigate()
                } else {
                    Router.RouteBuilder().path("scanTipsDialog").withBundle(bundle)
                            .from(context)
                            .navigate()
                }
            } else {
                if (handleClick) {
                    bundle.putBoolean("needBarCode", true)
                    bundle.putString("scanAction", "ScanSerialNumberToPC")
                    Router.RouteBuilder().path("app/scan").withBundle(bundle)
                            .from(context).navigate()
                }
            }
        }

        /**
         * Stringifies the value and logs it under the "push" tag.
         */
        fun logPush(msg: Any) {
            LogFacade.logObject("push", msg.toString())
        }
    }
}
