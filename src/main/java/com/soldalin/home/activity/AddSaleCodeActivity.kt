/*
 * Shows a page with the user's add-order QR code, loaded through the view model, plus the user's
 * avatar. It opens a member-info dialog from three sources: the "extra" intent string, a bus event
 * with code 10017, or an MQTT message of type 1. Holding one of two views for five seconds runs a
 * second action: copy the MQTT topic and client id, or request the code state and copy the reply.
 * The flags touching and clickMode, and timerDisposable, are shared by both touch listeners and
 * the timer. The MQTT client is created in onCreate, bound in onResume and unbound in onPause.
 */
package com.soldalin.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.base.mvp.BaseViewModelActivity
import app.bus.Message2 as BusMessage
import app.bus.MainThreadBus
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.soldalin.home.bean.CodeExtraData
import app.common.AppConfig
import app.mqtt.ConnectionState
import app.databinding.ToolbarPageBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import com.squareup.otto.Subscribe
import app.image.ImageLoader
import app.bindings.StatusIndicator
import ui.listener.ResultListener
import app.mqtt2.MqttConnector
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import router.Router
import app.permission.FullScreenAdapter as StatusBarHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util4.ClipboardHelper
import app.home.viewmodel.AddSaleCodePresenter
import java.util.concurrent.TimeUnit

class AddSaleCodeActivity : BaseViewModelActivity<AddSaleCodePresenter>() {


    override fun getViewModelClass(): Class<AddSaleCodePresenter>
        = AddSaleCodePresenter::class.java

    private lateinit var mBinding: ToolbarPageBinding
    /**
     * Lazy because mBinding is only assigned in onCreate; the first access happens in onResume,
     * after the binding exists.
     */
    private val mqttStatusHolder by lazy { StatusIndicator(mBinding.submitButton) }
    companion object;
    private var mqttClient: MqttConnector? = null

    private var touching = false
    private var timerDisposable: Disposable? = null

    private var clickMode = 1 // 1: copy topic, 2: request code state
    /**
     * Read from the "isRecycleAddOrder" extra. It selects the argument of both view-model
     * requests, the "recover"/"order" path segment, and whether confirming the dialog returns a
     * result or routes onward.
     */
    private var recycleAddOrder = false

    @Subscribe
    fun busEvent(event: BusMessage) {
        // Only this event code is handled; its content is passed on as the JSON string that
        // showCodeDialog parses.
        if (event.code == 10017) {
            val str = event.content
            // 收到了消息，准备弹框
            showCodeDialog(str)
        }
    }

    private var dialog: DialogBuilder? = null
    @SuppressLint("MissingInflatedId")
    fun createDialog(context: Context): DialogBuilder {
        val builder = DialogBuilder(context)
        val container = LayoutInflater.from(context).inflate(LayoutIds.dialogMemberInfo, null) as LinearLayout

        builder.setContentView2(container)
        builder.width = getDialogWidth(context)
        builder.height = WRAP_CONTENT
        builder.gravity = Gravity.CENTER
        builder.backgroundColor = Color.TRANSPARENT

        builder.setAnimationEnabled(false)
        builder.createDialog()

        builder.dialog.setCancelable(false) // 禁止点击外部取消弹窗

        return builder
    }

