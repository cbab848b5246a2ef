/*
 * Shows a tip panel inside the activity while runtime permissions are requested through
 * RxPermissions, then reports the result to a lambda or a callback interface. Request ids map to
 * PermissionDescBean entries in a shared companion map. Each request path looks up the entry and
 * may return a result straight away. Otherwise it shows the tip if the entry has text, subscribes
 * to the RxPermissions request, and passes the Boolean to a companion result handler. That handler
 * clears dialogVisible and hides the panel, at once on grant or after one second on denial, before
 * calling back. The panel is looked up by id in the activity and is only created if missing, so
 * all instances in one activity share it.
 */
package ui.permission

import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions.RxPermissions
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.baseres.permission.PermissionDescBean
import ui.base.ColorRes
import ui.base.LayoutIds
import ui.base.ViewIds
import app.permission.PermissionHelper
import app.permission.StatusBarHelper

/**
 * Extends RxPermissions so that the inherited vararg request(String) is available; activity is
 * kept for the panel lookup and for the PermissionHelper checks.
 */
open class PermissionRequestDialog(private val activity: Activity) : RxPermissions(activity) {

    /**
     * Interface form of a single result for callers that do not pass a lambda; requestWithCallback
     * and requestByIdCallback adapt it.
     */
    interface PermissionCallback {
        fun onResult(isGranted: Boolean)
    }
    /**
     * Also receives the entry's permission names; requestByIdWithNames adapts it.
     */
    interface PermissionsCallback {
        fun onResult(granted: Boolean, permissions: Array<String>)
    }

