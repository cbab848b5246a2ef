/*
 * Serves HomeSearchActivity as the HomeSearchCallback for user search results and manages the
 * fragment tagged "userFragment". showUserFragment shows and refreshes that fragment, adds a new
 * one, or hides it. The callbacks set the activity's loading state, show a birthday dialog, open a
 * user's detail page, and shake and vibrate the screen when history is cleared. The animating flag
 * keeps one shake from starting over another. On destroy, WebViewRegistry is reset before the base
 * helper handles the event.
 */
package com.soldalin.home.search.view.helper

import android.os.Vibrator
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.dialogs.BirthdayRemindDialog
import app.util4.PageRouter
import app.res.AnimIds
import app.res.ViewIds
import app.util4.WebViewRegistry
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.BaseLifecycleHelper
import com.soldalin.home.activity.HomeSearchActivity
import com.soldalin.home.search.model.data.HomeSearchUserBirthdayData
import com.soldalin.home.search.view.HomeSearchUserFragment
import com.soldalin.home.search.view.HomeSearchUserHelper
import menu.adapter.HomeSearchCallback

class HomeSearchUserActivityHelper(val activity: HomeSearchActivity) : BaseLifecycleHelper(activity), HomeSearchCallback {

    init {
        onFinish()
    }

    /**
     * Set when a shake starts and cleared by the animation's end listener; calls to onClearHistory
     * made while it is true return early.
     */
    private var animating = false

    override fun onLoadStart() {
        activity.setLoadingState()
    }

    override fun onBirthdayLoaded(data: HomeSearchUserBirthdayData) {
        // The dialog is shown if the image or the message is non-empty; when both are null or
        // empty, nothing is shown.
        if (!data.remindImg.isNullOrEmpty() || !data.remindMsg.isNullOrEmpty()){
            BirthdayRemindDialog(activity, data).show()
        }
    }

    fun showUserFragment(show: Boolean) {
        if (show) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("userFragment")
            // Becomes true only when an existing fragment's HomeSearchUserHelper has reloaded its
            // data.
            var refreshed = false
            if (fragment != null) {
                // A hidden fragment is shown again; a visible one is left as it is.
                if (fragment.isHidden) {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    ft.show(fragment)
                    ft.commit()
                }
                // If the tagged fragment is not a HomeSearchUserFragment or has no
                // HomeSearchUserHelper, refreshed stays false and another fragment is added.
                val userFragment = fragment as? HomeSearchUserFragment
                if (userFragment != null) {
                    // first helper of the fragment that is a HomeSearchUserHelper
                    var userHelper: HomeSearchUserHelper? = null
                    for (helper in userFragment.helpers) {
                        if (HomeSearchUserHelper::class.java.isInstance(helper)) {
                            userHelper = HomeSearchUserHelper::class.java.cast(helper)
                            break
                        }
                    }
                    if (userHelper != null) {
                        // Rebuilds the list from the activity's current search data.
                        userHelper.loadSearchData()
                        refreshed = true
                    }
                }
            }
            // no user fragment could be refreshed, so add a new one
            if (!refreshed) {
                val ft = activity.supportFragmentManager.beginTransaction()
                // The tag is what later calls use to find this fragment again.
                ft.add(ViewIds.userFragmentView, HomeSearchUserFragment(), "userFragment")
                ft.commit()
            }
        } else {
            // Hiding does nothing when no fragment with the tag exists.
            val fragment = activity.supportFragmentManager.findFragmentByTag("userFragment")
            if (fragment != null) {
                val ft = activity.supportFragmentManager.beginTransaction()
                ft.hide(fragment)
                ft.commit()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        WebViewRegistry.reset()
        super.onDestroy(owner)
    }

    override fun openUserDetail(userId: String?) {
        // 用户主页 app/contactDetail
        val context = JiujiContextProvider.getCurrentActivity()?: JiujiContextProvider.getApplication()
        PageRouter.openUrl(context, "app/contactDetail?Ch999ID=$userId")
    }

    override fun onClearHistory() {
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
        // Returns without shaking when the content view has no child.
        val mContentView = decorView?.getChildAt(0) ?: return
        if (animating) return
        animating = true
        // shake the content and vibrate once
        val animation = AnimationUtils.loadAnimation(activity, AnimIds.shake)
        mContentView.startAnimation(animation)
        // Timings in milliseconds: no delay, 200 on, 100 off, 200 on; a repeat index of -1 plays
        // the pattern once. This is skipped when there is no Vibrator service.
        ContextCompat.getSystemService(activity, Vibrator::class.java)?.vibrate(
            longArrayOf(
                0,
                200,
                100,
                200
            ), -1
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing the flag here lets the next clear start a new shake.
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    companion object
}
