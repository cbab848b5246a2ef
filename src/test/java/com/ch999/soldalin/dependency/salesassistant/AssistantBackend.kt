package com.ch999.soldalin.dependency.salesassistant

import android.content.Intent
import app.media.AISalesAssistantDependencyImpl
import app.route.SalesAssistantRoutes
import app.sales.assistant.AiSalesAssistant
import com.alibaba.idst.nui.NativeNui
import com.ch999.upload.library.FileUploader
import host.idleUntil
import host.rowOf
import host.startManifestProviders
import host.startTenantBackend
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import router.Router
import server.AssistantStandIn
import server.BackendStandIn
import server.SpeechStandIn

/** Starts the app's providers and the tenant's back end [server] with the assistant's demo data, hands the app's dependency in as app.init.AppInitializer does, and returns the assistant's stand-in. */
fun startAssistantBackend(server: BackendStandIn): AssistantStandIn {
    startManifestProviders()
    val assistant = AssistantStandIn.withDemoData(server)
    startTenantBackend(server)
    AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
    return assistant
}

/** A spoken exercise talks to [speech] (recognition and synthesis) and uploads its recordings to [server]. */
fun connectSpeech(speech: SpeechStandIn, server: BackendStandIn) {
    FileUploader.setBaseUrl(server.baseUrl)
    NativeNui.endpoint = speech.url
}

/** Undoes [connectSpeech] and the test's microphone, and shuts [speech] down. */
fun disconnectSpeech(speech: SpeechStandIn) {
    NativeNui.endpoint = null
    ShadowAudioRecord.clearSource()
    speech.shutdown()
}

/** Opens the assistant home by its route, as the workbench does, shows its [tab] and taps the list row showing [row]; returns the screen the row starts. */
fun openFromAssistantHome(tab: String, row: String): Intent {
    SalesAssistantRoutes.register()
    val app = RuntimeEnvironment.getApplication()
    assertTrue(Router.openUrl(app, "app/native/aiSalesAssistant"))
    val home = Robolectric.buildActivity(AISalesAssistantActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val root = home.window.decorView
    rowOf(root, tab)!!.performClick()
    idleUntil { rowOf(root, row) != null }
    rowOf(root, row)!!.performClick()
    ShadowLooper.idleMainLooper()
    return shadowOf(app).nextStartedActivity
}
