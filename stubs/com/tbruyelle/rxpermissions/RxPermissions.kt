// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions, not served by any registry):
// request() asks for runtime permissions and emits once whether all of them are granted.
package com.tbruyelle.rxpermissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class RxPermissions(private val activity: Activity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Emits true when every permission is granted (asking for the missing ones through a headless
     * fragment), false otherwise; an activity that can't host the fragment gets false.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) return Observable.just(true)
        val host = activity as? FragmentActivity ?: return Observable.just(false)
        val fm = host.supportFragmentManager
        val fragment = fm.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        val subject = PublishSubject.create<Boolean>()
        fragment.pending[fragment.nextCode] = subject
        fragment.requestPermissions(missing.toTypedArray(), fragment.nextCode++)
        return subject
    }

    class RequestFragment : Fragment() {
        internal val pending = HashMap<Int, PublishSubject<Boolean>>()
        internal var nextCode = 42

        @Deprecated("Deprecated in Fragment")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
