package com.ch999.soldalin

import app.App
import app.image.ImageLoader
import app.image.StorageUtils
import app.logviewer.LogFacade
import app.map.MapManagerLoader
import app.route.RouteRegistry
import app.upgrade.UpgradeManager
import app.util4.AppInitializer
import com.blankj.utilcode.util.Utils
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.reciver.CustomPushReceiver
import com.ch999.upgrade.entity.UpdateUiData
import com.ch999.xpush.util.JiujiPush
import com.github.mzule.activityrouter.router.RouterMapping_app
import com.github.mzule.activityrouter.router.RouterMapping_contact
import com.github.mzule.activityrouter.router.RouterMapping_home
import com.github.mzule.activityrouter.router.RouterMapping_inventory
import com.github.mzule.activityrouter.router.RouterMapping_menu
import com.github.mzule.activityrouter.router.RouterMapping_message
import com.github.mzule.activityrouter.router.RouterMapping_user
import storage.SpHelper

/**
 * The application class named in the manifest. Work that may only run once the user has accepted
 * the privacy agreement waits for [initAfterAgreement], which LoadingActivity calls on consent.
 */
class SoldalinApplication : App() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        ImageLoader.init(this)
        // the storage folder the camera capture (ImagePicker) and the other savers write into
        StorageUtils.init(this, null)
        LogFacade.configure(LogFacade.createViewer(this).build())
        // The version check and the upgrade screens read the app's id and look from UpgradeManager.
        UpgradeManager.setAppId(packageName)
        UpgradeManager.setUiData(UpdateUiData())
        // Consent given on an earlier run: LoadingActivity shows no dialog, so start the work here.
        if (SpHelper.getBoolean("AgreementAcceptance", false)) {
            initAfterAgreement()
        }
    }

    /**
     * Starts the SDKs and services that collect device data; called once the agreement is accepted.
     */
    fun initAfterAgreement() {
        AppInitializer(this).initialize()
        // The session row carries the install's device id (the UUID header) from the first request on, the sign-in's too.
        UserDatabase.ensureUuid(this)
        // Realm, the IM service and the cross-module registrations.
        app.init.AppInitializer.init(this)
        app.init.AppInitializer.initServices(this)
        MapManagerLoader.initMapSdk(this)
        // Push: the default client (platform code 0) hands its events to CustomPushReceiver.
        JiujiPush.createNotificationChannel(this)
        JiujiPush.getInstance().initPushClient(this, 0, CustomPushReceiver::class.java)
        JiujiPush.getInstance().register()
        RouterMapping_app.map()
        RouterMapping_inventory.map()
        RouterMapping_menu.map()
        RouterMapping_user.map()
        RouterMapping_home.map()
        RouterMapping_contact.map()
        RouterMapping_message.map()
        RouteRegistry.registerAll()
    }

    companion object {
        private lateinit var instance: SoldalinApplication

        @JvmStatic
        fun getInstance(): SoldalinApplication = instance
    }
}
