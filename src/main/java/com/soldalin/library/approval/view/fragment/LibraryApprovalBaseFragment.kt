/*
 * Base for the approval list tabs. Each subclass supplies a LibraryApprovalFragmentHelper, and
 * onViewCreated starts it. Tapping an item opens the detail screen through an activity-result
 * contract. A returned result goes to the helper of every LibraryApprovalBaseFragment in the
 * activity, so one approval can update all tabs. The view model is scoped to the activity, so the
 * tabs and LibraryApprovalActivity share it.
 */
package com.soldalin.library.approval.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.activityViewModels
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.soldalin.library.detail.model.data.LibraryDetailResultData
import com.soldalin.library.home.model.data.LibraryHomeItemData
import library.model.TabType
import app.ui.binding3.RefreshListBinding
import library.ui.LibraryDetailNavigator
import viewmodel.ApprovalViewModel

/**
 * tabType becomes the request type. The subclasses pass 1 and 2, and only 1 adds the config tab
 * value to the detail intent.
 */
abstract class LibraryApprovalBaseFragment(val tabType: Int) :
    BaseViewBindingFragment<RefreshListBinding>() {

    val viewModel: ApprovalViewModel by activityViewModels()

    /**
     * Registered at construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(object : ActivityResultContract<String, LibraryDetailResultData?>() {
            override fun createIntent(context: Context, input: String): Intent {
                return LibraryDetailNavigator.createIntent(
                    context,
                    input,
                    if (tabType == 1) TabType.CONFIG.type.toString() else null
                )
            }

            // The result code is ignored. Any intent with a matching "result" extra yields data,
            // and a missing intent yields null.
            override fun parseResult(resultCode: Int, intent: Intent?): LibraryDetailResultData? {
                return intent?.run {
                    // API 33 and later use the type-checked overload. Older versions cast, which
                    // gives null on a type mismatch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializableExtra("result", LibraryDetailResultData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializableExtra("result") as? LibraryDetailResultData
                    }
                }
            }
        }) { result ->
            if (null != result) {
                // This reaches every tab, not only the one that opened the detail screen.
                forEachHelper {
                    it.onDetailResult(result)
                }
            }
        }

    /**
     * Only the activity's top-level fragments are walked, and fragments of other types are
     * skipped.
     */
    fun forEachHelper(action: (LibraryApprovalFragmentHelper) -> Unit) {
        activity?.supportFragmentManager?.fragments?.forEach {
            val fragment = it as? LibraryApprovalBaseFragment
            fragment?.getHelper()?.let {
                action(it)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    /**
     * The item id is the contract input, and createIntent turns it into the detail intent.
     */
    fun launchDetail(itemData: LibraryHomeItemData) {
        resultLauncher.launch(itemData.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getHelper().init()
    }

    /**
     * Subclasses return one lazily built instance, so onViewCreated and forEachHelper reach the
     * same helper.
     */
    abstract fun getHelper(): LibraryApprovalFragmentHelper
}
