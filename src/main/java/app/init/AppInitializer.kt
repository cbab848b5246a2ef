/*
 * Sets up the app's local Realm database and registers host implementations and callbacks into the
 * global singletons that the IM, chat, upload, markdown and other modules read. init only runs
 * initRealm; initServices is a separate step that fills in the dependencies. initRealm builds one
 * configuration and stores it both as Realm's default and in RealmConfigHolder, so either way of
 * reaching it opens the same database file. initServices creates one IMModuleDependencyImpl and
 * gives it to both ChatServiceLocator and ImBridge, so those two share that instance.
 */
package app.init

import android.app.Application
import realmconfig.RealmConfigHolder
import app.attachment.template.AttachmentTemplateUploadManager
import attachment.template.upload.AttachmentTemplateUploadDependencyImpl
import app.chat.GroupChatDependencyProxy
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.core.JiujiIMHelper
import app.ui2.DeviceIdProvider
import app.media.AISalesAssistantDependencyImpl
import app.oa.listener.OaUpListener
import app.res2.ReasonDialog
import app.sales.assistant.AiSalesAssistant
import app.ForegroundListener
import appbridge.ContactCacheSwitchListener
import appbridge.ContactSelectBinder
import appbridge.OrderEventHandler
import appbridge.UserModuleDependencyImpl
import com.ch999.im.realm.IMRealmModule
import com.ch999.imoa.service.IMChatService
import decoration.ContactsItemDecorator
import im.bridge.ImBridge
import im.bridge.ImFacade
import im.dependency.GroupSelectNavigator
import im.dependency.ImHostConfig
import im.dependency.IMModuleDependencyImpl
import io.realm.Realm
import io.realm.RealmConfiguration
import app.logviewer.LogFacade
import app.markdown.MarkdownDependencyImpl
import markdown.MarkdownHost
import qrcode.QrCodeHandler

object AppInitializer {

    fun init(application: Application) {
        initRealm(application)
    }

    fun initRealm(application: Application) {
        // Realm.init has to run before RealmConfiguration.Builder is created, because the builder
        // relies on the context that init stores.
        Realm.init(application)
        // The database file is im.realm, at schema version 1, and it is limited to the classes in
        // IMRealmModule; queries and writes are allowed on the UI thread, so Realm does not reject
        // main-thread access.
        val config = RealmConfiguration.Builder()
            .name("im.realm")
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .schemaVersion(1)
            .modules(IMRealmModule())
            .build()
        // After this call, Realm.getDefaultInstance() opens this same configuration.
        Realm.setDefaultConfiguration(config)
        // 通过反射把配置直接写入 RealmConfigHolder 的 d 字段
        val field = RealmConfigHolder::class.java.getDeclaredField("d")
        // getDeclaredField throws NoSuchFieldException if d is absent, and access has to be forced
        // on a private field before set can write it.
        field.isAccessible = true
        // The null receiver works only because d is a static field; an instance field would make
        // set fail.
        field.set(null, config)
    }

    fun initServices(application: Application) {
        // 塞 IM 服务启动回调
        JiujiIMHelper.setStartCallback {
            // The lambda runs only when JiujiIMHelper invokes it; it is registered before
            // JiujiIMHelper.init, so it is already in place when that call runs.
            IMChatService.start()
        }
        // The IM client of this install (its device id); the main screen signs it in.
        JiujiIMHelper.init(application, DeviceIdProvider.getDeviceId(application))

        //塞日志实现
        ErrorReporter.errorHandler = {
            LogFacade.logObject("acmeim",it)
        }

        // IM Facade + Service Locator
        ImFacade.setDependency(ImHostConfig())
        // Group selection requested through GroupChatDependencyProxy is handed on to
        // GroupSelectNavigator.
        GroupChatDependencyProxy.setDelegate(GroupSelectNavigator())
        // One instance is shared, so ChatServiceLocator and ImBridge see the same object and any
        // state it holds.
        val moduleDependency = IMModuleDependencyImpl()
        ChatServiceLocator.dependency = moduleDependency
        ImBridge.setProvider(moduleDependency)

        // 模板上传
        AttachmentTemplateUploadManager.provider = AttachmentTemplateUploadDependencyImpl()
        // Every value the upload manager passes to this callback is logged under the tag
        // TemplateUpload.
        AttachmentTemplateUploadManager.callback = { LogFacade.logObject("TemplateUpload", it) }
        AttachmentTemplateUploadManager.verbose = true

        // 跨模块注册
        OaUpListener.listener = ContactCacheSwitchListener()
        // The binder is registered with debug mode and execution-time logging both turned off.
        ContactsItemDecorator.register(ContactSelectBinder(debugMode = false, logExecutionTime = false))
        ReasonDialog.register(UserModuleDependencyImpl())
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
        MarkdownHost.setDelegate(MarkdownDependencyImpl())
        // OrderEventHandler becomes the single listener held by ForegroundListener.
        ForegroundListener.listener = OrderEventHandler()
        // A scanned log-view link (host jiujilogview, optional filter) opens the log viewer.
        QrCodeHandler.register { activity, content, _, _ -> LogFacade.handleLogUrl(activity, content) }
    }
}
