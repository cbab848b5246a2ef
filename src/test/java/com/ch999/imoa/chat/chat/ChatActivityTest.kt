package com.ch999.imoa.chat.chat

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import kotlin.math.abs
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.ch999.imoa.chat.chat.view.IMCameraActivity
import host.startedAlbum
import host.idleUntil
import host.installCameraDevice
import host.installMediaStore
import host.tapWord
import me.selnotec.imaging.IMGEditActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityTracker
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.imoa.chat.record.view.IMChatRecordActivity
import com.ch999.imoa.chat.share.ChatShareActivity
import com.ch999.imoa.chat.share.ChatShareDialogFragment
import com.ch999.soldalin.R
import com.ch999.soldalin.SoldalinApplication
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.soldalin.contacts.detail.view.activity.ContactsDetailActivity
import com.ch999.upload.library.FileUploader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.torvinor.bauhinia.db.message.Text
import host.tapTargetOf
import host.ImHost
import host.fillContrast
import host.fromPeer
import host.laidOut
import host.onScreen
import host.openChatWithPeer
import host.recordMessagesShown
import host.rowOf
import host.sendFromPeer
import host.shownTexts
import host.silentMicrophone
import host.textBody
import host.textViewOf
import host.waitFor
import host.worded
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import server.ContactsStandIn
import java.io.File
import java.time.Duration