    companion object {
        /**
         * Read in the constructor only when the activity has no panel yet, so a change affects
         * only panels created afterwards.
         */
        var dialogLayoutId = LayoutIds.permissionTip

        /**
         * Maps request ids to permission lists and tip text, kept in insertion order. The SDK_INT
         * choices are made once, when the companion is initialized. Ids not present here make the
         * id-based requests report false, apart from the 4101 storage check.
         */
        private val PERMISSION_DESCS: MutableMap<Int, PermissionDescBean> = LinkedHashMap(
            mapOf(
                // the camera, asked for by the scan pages
                4097 to PermissionDescBean(listOf("android.permission.CAMERA"), "", ""),
                // the location, asked for before a Bluetooth device search (BleDevice)
                4099 to PermissionDescBean(listOf("android.permission.ACCESS_FINE_LOCATION"), "", ""),
                // the microphone, asked for by recorded inspections and calls
                4100 to PermissionDescBean(listOf("android.permission.RECORD_AUDIO"), "", ""),
                // the camera, asked for by the scan page, the photo pickers and capture
                4103 to PermissionDescBean(listOf("android.permission.CAMERA"), "", ""),
                // the camera and the microphone, asked for by the short video recorders (as PermissionRequestBuilder has it)
                4104 to PermissionDescBean(listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), "", ""),
                // the photo album, asked for by the image pickers and the image saver
                4105 to PermissionDescBean(listOf(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES"
                    else "android.permission.READ_EXTERNAL_STORAGE"), "", ""),
                // videos, and pictures with videos, asked for by the media pickers and the video saver
                4112 to PermissionDescBean(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) listOf("android.permission.READ_MEDIA_VIDEO")
                    else listOf("android.permission.READ_EXTERNAL_STORAGE"), "", ""),
                4114 to PermissionDescBean(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                    else listOf("android.permission.READ_EXTERNAL_STORAGE"), "", ""),
                4101 to PermissionDescBean(
                    listOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    "", ""
                ),
                4102 to PermissionDescBean(
                    listOf("android.permission.POST_NOTIFICATIONS"),
                    "", ""
                )
            )
        )

        // replaces all registered permission descriptions
        fun setPermissionDescs(map: Map<Int, PermissionDescBean>) {
            // Clearing first means any id left out of map is forgotten, and later requests for it
            // report not granted.
            PERMISSION_DESCS.clear()
            PERMISSION_DESCS.putAll(map)
        }

        /**
         * Runs 500 ms after showPermissionDesc. If a result has already arrived, dialogVisible is
         * false and the mask stays hidden, so quick answers never dim the screen.
         */
        private fun revealMask(dialog: PermissionRequestDialog) {
            if (!dialog.dialogVisible) return
            dialog.rootView?.setBackgroundColor(ContextCompat.getColor(dialog.rootView!!.context, ColorRes.permissionMaskBackground));
            dialog.maskView?.visibility = View.VISIBLE
        }

        /**
         * Clearing dialogVisible first makes a pending revealMask do nothing. On grant, the panel
         * is hidden and the callback runs at once; on denial, the panel stays for 1000 ms before
         * it is hidden and the callback runs.
         */
        private fun handleSingleResult(
            dialog: PermissionRequestDialog,
            function: (Boolean) -> Unit,
            grant: Boolean
        ) {
            dialog.dialogVisible = false;
            // With a panel present, the callback runs inside the delayed task; with rootView null,
            // the elvis fallback calls it immediately.
            if (grant) {
                dialog.rootView?.visibility = View.GONE;
                function(grant)
            } else {
                // show denied state for one moment
                dialog.rootView
                    ?.postDelayed({
                        dialog.rootView?.visibility = View.GONE;
                        function(grant)
                    }, 1000) ?: function(grant);
            }

        }

        /**
         * Same timing as handleSingleResult, but also passes the entry's permission names on both
         * grant and denial, copied into a new array on each call.
         */
        private fun handleMultiResult(
            dialog: PermissionRequestDialog,
            function: (Boolean, Array<String>) -> Unit,
            permissionData: PermissionDescBean,
            allGranted: Boolean
        ) {
            dialog.dialogVisible = false;
            if (allGranted) {
                dialog.rootView?.visibility = View.GONE;
                function(allGranted, permissionData.permissions.toTypedArray())
            } else {
                // show denied state for one moment
                dialog.rootView
                    ?.postDelayed({
                        dialog.rootView?.visibility = View.GONE;
                        function(allGranted, permissionData.permissions.toTypedArray())
                    }, 1000) ?: function(allGranted, permissionData.permissions.toTypedArray());
            }
        }

        /**
         * Used by requestPermissions; it has the same hide-then-callback timing as
         * handleSingleResult.
         */
        private fun handleGrantResult(
            dialog: PermissionRequestDialog,
            function: (Boolean) -> Unit,
            allGranted: Boolean
        ) {
            dialog.dialogVisible = false;
            if (allGranted) {
                dialog.rootView?.visibility = View.GONE;
                function(allGranted)
            } else {
                // show denied state for one moment
                dialog.rootView
                    ?.postDelayed({
                        dialog.rootView?.visibility = View.GONE;
                        function(allGranted)
                    }, 1000) ?: function(allGranted);
            }
        }
    }

    private val tag = "SampleRxPermissions"

    /**
     * The tip panel, shared with other instances in the same activity because it is found by
     * ViewIds.permissionRoot.
     */
    private var rootView: View? = null

    // mask view, hidden at first and shown after a delay while the tip is visible
    private var maskView: View? = null

    private var titleView: TextView? = null

    private var descView: TextView? = null

    /**
     * Starts true and is only ever set to false, by a result handler, so the mask can appear only
     * while this instance's first request is still pending.
     */
    private var dialogVisible: Boolean = true;

    init {
        // `rootView` is the View object of permission tip dialog
        val viewId = ViewIds.permissionRoot

        // Reuses a panel that an earlier instance already added to this activity.
        rootView = activity.findViewById(viewId)

        if (rootView == null) {
            rootView = LayoutInflater.from(activity)
                .inflate(dialogLayoutId, null)
            // Giving the new panel this id lets later instances find it instead of adding another.
            rootView!!.id = viewId

            // leave room for the status bar
            rootView!!.setPadding(
                0,
                StatusBarHelper.getStatusBarHeight(activity), 0, 0
            )

            // -1 is MATCH_PARENT for both width and height, so the panel covers the whole content
            // area.
            activity.addContentView(rootView, ViewGroup.LayoutParams(-1, -1))
        }
        maskView = rootView?.findViewById(ViewIds.permissionMask)
        titleView = rootView?.findViewById(ViewIds.permissionTitle)
        descView = rootView?.findViewById(ViewIds.permissionDesc)
        // Every construction resets the mask and background, including on a reused panel, so
        // dimming from a previous request does not carry over.
        maskView?.visibility = View.GONE
        rootView?.setBackgroundColor(Color.TRANSPARENT);
    }

    fun requestWithCallback(permission: PermissionDescBean, callBack: PermissionCallback) {
        requestPermissions(permission) { granted ->
            callBack.onResult(granted)
        }
    }

    /** Requests the permissions registered under [id]; an id with no description reports not granted. */
    fun request(id: Int, function: (Boolean) -> Unit) {
        // Goes through requestPermissions, so the storage shortcut there is matched by list
        // contents rather than by id 4101.
        val desc = PERMISSION_DESCS[id] ?: return function(false)
        requestPermissions(desc, function)
    }

    /**
     * Unlike the id-based paths, this matches the storage pair by content: exactly two entries,
     * the read and write storage permissions, plus a passing PermissionHelper check. For example,
     * the default 4101 entry matches, but a list holding only READ_EXTERNAL_STORAGE does not.
     */
    fun requestPermissions(permissionData: PermissionDescBean, function: (Boolean) -> Unit) {

        // the storage pair is reported as granted without a request when the helper check passes
        if (permissionData.permissions.size == 2 &&
            permissionData.permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
            permissionData.permissions.contains("android.permission.READ_EXTERNAL_STORAGE") &&
            PermissionHelper.run { activity.targetsAndroid13() }
        ) {
            function(true)

            return
        }

        // An empty list reports false without showing the tip or calling RxPermissions.
        if (permissionData.permissions.isEmpty()) {
            function(false)
            return
        }
        showPermissionDesc(permissionData)

        // The spread String array selects RxPermissions' vararg request rather than request(Int).
        // Its Observable emits a Boolean that is true only when every listed permission is
        // granted.
        request(*permissionData.permissions.toTypedArray())
            .subscribe { grant ->
                handleGrantResult(this, function, grant)
            }
    }


    fun showPermissionDesc(info: PermissionDescBean) {
        // Entries with neither title nor desc show no panel; the request still goes ahead, and the
        // result handlers still hide the panel.
        if (info.title.isNullOrEmpty() && info.desc.isNullOrEmpty()) return

        rootView?.visibility = View.VISIBLE
        titleView?.text = info.title
        descView?.text = info.desc
        // The mask appears only if no result arrives within 500 ms; see revealMask.
        rootView?.postDelayed({ revealMask(this) }, 500)
    }


    /**
     * Adapts requestByIdPairs for PermissionsCallback callers.
     */
    fun requestByIdWithNames(id: Int, callBack: PermissionsCallback) {
        requestByIdPairs(id) { allGranted, permissions ->
            callBack.onResult(allGranted, permissions)
        }
    }

    /**
     * Adapts requestByIdBoolean for PermissionCallback callers; PermissionChecker calls
     * requestByIdBoolean directly.
     */
    fun requestByIdCallback(id: Int, callBack: PermissionCallback) {
        requestByIdBoolean(id) { granted ->
            callBack.onResult(granted)
        }
    }

    /**
     * Id 4101 is checked before the map lookup, so the storage shortcut still applies after
     * setPermissionDescs has replaced or removed that entry.
     */
    fun requestByIdBoolean(id: Int, function: (Boolean) -> Unit) {
        // the storage request (4101) is reported as granted when the helper check passes
        if (id == 4101 && PermissionHelper.run { activity.targetsAndroid13() }) {
            function(true)
            return
        }
        val permissionData = PERMISSION_DESCS[id]
        // For example, id 4106 is not in the default map, so the callback gets false and neither
        // the tip nor a system request appears.
        if (permissionData == null || permissionData.permissions.isNullOrEmpty()) {
            function(false)
            return
        }
        showPermissionDesc(permissionData)
        request(*permissionData.permissions.toTypedArray())
            .subscribe { grant ->
                handleSingleResult(this, function, grant)
            }
    }

    fun requestByIdPairs(id: Int, function: (Boolean, Array<String>) -> Unit) {
        // the storage request (4101) is reported as granted when the helper check passes
        if (id == 4101 && PermissionHelper.run { activity.targetsAndroid13() }) {
            val permissionData = PERMISSION_DESCS[id]
            // Reports the registered names for 4101, or an empty array if the map no longer holds
            // that id.
            function(true, permissionData?.permissions?.toTypedArray() ?: emptyArray())
            return
        }
        val permissionData = PERMISSION_DESCS[id]
        if (permissionData == null || permissionData.permissions.isNullOrEmpty()) {
            // Unknown ids and empty lists report false with an empty array rather than any names.
            function(false, emptyArray());
            return
        }
        showPermissionDesc(permissionData)
        // permissionData is captured so that handleMultiResult can pass its names back with the
        // result.
        request(*permissionData.permissions.toTypedArray())
            .subscribe { grant ->
                handleMultiResult(this, function, permissionData, grant)
            }
    }
}
