/*
 * Returns true only when every named permission is granted to this process and uid, stopping at
 * the first denied one; an empty list yields true.
 */
package com.sytenix.ticloudrtc.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * 检测权限
 * @param permissions
 */
fun checkPermissions(context: Context, vararg permissions: String): Boolean {
    permissions.forEach {
        if (context.checkPermission(
                it, Process.myPid(), Process.myUid()
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}
