/*
 * Shows a bottom sheet where the contact ways passed in are edited in a list and saved to the
 * server. The list given to newInstance travels through the arguments bundle into contactInfoList
 * and is cleaned in onCreate. The adapter is built over that same list object, so saveContactWays
 * serializes whatever state the list's items hold when confirm is pressed. Confirming posts every
 * entry as key/value pairs. A successful reply goes to the listener, a toast is shown and the
 * dialog closes; a failure keeps the dialog open and shows the error message.
 */
package com.ch999.soldalin.contacts.detail.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding8.ListLayoutBinding
import app.net.callback.NoOpCallback
import app.res3.ToastHelper
import dialog.DefaultDialogHelper
import contactres.StringRes
import contactres.StyleRes
import com.alibaba.fastjson.JSONArray as JsonArray
import com.alibaba.fastjson.JSONObject as JsonObject
import adapters.ContactWayAdapter
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailContactWayEditData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import java.io.Serializable

class ContactWayDialogFragment : BaseCommonDialogFragment() {

    private lateinit var binding: ListLayoutBinding
    /**
     * Filled once in onCreate. The adapter below wraps this same list instance, so the list must
     * be filled in place rather than reassigned.
     */
    private val contactInfoList = mutableListOf<ContactInfoData>()
    private val adapter by lazy { ContactWayAdapter(contactInfoList) }
    private val repository by lazy { ContactsDetailRepository() }

    /**
     * Receives the list the server returns after a successful save; when unset, the result is not
     * reported anywhere.
     */
    private var listCallback: ((List<ContactInfoData>) -> Unit)? = null

    override val gravity: Int get() = Gravity.BOTTOM

    fun setOnContactWaySavedListener(callback: (List<ContactInfoData>) -> Unit) {
        listCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Reads the "dataList" entry that newInstance writes. The cast to MutableList assumes
            // that entry is present and holds a list.
            contactInfoList.addAll(it.getSerializable("dataList") as MutableList<ContactInfoData>)
        }

        // Normalizes entries before display: a value of "-" becomes empty, so the field starts
        // blank.
        contactInfoList.forEach { item ->
            if (item.value == "-") {
                item.value = ""
            }

            // Drop a trailing half-width or full-width colon from the name
            if (item.name.orEmpty().endsWith(":") || item.name.orEmpty().endsWith("：")) {
                // Removes exactly one character, e.g. "Email:" (6 chars) becomes substring(0, 5) =
                // "Email".
                item.name = item.name?.substring(0, item.name.orEmpty().length - 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A throwaway FrameLayout is used as the parent when no container is given, so the root's
        // layout params can still be resolved. attachToRoot is false because the fragment attaches
        // the returned view itself.
        binding = ListLayoutBinding.inflate(LayoutInflater.from(context), container ?: FrameLayout(requireContext()), false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleView.setOnClickListener { onCancelClicked(it) }

        binding.priceView.setOnClickListener { onConfirmClicked(it) }

        setupRecyclerView()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        saveContactWays()
    }

    private fun setupRecyclerView() {
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContactWayDialogFragment.adapter
        }

        // The list was already filled in onCreate, so the adapter is told to redraw everything
        // once it is attached.
        adapter.notifyDataSetChanged()
    }

    private fun saveContactWays() {
        // Builds a body of the form {"list":[{"key":...,"value":...}]} with one object per entry,
        // in list order.
        val pushList = JsonArray()

        contactInfoList.forEach { item ->
            JsonObject().apply {
                put("key", item.key)
                // Values are trimmed and a null value is sent as an empty string, e.g. " 138 "
                // goes out as "138".
                put("value", item.value?.trim() ?: "")
            }.also { pushList.add(it) }
        }

        val params = JsonObject().apply {
            put("list", pushList)
        }

        repository.saveContactWay(params, object : NoOpCallback<ContactsDetailContactWayEditData>() {
            override fun onSuccess(success: ContactsDetailContactWayEditData) {
                super.onSuccess(success)
                // A null list in the reply is passed on as an empty list, so the listener always
                // gets a non-null list.
                listCallback?.invoke(success.list.orEmpty())
                ToastHelper.show(requireActivity().getString(StringRes.saveSuccess))
                dismiss()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // On failure the dialog stays open with the current entries intact, and the error
                // message is shown in a separate dialog.
                DefaultDialogHelper.showDialogWithTwoButtons(requireActivity(), throwable.message)
            }
        })
    }

    /**
     * Three quarters of the screen height, multiplied before dividing so integer division loses
     * less; e.g. 2400 px gives 1800 px.
     */
    override val height: Int get() = resources.displayMetrics.heightPixels * 3 / 4

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val windowAnimations: Int get() = StyleRes.bottomDialogAnimation

    override val isCancelDisabled: Boolean get() = true

    companion object {
        /**
         * The list is stored as a Serializable, so the object passed in must implement
         * Serializable at runtime, such as an ArrayList; otherwise the cast throws.
         */
        fun newInstance(list: List<ContactInfoData>) = ContactWayDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("dataList", list as Serializable)
            }
        }
    }
}
