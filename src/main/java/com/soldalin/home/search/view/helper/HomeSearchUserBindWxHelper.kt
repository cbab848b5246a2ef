/*
 * Reacts to taps on user labels in the search results by showing a tag list, opening a link, or
 * showing a follow dialog with an image. Showing that dialog also subscribes to an MQTT topic for
 * the current user. A later message of type 2 calls onLoadStart on the search callback of the
 * first HomeSearchUserHelper among the fragment's helpers, then closes the dialog. The dialog and
 * a single MQTT connection are held in fields, and the connection is unbound in onDestroy.
 */
package com.soldalin.home.search.view.helper

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ch999.soldalin.base.database.UserDatabase
import app.databinding.DualListBinding
import app.databinding.ThreeRowBinding
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.google.gson.Gson
import com.soldalin.home.bean.MqttMessageBean
import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserLabelData
import com.soldalin.home.search.view.HomeSearchUserHelper
import app.dialog5.DialogBuilder
import app.image.ImageLoader
import app.mqtt2.MqttConnector
import res.R
import app.dialogs.TagListDialog
import app.util5.DialogUtils
import app.util4.PageRouter

/**
 * 负责搜索结果页中用户标签交互的小型 Helper：
 *
 * 1. 处理标签点击（黑名单、微信加粉、微信关注等）
 * 2. 微信关注标签弹出图片对话框，并监听服务端 MQTT 消息
 */
class HomeSearchUserBindWxHelper(
    fragment: FragmentHelperFragment<DualListBinding>
) : FragmentHelper<DualListBinding>(fragment) {

    /** MQTT 订阅连接，接收服务器推送的消息。 */
    private var mqttClient: MqttConnector? = null

    /** 当前展示的微信关注弹窗。 */
    private var dialog: DialogBuilder? = null

    /** 宿主生命周期结束时释放 MQTT 连接。 */
    override fun onDestroy(owner: LifecycleOwner) {
        // Unbinding and then nulling the field means a later subscribeWxBinding builds a new
        // connection instead of reusing a released one.
        mqttClient?.unbind()
        mqttClient = null
        super.onDestroy(owner)
    }

    /**
     * 标签点击分发：黑名单弹层、微信关注弹窗、普通跳转链接都在此处理。
     */
    fun handleLabelClick(item: HomeSearchUserData, data: HomeSearchUserLabelData?) {
        // A null label is ignored.
        data ?: return

        when {
            // The checks run in order, so a label matching several type flags takes the first
            // matching branch.
            data.typeIsBlackList -> {
                // 点击黑名单标签：取各项名称，然后弹出标签列表弹窗。
                val items = data.items?.map { it.name ?: "" }
                // A null or empty item list shows nothing, and so does the absence of a current
                // activity.
                if (items != null && items.isNotEmpty()) {
                    val currentActivity = JiujiContextProvider.getCurrentActivity()
                    if (currentActivity != null) {
                        TagListDialog(currentActivity).showTags(items)
                    }
                }
            }

            data.typeIsWeChatAddFans -> {
                // 加粉标签不做处理。
            }

            data.typeIsWeChatAttention -> {
                // 微信关注标签使用对话框展示图片。
                showBindDialog(data)
            }

            else -> {
                // 其他标签统一走 LinkOpener 的路由解析。
                PageRouter.openUrl(JiujiContextProvider.getApplication(), data.link)
            }
        }
    }

    /**
     * 展示微信关注弹窗，并注册 MQTT 回调等待服务端消息。
     */
    fun showBindDialog(data: HomeSearchUserLabelData?) {
        data ?: return
        val activity = activity ?: return

        val binding = ThreeRowBinding.inflate(LayoutInflater.from(activity))

        // 加载标签链接对应的图片。
        ImageLoader.loadUrl(data.link, binding.iconView)
        // Any dialog still open from an earlier tap is dismissed before the new one replaces it in
        // the field.
        DialogUtils.dismissDialog(dialog?.dialog)
        val newDialog = DialogBuilder(activity)
        newDialog.setContentView2(binding.root)
        binding.labelA.setOnClickListener { DialogUtils.dismissDialog(newDialog.dialog) }
        // The width is four fifths of the screen, for example 864px on a 1080px-wide display.
        newDialog.width = activity.resources.displayMetrics.widthPixels * 4 / 5
        newDialog.height = ViewGroup.LayoutParams.WRAP_CONTENT
        newDialog.setGravity2(Gravity.CENTER)
        newDialog.setBackgroundColor2(0)
        newDialog.setAnimationEnabled(false)
        newDialog.setThemeRes(R.style.DialogTheme)
        newDialog.createDialog()
        // The dialog is not cancellable, so back presses and outside taps leave it open; it closes
        // only through labelA or a type 2 MQTT message.
        newDialog.dialog.setCancelable(false)
        this.dialog = newDialog
        DialogUtils.showDialog(newDialog.dialog)
        // 弹窗展示后立即订阅 MQTT。
        subscribeWxBinding()
    }

    /**
     * 订阅 `9xunyun/saas-api/app/{uuid}` 主题，收到类型为 2 的消息时通知用户卡片并关闭弹窗。
     */
    fun subscribeWxBinding() {
        val activity = activity ?: return

        val uuid = UserDatabase.getCurrentUser(activity).uuid

        // 每个用户对应一条 Topic，已有连接时只订阅该主题，否则新建连接。
        val topic = "9xunyun/saas-api/app/$uuid"

        // When a connection already exists, only the topic is subscribed again, so repeated
        // dialogs reuse one connection and its callback.
        mqttClient?.let {
            it.subscribe(topic)
        } ?: run {
            val client = MqttConnector(activity, topic, uuid)

            // 解析失败时忽略该消息。
            client.setMessageCallback { msg ->
                try {
                    // A new Gson instance parses each message, and any exception thrown while
                    // parsing or handling the message is swallowed by the catch below.
                    val responseBean = Gson().fromJson(
                        msg,
                        MqttMessageBean::class.java
                    )
                    // A null parse result returns from the callback, and other types or a missing
                    // data field are ignored.
                    if ((responseBean
                            ?: return@setMessageCallback).data
                            ?.type == 2
                    ) {
                        fragment.helpers.filterIsInstance<HomeSearchUserHelper>()
                            .firstOrNull()
                            ?.searchCallback()
                            ?.onLoadStart()
                        // This dismisses whichever dialog is in the field when the message
                        // arrives, which is the most recently shown one.
                        dialog?.dismiss2()
                    }
                } catch (ignored: Throwable) {
                }
            }
            client.bind()
            // The client is stored only after bind(), so the next call takes the subscribe-only
            // branch.
            mqttClient = client
        }
    }
}
