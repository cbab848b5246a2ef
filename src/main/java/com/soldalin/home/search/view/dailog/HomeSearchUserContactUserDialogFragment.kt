/*
 * Shows a two-choice dialog for contacting a user, either dialing a phone number or opening a
 * message link. newInstance stores both strings in the arguments, and onCreate reads them back,
 * falling back to empty strings. onCreateView inflates and keeps the binding, and
 * onActivityCreated then wires the clicks. A click on the title only dismisses. A click on the
 * hint acts on the checked radio button, then dismisses.
 */
package com.soldalin.home.search.view.dailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RadioChoiceBinding
import router.Router
import app.ui3.ClipboardUtils
import com.ch999.device.base.dialog.OABaseDialogFragment
import com.ch999.lib.common.provider.JiujiContextProvider

class HomeSearchUserContactUserDialogFragment : OABaseDialogFragment() {
    
    private var binding: RadioChoiceBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned binding.
     */
    private val getBinding: RadioChoiceBinding
        get() = binding!!

    private var mobile = ""
    private var sendMsgLink = ""

    companion object {
        fun newInstance(mobile: String, sendMsgLink: String): HomeSearchUserContactUserDialogFragment {
            val args = Bundle()
            args.putString("mobile", mobile)
            args.putString("sendMsgLink", sendMsgLink)
            val fragment = HomeSearchUserContactUserDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listeners are set here because this runs after onCreateView, so the binding exists.
        getBinding.title.setOnClickListener() { v ->  dismiss() }
        getBinding.hint.setOnClickListener() {
            // When no radio button is checked this is -1, so neither branch runs and the click
            // only dismisses.
            val checkedId = getBinding.choiceGroup.checkedRadioButtonId
            if (checkedId == getBinding.optionOne.id) {
                // Dialing needs the current activity from the provider, and it is skipped when
                // there is none.
                val context = JiujiContextProvider.getCurrentActivity()
                if (context != null) {
                    ClipboardUtils.dialPhoneNumber(context, mobile)
                }
            } else if (checkedId == getBinding.optionTwo.id) {
                // Opens sendMsgLink through the router with this dialog's activity as context.
                Router.RouteBuilder()
                    .url(sendMsgLink)
                    .context(activity)
                    .go()
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave both values as empty strings rather than null.
            mobile = it.getString("mobile", "")
            sendMsgLink = it.getString("sendMsgLink", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioChoiceBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return getBinding.root
    }
}