    /**
     * Despite the name, this is a one-shot timer, not a repeating poll. Cancelling first means a
     * new press restarts the five-second countdown instead of stacking a second timer.
     */
    private fun startPolling() {
        cancelPolling() // 先取消旧的轮询 防御性处理

        // 按住 5000ms 后执行一次
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 仍在按住时执行对应操作
                if (touching) {
                    // Cleared here so one long hold fires only once; the later ACTION_UP just
                    // calls cancelPolling.
                    touching = false
                    when (clickMode) {
                        1 -> {


                            val db = UserDatabase.getCurrentUser(this)

                            // Uses the same topic format that connectMqtt subscribes to, with the
                            // tenant id and user id as path segments.
                            var topic = "app/${AppConfig.tenantId}/${db.userId}"
                            var clientId = db.uuid

                            val temp = "$topic\n$clientId"

                            ClipboardHelper.copyToClipboard(this, temp)

                            DialogUtils.showShortMessage(this, "topic: $topic \nclientId: $clientId 已复制")
                        }
                        2 -> {
                            // No result is handled here; the reply arrives through the
                            // addCodeStateLiveData observer in observeLiveData.
                            viewModel?.requestAddCodeState(recycleAddOrder)
                        }
                    }

                }
            }
    }


    /**
     * Disposing the pending timer is what cancels the action when the finger lifts before five
     * seconds.
     */
    private fun cancelPolling() {
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
                timerDisposable = null
            }
        }
    }

    fun getDialogWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        // For example, a 1080 px wide screen gives 1080 × 0.77 = 831.6, truncated to 831 px.
        return (screenWidth.toFloat() * 0.77).toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun loadContent() {
        mBinding.titleText.text =
                "1.保障您的隐私，避免您的电话号码外泄;\n" +
                        "2.避免输错电话号码，导致加单错误;\n" +
                        "3.避免非本人号码加单，侵犯您的会员权益。"
        // 获取二维码
        viewModel?.requestAddCode(recycleAddOrder)
        // 加载头像
        val room = UserDatabase.getCurrentUser(this);
        if (room != null) {
            var headImg = room.headerImg
            if (headImg != null) {
                if (!headImg.startsWith("http")) {
                    headImg = "https://$headImg"
                }
                ImageLoader.loadImage(headImg, mBinding.rightIcon)
            };
        };
    }

    private fun connectMqtt() {
        val db = UserDatabase.getCurrentUser(this);
        // 使用 Mqtt 监听二维码扫描情况
        val topic = "app/${AppConfig.tenantId}/${db.userId}"

        // Messages are parsed with fastjson. Only a numeric "type" equal to 1 opens the dialog,
        // using the "extra" string, and passing true so the message is also dismissed through the
        // view model.
        mqttClient = MqttConnector(this, topic, db.uuid, autoReconnect = true).apply {
            setMessageCallback { s ->
                try {
                    val jso = com.alibaba.fastjson.JSON.parseObject(s)

                    if (jso.containsKey("type")){
                        val isFreshMessage = jso.getInteger("type")
                        if (isFreshMessage != null && isFreshMessage == 1) {
                            val strToExtraData = jso.getString("extra")

                            showCodeDialog(strToExtraData, true)
                        }
                    }

                } catch (e: Throwable) {
                    // Any parse or dialog error is logged and dropped, so the message callback
                    // never throws.
                    Log.d("TAG", "message: ${e.message}")
                }
            }
        }
    }


    private fun showCodeDialog(strToExtraData: String, showNotification: Boolean = false) {
        // While a dialog is showing, new scan data from any source is dropped, not queued.
        if (dialog?.isShowing2() == true) {
            return
        }
        try {
            val extraData =
                    Gson().fromJson<CodeExtraData>(strToExtraData, CodeExtraData::class.java)

            if (extraData != null) {
                dialog = createCodeDialog(this, extraData)
                if (showNotification) {
                    // A missing msgId is sent as an empty string, not skipped.
                    viewModel?.dismissMessage(extraData.msgId ?: "")
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "strToExtraData: ${e.message}")
        }
    }


    private fun observeLiveData() {
        // On success the QR image loads into leftIcon; a null url leaves the previous image as it
        // is.
        viewModel?.addCodeLiveData?.observe(this) { result ->
            result.onSuccess {
                val url = it.url
                if (url != null) {
                    ImageLoader.loadImage(url, mBinding.leftIcon)
                }
            }
            result.onFailure {
                DialogUtils.showSimpleConfirmDialog(
                        this,
                        it.message ?: "获取二维码失败",
                        false
                )
            }
        }

        viewModel?.addCodeStateLiveData?.observe(this) { result ->
            result.onSuccess {
                // For example, recycle mode puts "add-recover" into the default path, and normal
                // mode puts "add-order".
                val type = if (recycleAddOrder) "recover" else "order"
                val defaultTextTemp =
                        "${AppConfig.moaUrl}/small-oa/sys/wx-qrcode/add-${type}/v1"
                // A blank url still counts as success; the text says so. The <br/> markup is part
                // of the text copied to the clipboard.
                val textTemp = if (it.url.isNullOrBlank()) {
                    "已复制（可直接粘贴）<br/> $defaultTextTemp <br/> 获取成功，但是url为空"
                } else {
                    "已复制（可直接粘贴）<br/> $defaultTextTemp <br/> ${it.url}"
                }
                DialogUtils.showSimpleConfirmDialog(
                        this,
                        textTemp,
                        false
                )
                ClipboardHelper.copyToClipboard(this, textTemp)
            }
            result.onFailure {
                DialogUtils.showSimpleConfirmDialog(
                        this,
                        it.message ?: "获取二维码失败",
                        false
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility") // 提示你在某些情况下需要更复杂的处理来支持无障碍服务
    private fun bindCopyTouchListener() {
        // Returning true consumes every event, so this view gets no normal click. ACTION_MOVE does
        // not stop the timer; only lifting the finger or a cancel event does.
        mBinding.divider.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    clickMode = 1
                    startPolling()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    cancelPolling()
                }
            }
            return@setOnTouchListener true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindSearchTouchListener() {
        // Same pattern as the copy listener, but with mode 2. Both share touching and the timer,
        // so pressing either view restarts the countdown with that view's mode.
        mBinding.toolbar.centerTextView.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    clickMode = 2
                    startPolling()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    cancelPolling()
                }
            }
            return@setOnTouchListener true
        }
    }

    fun createCodeDialog(context: Context, extraData: CodeExtraData): DialogBuilder {
        with(createDialog(context)) {
            val container = this.container
            val confirmBtn = container.findViewById<TextView>(ViewIds.tvConfirm)
            val cancelBtn = container.findViewById<TextView>(ViewIds.tvCancel)
            val name = container.findViewById<TextView>(ViewIds.tvNickname)
            val phone = container.findViewById<TextView>(ViewIds.tvPhone)
            val imgVip = container.findViewById<ImageView>(ViewIds.ivLevel)
            val imgHead = container.findViewById<CircleImageView>(ViewIds.ivHeader)

            name.text = "昵称：${extraData.nickname}"
            phone.text = "电话：${extraData.phone}"
            ImageLoader.loadImage(extraData.header, imgHead)
            ImageLoader.loadImage(extraData.levelIcon, imgVip)

            cancelBtn.setOnClickListener {

                dismiss2()
            }

            confirmBtn.setOnClickListener {
                dismiss2()
                // recycleAddOrder is read when the button is clicked, not when the dialog is
                // built. In recycle mode the scanned data is returned as "userInfo" with RESULT_OK
                // and the page closes. Otherwise the page routes to member detail using the phone
                // number.
                if (recycleAddOrder) {
                    val intent = Intent()
                    intent.putExtra("userInfo", extraData)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putString("tel", extraData.phone)
                    bundle.putBoolean("isFromOrder", true)
                    bundle.putInt("searchStatus", 2)
                    // 跳转到会员信息页面
                    Router.RouteBuilder().url("app/memberDetail").bundle(bundle).create(context).go()
                }
            }

            dialog.show()
            return this
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ToolbarPageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Set before loadContent and the MQTT setup, which issue view-model requests.
        viewModel?.context = this

         // Registered before any bus event can arrive and unregistered in onDestroy, so busEvent
         // only runs while the activity exists.
         MainThreadBus.getInstance().register(this);

        // 先弹框、再绘制页面
        val hasExtra = intent.hasExtra("extra")
        // Shown before the page content loads. The dialog reads recycleAddOrder only on confirm,
        // so assigning it below still takes effect.
        if (hasExtra) {
            val strToExtraData = intent.getStringExtra("extra")
            showCodeDialog(strToExtraData ?: "");
        }

        // Assigned before loadContent, which passes it to requestAddCode.
        recycleAddOrder = intent?.getBooleanExtra("isRecycleAddOrder", false) ?: false
        observeLiveData()
        loadContent()
        connectMqtt()
        initHooks()
        bindCopyTouchListener()
        bindSearchTouchListener()
    }

    override fun onDestroy() {

        // Stops a pending hold action from firing after the activity is destroyed.
        cancelPolling()

        MainThreadBus.getInstance().unregister(this);

        super.onDestroy()

    }

    private fun initHooks() {
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause pairs with bindWithCallback in onResume, so the connection is only
        // bound while the page is in the foreground.
        mqttClient?.let { it.unbind() }
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.applyStatusBarStyle(this, getResources().getColor(ColorIds.statusBar), false)
        // Each connection status change updates the indicator attached to submitButton.
        mqttClient?.bindWithCallback(object : ResultListener {
            override fun onResult(status: ConnectionState) {
                mqttStatusHolder.updateStatus(status)
            }
        })
    }

}
