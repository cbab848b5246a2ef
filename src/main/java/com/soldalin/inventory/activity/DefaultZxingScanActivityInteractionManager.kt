/*
 * Keeps two registries keyed by request code, one of dialog providers and one of adapter
 * attachables, and links a caller's screen to InventoryScanNewActivity through those codes and
 * main-thread bus messages. Callers register an entry first, through startInventoryScan,
 * registerAdapter or showDialogOrSendMessage, and later calls such as attachRecyclerViews and
 * restoreDialog look it up by the same code. If the entry is missing, those later calls do
 * nothing. One shared lifecycle observer empties both registries when any owner it was added to is
 * destroyed.
 */
package com.soldalin.inventory.activity

import android.app.Activity
import android.content.Intent
import android.util.SparseArray
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.bus.Message2
import app.bus.MainThreadBus
import app.inventory.scan.AdapterAttachable
import app.inventory.scan.AdapterAttachment
import app.inventory.scan.DialogProvider
import com.blankj.utilcode.util.ActivityUtils
import scan.ScanDispatcher

object DefaultZxingScanActivityInteractionManager : ScanActionHandler {
    private val dialogProviders = SparseArray<DialogProvider>()
    private val adapterAttachables = SparseArray<AdapterAttachable>()

    /**
     * One lazy instance is shared by every registration, so removing it before adding it keeps it
     * on each lifecycle at most once. Its onDestroy clears every entry in both arrays, including
     * entries that other owners registered.
     */
    private val clearObserver: DefaultLifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dialogProviders.clear()
                adapterAttachables.clear()
            }
        }
    }

    override fun startZxingWithData(
        activity: ComponentActivity,
        adapter: RecyclerView.Adapter<*>,
        requestCode: Int,
        titleList: List<String>
    ) {
        startInventoryScan(activity, AdapterAttachment(adapter), requestCode, titleList)
    }

    override fun notifyDataSetChanged(
        lifecycleOwner: LifecycleOwner,
        adapter: RecyclerView.Adapter<*>,
        requestCode: Int,
        callback: ((RecyclerView.Adapter<*>) -> Unit)?
    ) {
        registerAdapter(lifecycleOwner, AdapterAttachment(adapter, callback), requestCode)
    }

    override fun showDialogOrSendMessage(
        activity: ComponentActivity,
        requestCode: Int,
        handler: DialogProvider
    ) {
        // A live activity gets the dialog right away. Otherwise the provider is stored and code
        // 10035 is broadcast with the request code as its tag, so restoreDialog can show it later
        // from the stored entry.
        if (ActivityUtils.isActivityAlive(activity)) {
            showDialog(activity, handler)
        } else {
            registerDialog(activity, handler, requestCode)
            val message = Message2(10035)
            message.tag = requestCode.toString()
            MainThreadBus.getInstance().dispatch(message)
        }
    }

    override fun attachRecyclerViews(requestCode: Int, list: ArrayList<View?>?) {
        if (list == null) {
            return
        }
        // Without an attachable for this request code, no views are attached.
        val adapterAttachable = adapterAttachables[requestCode] ?: return
        // The index passed to attachTo is the view's position in the whole list, not a count of
        // RecyclerViews. For the list [TextView, RecyclerView], the RecyclerView is attached at
        // index 1.
        for (i in list.indices) {
            val recyclerView = list[i]
            if (recyclerView is RecyclerView) {
                adapterAttachable.attachTo(i, recyclerView)
            }
        }
    }

    override fun restoreDialog(activity: Activity, requestCode: Int) {
        // The lookup yields null when nothing was registered or the registry was already cleared,
        // and showDialog then returns without effect.
        showDialog(activity, dialogProviders[requestCode])
    }

    override fun notifyClosed() {
        MainThreadBus.getInstance().dispatch(Message2(10036))
    }

    override fun registerAdapter(lifecycleOwner: LifecycleOwner, notifier: AdapterAttachable, requestCode: Int) {
        registerNotifier(lifecycleOwner, notifier, requestCode)
        // The message tag carries the request code as text, for example "7" for code 7.
        val message = Message2(10037)
        message.tag = requestCode.toString()
        MainThreadBus.getInstance().dispatch(message)
    }

    private fun registerDialog(lifecycleOwner: LifecycleOwner, handler: DialogProvider, requestCode: Int) {
        dialogProviders.put(requestCode, handler)
        lifecycleOwner.lifecycle.removeObserver(clearObserver)
        lifecycleOwner.lifecycle.addObserver(clearObserver)
    }

    private fun registerNotifier(lifecycleOwner: LifecycleOwner, notifier: AdapterAttachable?, requestCode: Int) {
        // A second registration under the same code replaces the first.
        adapterAttachables.put(requestCode, notifier)
        lifecycleOwner.lifecycle.removeObserver(clearObserver)
        lifecycleOwner.lifecycle.addObserver(clearObserver)
    }

    private fun showDialog(activity: Activity, handler: DialogProvider?) {
        if (handler == null) {
            return
        }
        val dialog = handler.createDialog(activity)
        // createDialog may return null, and in that case nothing is shown.
        if (dialog != null) {
            dialog.setOnDismissListener {
                // The close notification on dismiss is skipped only for a LifecycleOwner activity
                // that is no longer alive.
                if (activity !is LifecycleOwner || ActivityUtils.isActivityAlive(activity)) {
                    ScanDispatcher.notifyClosed()
                }
            }
            dialog.show()
        }
    }

    override fun startInventoryScan(activity: ComponentActivity, notifier: AdapterAttachable, requestCode: Int, titleList: List<String>) {
        // The attachable is registered before the activity starts, and the same code is passed in
        // the "interaction_request_code" extra.
        registerNotifier(activity, notifier, requestCode)
        val intent = Intent(activity, InventoryScanNewActivity::class.java)
            .putExtra("interaction_request_code", requestCode)
            .putStringArrayListExtra("scan_result_title_list", ArrayList(titleList))
        activity.startActivity(intent)
    }
}
