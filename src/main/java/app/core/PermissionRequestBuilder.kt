/*
 * Builds the explanation text shown before permission requests and registers it with
 * PermissionRequestDialog as a map from request code to PermissionDescBean. Each bean pairs the
 * permissions requested under a code with a title and content read from string resources, most of
 * them formatted with the app name. The map is built anew on every call, so the texts follow the
 * resources of the context passed in at that time. Keys 4097 to 4101 use fixed permission lists,
 * keys from 4103 on take lists computed from the context, and 4102 is added only on Android 13 and
 * later.
 */
package app.core

import android.Manifest
import android.content.Context
import android.os.Build
import app.permission.PermissionListBuilder
import com.ch999.baseres.permission.PermissionDescBean
import ui.permission.PermissionRequestDialog

object PermissionRequestBuilder {
    /**
     * 构建所有权限的申请弹窗文案
     */
    fun showPermissionRationale(context: Context) {
        val resources = context.resources
        // Read once and reused as a format argument by every entry below.
        val appName = resources.getString(R.string.app_name)
        PermissionRequestDialog.setPermissionDescMap(
            mutableMapOf<Int, PermissionDescBean>().apply {
                // Each entry is built the same way: the permissions requested together under the
                // key, then a title and a content string formatted with appName; 4097 covers the
                // camera alone.
                put(
                    4097,
                    PermissionDescBean(
                        listOf(android.Manifest.permission.CAMERA),
                        resources.getString(R.string.camera_request_title, appName),
                        resources.getString(R.string.camera_request_content, appName)
                    )
                )
                put(
                    4098,
                    PermissionDescBean(
                        listOf(android.Manifest.permission.READ_CONTACTS),
                        resources.getString(R.string.system_phone_request_title, appName),
                        resources.getString(R.string.system_phone_request_content, appName)
                    )
                )
                // Coarse and fine location share key 4099, so one request asks for both under a
                // single explanation.
                put(
                    4099,
                    PermissionDescBean(
                        listOf(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        resources.getString(R.string.location_request_title, appName),
                        resources.getString(R.string.location_request_content, appName)
                    )
                )
                put(
                    4100,
                    PermissionDescBean(
                        listOf(android.Manifest.permission.RECORD_AUDIO),
                        resources.getString(R.string.microphone_request_title, appName),
                        resources.getString(R.string.microphone_request_content, appName)
                    )
                )

                // Reading and writing external storage share key 4101 and one storage text.
                put(
                    4101,
                    PermissionDescBean(
                        listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        resources.getString(R.string.storage_request_title, appName),
                        resources.getString(R.string.storage_request_content, appName)
                    )
                )
                // 二维码权限描述
                put(
                    4103,
                    PermissionDescBean(
                        PermissionListBuilder.buildPermissionList(context, Manifest.permission.CAMERA),
                        resources.getString(R.string.camera_permission_request_title, appName),
                        resources.getString(R.string.camera_qr_code_request_content, appName, appName)
                    )
                )
                // Keys 4103 and 4104 get their lists from PermissionListBuilder for the given
                // context rather than from a fixed list, and their content strings receive appName
                // as two and three format arguments.
                put(
                    4104,
                    PermissionDescBean(
                        PermissionListBuilder.buildPermissionList(
                            context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                        ),
                        resources.getString(R.string.camera_permission_request_title, appName),
                        resources.getString(R.string.audio_camera_request_content, appName, appName, appName)
                    )
                )
                // Keys 4105, 4112, 4113 and 4114 all reuse the storage title and content; each
                // list is b50.a_2.e of the context and a different s40.a_2 value, copied into a
                // List by toList.
                put(
                    4105,
                    PermissionDescBean(
                        b50.a_2.e(context, s40.a_2.q()).toList(),
                        resources.getString(R.string.storage_request_title, appName),
                        resources.getString(R.string.storage_request_content, appName)
                    )
                )
                put(
                    4112,
                    PermissionDescBean(
                        b50.a_2.e(context, s40.a_2.s()).toList(),
                        resources.getString(R.string.storage_request_title, appName),
                        resources.getString(R.string.storage_request_content, appName)
                    )
                )
                put(
                    4113,
                    PermissionDescBean(
                        b50.a_2.e(context, s40.a_2.o()).toList(),
                        resources.getString(R.string.storage_request_title, appName),
                        resources.getString(R.string.storage_request_content, appName)
                    )
                )
                put(
                    4114,
                    PermissionDescBean(
                        b50.a_2.e(context, s40.a_2.n()).toList(),
                        resources.getString(R.string.storage_request_title, appName),
                        resources.getString(R.string.storage_request_content, appName)
                    )
                )

                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so on
                // older versions the map has no 4102 entry at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    put(
                        4102,
                        PermissionDescBean(
                            listOf(Manifest.permission.POST_NOTIFICATIONS), "", ""
                        )
                    )
                }
            }
        )
    }
}
