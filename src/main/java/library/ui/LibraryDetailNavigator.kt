/*
 * Routes to library detail pages: openDetail goes through PageRouter by library kind, createIntent
 * builds a direct intent, and the getters read the detail model or tab type back from whichever
 * detail activity is running.
 */
package library.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util4.PageRouter
import extension.optStringExtra
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.view.activity.LibraryDetailActivity
import com.soldalin.library.view.model.LibraryDetailModel
import library.model.TabType

object LibraryDetailNavigator {
    /**
     * Two activity classes share the simple name, one imported and one fully qualified, and each
     * exposes its model under a different property.
     */
    fun getDetailModel(activity: Activity?): LibraryDetailModel? =
        when (activity) {
            is LibraryDetailActivity -> activity.detailModel
            is com.soldalin.library.detail.view.LibraryDetailActivity -> activity.model
            else -> null
        }

    fun createIntent(context: Context, id: String, tabType: String?): Intent {
        return Intent(context, com.soldalin.library.detail.view.LibraryDetailActivity::class.java)
            .putExtra("id", id)
            .putExtra("tabType", tabType)
    }

    fun getTabType(activity: Activity?): String? =
        activity?.intent?.let { it.optStringExtra("tabType") }

    fun openDetail(context: Context, item: LibraryContentData) {
        val bundle = Bundle().apply {
            // A null or non-numeric id is sent as 0.
            putInt("id", item.id?.toIntOrNull() ?: 0)
        }
        if (item.isSharedLibrary()) {
            PageRouter.openUrlWithParams(context, "app/native/shareLibraryDetail", bundle)
        } else {
            // Only non-shared libraries with status 1 get a tabType, the CONFIG type as a string.
            if (item.status == 1) {
                bundle.putString("tabType", TabType.CONFIG.type.toString())
            }
            PageRouter.openUrlWithParams(context, "app/native/selfLibraryDetail", bundle)
        }
    }
}