/**
 * Chat: the contact list's chat button opens the one-to-one chat with a colleague (route
 * "imChat"); what is sent there reaches the colleague's own device through the IM stand-in, and
 * the colleague's answer shows in the open chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private lateinit var host: ImHost
    private val app = RuntimeEnvironment.getApplication() as SoldalinApplication
    private var controller: ActivityController<ChatActivity>? = null

    @Before
    fun setUp() {
        host = ImHost()
        // The route starts from the current activity: not one an earlier test left behind.
        ActivityTracker.activity = null
        FileUploader.setBaseUrl(host.server.baseUrl) // the upload server, as the start points it
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.shutdown()
    }

    /** Signs in, connects the peer's device and opens the chat with the peer as the contact list does. */
    private fun openChat(): Pair<ChatActivity, ImHost.PeerDevice> {
        host.startSignedIn(app)
        val peer = host.connectPeer()
        controller = host.openChatWithPeer(app)
        val chat = controller!!.get()
        // The chat has opened once it has asked the IM history for earlier messages (its store has
        // none): a page answered after the exchange below would reload the list from the store
        // while the answer is on its way and drop it.
        waitFor { (host.im.historyPagesServed.get() > 0).takeIf { it } }
        return chat to peer
    }

    private fun bodyOf(frame: JsonObject) =
        JsonParser.parseString(frame["content"].asString).asJsonObject["msg_body"].asJsonObject

    @Test
    fun aTextSentInTheChatReachesThePeerAndTheAnswerShows() {
        val (chat, peer) = openChat()
        chat.inputPanel!!.etChat.setText("下午三点开会")
        chat.inputPanel!!.btnSend.performClick()

        val myUid = host.im.uidOf(host.me)
        val received = peer.next("im")!!
        assertEquals(myUid, received["sender"].asLong)
        assertEquals("下午三点开会", bodyOf(received)["text"].asString)

        host.sendFromPeer(peer, host.fromPeer("text", textBody("收到")))
        waitFor { chat.getMsgList().firstOrNull { (it.content as? Text)?.msg_body?.text == "收到" } }
        peer.close()
    }

    /** A plain text payload (its words, no msg_body) from the peer reaches the open chat as text. */
    @Test
    fun aPlainTextFromThePeerShowsAsText() {
        val (chat, peer) = openChat()
        host.sendFromPeer(peer, Text().apply { setRaw("""{"text":"好的"}""") })
        waitFor { chat.getMsgList().firstOrNull { (it.content as? Text)?.text == "好的" } }
        peer.close()
    }

    /** The input's 语音, 表情 and 更多 and the title's 联系人 carry their words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureChosenFromTheMorePanelIsUploadedAndReachesThePeer() {
        val (chat, peer) = openChat()
        for (id in listOf(R.id.send, R.id.attach, R.id.btnMultimedia, R.id.arrow)) worded(chat, chat.findViewById(id))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // the compressor writes to external cache
        chat.findViewById<View>(R.id.btnMultimedia)!!.performClick()
        val panel = chat.morePanel!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        rowOf(laidOut(panel), "图片")!!.performClick()
        waitFor { runCatching { PictureSelectionConfig.listener }.getOrNull() }
        // The picture the album hands back.
        val picture = File(app.cacheDir, "photo.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(picture).toString(); mimeType = "image/png" }))

        val received = waitFor { peer.next("im", 0) }
        val src = bodyOf(received)["extras"].asJsonObject["src"].asString
        assertTrue(OkHttpClient().newCall(Request.Builder().url(src).build()).execute().isSuccessful)
        peer.close()
    }

    /** A long press on a message shows its actions; 转发 opens the forward picker with that message, and so does 多选's forward bar. */
    @Test
    fun aLongPressedMessageIsForwardedFromItsActions() {
        val (chat, peer) = openChat()
        chat.inputPanel!!.etChat.setText("下午三点开会")
        chat.inputPanel!!.btnSend.performClick()
        peer.next("im")!!
        val list = laidOut(chat.findViewById<RecyclerView>(R.id.lv_chat)!!)
        var content: View = waitFor { textViewOf(list, "下午三点开会") }
        while (!content.isLongClickable) content = content.parent as View
        content.performLongClick()
        val actions = waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }.contentView
        assertTrue(shownTexts(actions).toString(), shownTexts(actions).containsAll(listOf("复制", "转发", "多选", "删除")))
        rowOf(actions, "转发")!!.performClick()
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ChatShareActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(ChatShareActivity::class.java, intent).setup()
        assertEquals("选择聊天", picker.get().findViewById<CustomToolBar>(R.id.toolbar)!!.centerTitle.toString())
        picker.destroy()

        // 多选: the message is picked and the forward bar forwards the picked ones.
        content.performLongClick()
        rowOf(waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }.contentView, "多选")!!.performClick()
        chat.inputPanel!!.forwardBtn.performClick()
        val picked = waitFor { shadowOf(app).nextStartedActivity }
        val sent = chat.getMsgList().first { (it.content as? Text)?.msg_body?.text == "下午三点开会" }
        assertEquals(sent.msgLocalID.toString(), picked.getStringExtra("forwardMessageList"))
        peer.close()
    }

    /** The 发送给 dialog, open when the forward picker is recreated (as on a rotation), closes; the picker comes back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theShareDialogOpenWhenThePickerIsRecreatedCloses() {
        val (chat, peer) = openChat()
        chat.inputPanel!!.etChat.setText("上午十点")
        chat.inputPanel!!.btnSend.performClick()
        peer.next("im")!!
        var content: View = waitFor { textViewOf(laidOut(chat.findViewById<RecyclerView>(R.id.lv_chat)!!), "上午十点") }
        while (!content.isLongClickable) content = content.parent as View
        content.performLongClick()
        rowOf(waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }.contentView, "转发")!!.performClick()
        ContactsStandIn.withDemoData(host.server).frequent[1001] = 0
        val picker = Robolectric.buildActivity(ChatShareActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        tapTargetOf(waitFor { textViewOf(laidOut(picker.get().window.decorView), "张三(S001)") }).performClick()
        picker.get().findViewById<CustomToolBar>(R.id.toolbar)!!.rightTextView.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is android.app.ProgressDialog } }
        picker.recreate()
        val shareDialogs = { picker.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChatShareDialogFragment>() }
        waitFor { shareDialogs().isEmpty().takeIf { it } }
        assertEquals("选择聊天", picker.get().findViewById<CustomToolBar>(R.id.toolbar)!!.centerTitle.toString())
        picker.destroy()
        peer.close()
    }

    /** 删除 in a sent message's actions, confirmed, takes it out of the chat; the server no longer hands it to this user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMessageDeletedFromItsActionsLeavesTheChat() {
        val (chat, peer) = openChat()
        chat.inputPanel!!.etChat.setText("删掉这条")
        chat.inputPanel!!.btnSend.performClick()
        peer.next("im")!!
        val list = laidOut(chat.findViewById<RecyclerView>(R.id.lv_chat)!!)
        var content: View = waitFor { textViewOf(list, "删掉这条") }
        while (!content.isLongClickable) content = content.parent as View
        content.performLongClick()
        rowOf(waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }.contentView, "删除")!!.performClick()
        textViewOf(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, "删除")!!.performClick()
        waitFor { chat.getMsgList().none { (it.content as? Text)?.msg_body?.text == "删掉这条" }.takeIf { it } }
        assertEquals(1, host.im.deletedFor[host.im.uidOf(host.me)]?.size)
        peer.close()
    }

    /**
     * In 多选 a tap on another message ticks it; the forward strip (转发, in place of the input row) forwards both: 合并转发 to
     * 张三, picked from the address book, sends one merged record, which opens with the two messages it holds.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aSecondMessageIsTickedInMultiSelectAndForwardedWithTheFirst() {
        val (chat, peer) = openChat()
        for (words in listOf("上午十点", "下午三点")) {
            chat.inputPanel!!.etChat.setText(words)
            chat.inputPanel!!.btnSend.performClick()
            peer.next("im")!!
        }
        val list = laidOut(chat.findViewById<RecyclerView>(R.id.lv_chat)!!)
        var content: View = waitFor { textViewOf(list, "上午十点") }
        while (!content.isLongClickable) content = content.parent as View
        content.performLongClick()
        rowOf(waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }.contentView, "多选")!!.performClick()
        laidOut(list)
        rowOf(list, "下午三点")!!.findViewById<View>(R.id.bubbleView).performClick()
        laidOut(list)
        assertEquals(View.VISIBLE, rowOf(list, "下午三点")!!.findViewById<View>(R.id.readStatusIcon).visibility)
        assertFalse(chat.inputPanel!!.etChat.isShown)
        assertEquals(listOf("转发"), shownTexts(onScreen(chat, chat.inputPanel!!.forwardBtn)))
        chat.inputPanel!!.forwardBtn.performClick()
        val forward = waitFor { shadowOf(app).nextStartedActivity }
        val ids = chat.getMsgList().filter { (it.content as? Text)?.msg_body?.text in setOf("上午十点", "下午三点") }.map { it.msgLocalID.toString() }
        assertEquals(ids.toSet(), forward.getStringExtra("forwardMessageList")!!.split(",").toSet())

        // 合并转发: the picker lists the address book's frequent contacts (the conversation with 张三 is his entry there,
        // with his store's code), 张三, 确定, then 发送.
        ContactsStandIn.withDemoData(host.server).frequent[1001] = 0
        val picker = Robolectric.buildActivity(ChatShareActivity::class.java, forward).setup().get()
        tapTargetOf(waitFor { textViewOf(laidOut(picker.window.decorView), "张三(S001)") }).performClick()
        val confirm = picker.findViewById<CustomToolBar>(R.id.toolbar)!!.rightTextView
        assertEquals("确定(1)", onScreen(picker, confirm).text.toString()) // its white word reads on its fill
        assertTrue("${fillContrast(confirm)}", fillContrast(confirm) >= 4.5)
        confirm.performClick()
        val shown = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is android.app.ProgressDialog } }
        var dialog = shown.window!!.decorView
        assertTrue(shownTexts(dialog).toString(), shownTexts(dialog).any { it.startsWith("[合并转发]") })
        // one send control, 发送, and the 取消 beside it, whole in the dialog, which fits the screen; 取消 closes it
        val controls = shownTexts(dialog).filter { textViewOf(dialog, it)!!.hasOnClickListeners() && !it.startsWith("[合并转发]") }
        assertEquals(listOf("发送", "取消"), controls)
        assertTrue("${dialog.height}", dialog.height <= app.resources.displayMetrics.heightPixels)
        for (word in controls) {
            val view = textViewOf(dialog, word)!!
            val at = Rect()
            assertTrue("$word $at", view.getGlobalVisibleRect(at) && at.width() == view.width && at.height() == view.height)
        }
        textViewOf(dialog, "取消")!!.performClick()
        waitFor { true.takeIf { !shown.isShowing } }
        confirm.performClick()
        dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is android.app.ProgressDialog } }.window!!.decorView
        textViewOf(dialog, "发送")!!.performClick()
        val extras = bodyOf(waitFor { peer.next("im", 0) })["extras"].asJsonObject
        assertEquals(setOf("上午十点", "下午三点"), extras["showInfos"].asJsonArray.map { it.asString }.toSet())

        // The record, in the chat with 张三, opens with the two messages it holds.
        controller!!.pause().stop().destroy()
        ActivityTracker.activity = null
        controller = host.openChatWithPeer(app)
        tapTargetOf(waitFor { textViewOf(laidOut(controller!!.get().findViewById<RecyclerView>(R.id.lv_chat)!!), extras["title"].asString) }).performClick()
        val record = Robolectric.buildActivity(IMChatRecordActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        assertEquals(setOf("上午十点", "下午三点"), recordMessagesShown(record.get()).toSet())
        record.destroy()
        peer.close()
    }

    /** Taps the more panel's entry [word] in [chat]. */
    private fun tapMore(chat: ChatActivity, word: String) {
        chat.findViewById<View>(R.id.btnMultimedia)!!.performClick()
        rowOf(laidOut(chat.morePanel!!.findViewById<RecyclerView>(R.id.recyclerView)!!), word)!!.performClick()
    }

    private fun <T : View> findView(root: View, type: Class<T>): T? = if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findView(group.getChildAt(it), type) } }

    /** The image or video message [received] names a file the upload server serves; its extras. */
    private fun uploaded(received: JsonObject, type: String): JsonObject {
        val extras = bodyOf(received)["extras"].asJsonObject
        assertEquals(type, extras["type"].asString)
        assertTrue(OkHttpClient().newCall(Request.Builder().url(extras["src"].asString).build()).execute().isSuccessful)
        return extras
    }

    /** 更多 -> 相机: the camera app (its part played here) takes the picture into the address it is given; the editor's 完成 sends it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureTakenWithTheCameraReachesThePeer() {
        installCameraDevice()
        installMediaStore()
        val (chat, peer) = openChat()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tapMore(chat, "相机")
        val camera = waitFor { shadowOf(chat).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val edit = waitFor { shadowOf(chat).nextStartedActivityForResult?.takeIf { it.intent.component?.className == IMGEditActivity::class.java.name } }
        val editor = Robolectric.buildActivity(IMGEditActivity::class.java, edit.intent).setup().get()
        tapWord(editor, "完成")
        shadowOf(chat).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        val extras = uploaded(waitFor { peer.next("im", 0) }, "image")
        // the upload server holds the edited picture whole, and the message carries its size and dimensions
        val bytes = OkHttpClient().newCall(Request.Builder().url(extras["src"].asString).build()).execute().body!!.bytes()
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(listOf(File(edit.intent.getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH)!!).length().toInt(), 64, 48, 64, 48),
            listOf(bytes.size, picture?.width, picture?.height, extras["width"].asInt, extras["height"].asInt))
        assertEquals(bytes.size, extras["size"].asInt)
        peer.close()
    }

    /** 更多 -> 短视频: the camera screen shows the back camera's preview and a worded hold-to-record button; a held recording is sent as a video. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShortVideoHeldOnTheCameraReachesThePeer() {
        installCameraDevice()
        val (chat, peer) = openChat()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tapMore(chat, "短视频")
        val started = waitFor { shadowOf(chat).nextStartedActivityForResult?.takeIf { it.intent.component?.className == IMCameraActivity::class.java.name } }
        val screen = Robolectric.buildActivity(IMCameraActivity::class.java, started.intent).setup()
        val camera = screen.get()
        val preview = onScreen(camera, findView(camera.window.decorView, PreviewView::class.java)!!)
        waitFor { preview.previewStreamState.value?.takeIf { it == PreviewView.StreamState.STREAMING } }
        val hold = onScreen(camera, textViewOf(camera.window.decorView, "按住录像")!!)
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, hold.width / 2f, hold.height / 2f, 0))
        idleUntil(seconds = 2) { false }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, hold.width / 2f, hold.height / 2f, 0))
        waitFor { camera.isFinishing.takeIf { it } }
        shadowOf(chat).receiveResult(started.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        screen.pause().stop().destroy()
        val extras = uploaded(waitFor { peer.next("im", 0) }, "video")
        assertTrue(extras["duration"].asInt >= 1)
        // the message carries the size of the video the upload server holds, not of its poster
        val bytes = OkHttpClient().newCall(Request.Builder().url(extras["src"].asString).build()).execute().body!!.bytes()
        assertEquals(bytes.size, extras["size"].asInt)
        peer.close()
    }

    /** 更多 -> 图片: the album lists the phone's pictures, each cell showing its picture; one ticked and 完成 sends it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureTickedInTheAlbumReachesThePeer() {
        installMediaStore()
        val (chat, peer) = openChat()
        // the album asks for the storage permissions too (the picker predates Android 13's media permissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapMore(chat, "图片")
        val album = startedAlbum()
        val grid = album.findViewById<RecyclerView>(R.id.picture_recycler)
        waitFor { grid.adapter?.takeIf { it.itemCount == 3 } }
        // each cell shows its picture (the start's three plain colours), not the grey placeholder
        val pictures = setOf(0x4285F4, 0x34A853, 0xFBBC05)
        fun near(a: Int, b: Int) = listOf(16, 8, 0).all { abs((a shr it and 0xFF) - (b shr it and 0xFF)) <= 8 }
        waitFor { (0 until 3).map { (laidOut(grid).getChildAt(it).findViewById<ImageView>(R.id.ivPicture).drawable as? BitmapDrawable)?.bitmap
            ?.let { b -> pictures.firstOrNull { c -> near(c, b.getPixel(b.width / 2, b.height / 2)) } } }.takeIf { it.toSet() == pictures } }
        onScreen(album, laidOut(grid).getChildAt(0).findViewById<View>(R.id.btnCheck)).performClick()
        onScreen(album, album.findViewById<TextView>(R.id.picture_right)).performClick()
        uploaded(waitFor { peer.next("im", 0) }, "image")
        peer.close()
    }

    /**
     * 语音 turns the input to 按住 说话 and 键盘 turns it back; held 2 s, the button records the microphone while its
     * recording dialog shows, and the voice message, 2 s long, reaches the IM stand-in and the peer. 发送 reads on its
     * fill, also with the emoji panel open, and the title's 返回 carries its word.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHeldVoiceButtonSendsAVoiceMessage() {
        silentMicrophone() // the start's microphone
        val (chat, peer) = openChat()
        worded(chat, chat.findViewById(R.id.backButton))
        val panel = chat.inputPanel!!
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        onScreen(chat, panel.voiceOrText).performClick()
        val hold = onScreen(chat, panel.btnVoice)
        assertEquals("按住 说话", hold.text.toString())
        assertFalse(panel.etChat.isShown)
        fun touch(action: Int) = hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        touch(MotionEvent.ACTION_DOWN)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP)
        assertFalse(dialog.isShowing)

        val extras = bodyOf(waitFor { peer.next("im", 0) })["extras"].asJsonObject
        assertEquals("voice", extras["type"].asString)
        assertEquals("2", extras["duration"].asString)
        assertEquals(extras, JsonParser.parseString(host.im.history.last().content).asJsonObject["msg_body"].asJsonObject["extras"])
        val recorded = OkHttpClient().newCall(Request.Builder().url(extras["src"].asString).build()).execute().body!!.bytes()
        assertEquals("#!AMR\n", String(recorded, 0, 6))

        // 键盘: back to the editor; a typed word's 发送 reads on its fill, also with the emoji panel open.
        panel.voiceOrText.performClick()
        assertTrue(panel.etChat.isShown)
        panel.etChat.setText("好的")
        waitFor { panel.btnSend.takeIf { it.isShown } }
        assertTrue("${fillContrast(panel.btnSend)}", fillContrast(onScreen(chat, panel.btnSend)) >= 4.5)
        chat.findViewById<View>(R.id.attach)!!.performClick()
        assertTrue("${fillContrast(panel.btnSend)}", fillContrast(onScreen(chat, panel.btnSend)) >= 4.5)
        peer.close()
    }

    /** 通讯录 -> 一号门店 -> 李四 -> 发消息: the chat's title shows 电话 (李四's mobile is in the contact cache); its 确定 opens the dialer with the number. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theTitlesCallOpensTheDialerWithTheColleaguesMobile() {
        host.server.addUser("13800138002", "Colleague2024", "李四", "1001")
        ContactsStandIn.withDemoData(host.server).addStaff(1002, "李四", 2, "13800138002", "店员")
        host.im.peerEnabled += host.im.uidOf(host.me)
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        tapWord(main, "通讯录")
        tapTargetOf(onScreen(main, waitFor { textViewOf(laidOut(main.window.decorView), "一号门店(S001)(共2)") })).performClick()
        val store = Robolectric.buildActivity(ContactsDepartmentActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        tapTargetOf(onScreen(store, waitFor { textViewOf(laidOut(store.window.decorView), "李四(S001)") })).performClick()
        val profile = Robolectric.buildActivity(ContactsDetailActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        waitFor { textViewOf(laidOut(profile.window.decorView), "工号：1002") } // the profile as shown, then its 发消息
        tapWord(profile, "发消息")
        controller = Robolectric.buildActivity(ChatActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val chat = controller!!.get()
        val call = waitFor { chat.findViewById<View>(R.id.thumbnail).takeIf { it.isShown } }
        onScreen(chat, call).performClick()
        // the chat's message loading (a ProgressDialog) may show after the call's dialog: the last shown other one still showing
        val dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is android.app.ProgressDialog } }.window!!.decorView
        assertTrue(shownTexts(dialog).toString(), "您将呼叫：13800138002" in shownTexts(dialog))
        textViewOf(dialog, "确定")!!.performClick()
        val dial = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL to "tel:13800138002", dial.action to dial.dataString)
    }
}
