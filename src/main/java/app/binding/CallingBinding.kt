package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ch999.soldalin.R

/**
 * The call screen's views (layout calling_screen), as CallingActivity, CallRecordController and
 * CallingFloatingHelper read them.
 */
class CallingBinding(val root: View) {
    val divider: View = root.findViewById(R.id.divider)
    val badgeIcon: ImageView = root.findViewById(R.id.badgeIcon)
    val ivFloating: ImageView = root.findViewById(R.id.ivFloating)
    val ivSignal: ImageView = root.findViewById(R.id.ivSignal)
    val avatar: ImageView = root.findViewById(R.id.avatar)
    val priceText: TextView = root.findViewById(R.id.priceText)
    val noteText: TextView = root.findViewById(R.id.noteText)
    val nameText: TextView = root.findViewById(R.id.nameText)
    val tvPhoneFinish: TextView = root.findViewById(R.id.tvPhoneFinish)
    val llCallingAnimator: View = root.findViewById(R.id.llCallingAnimator)
    val infoPanel = InfoPanel(root.findViewById(R.id.infoPanel))
    val layoutBottom = Bottom(root.findViewById(R.id.layoutBottom))

    class InfoPanel(val root: View) {
        val badgeIcon: ImageView = root.findViewById(R.id.badgeIcon)
    }

    class Bottom(val root: View) {
        val groupButtons: View = root.findViewById(R.id.groupButtons)
        val llRemark: View = root.findViewById(R.id.llRemark)
        val extraButton: View = root.findViewById(R.id.extraButton)
        val micButton: View = root.findViewById(R.id.micButton)
        val speakerButton: View = root.findViewById(R.id.speakerButton)
        val remarkButton: View = root.findViewById(R.id.remarkButton)
        val micIcon: ImageView = root.findViewById(R.id.micIcon)
        val speakerIcon: ImageView = root.findViewById(R.id.speakerIcon)
        val remarkIcon: ImageView = root.findViewById(R.id.remarkIcon)
        val micStatusText: TextView = root.findViewById(R.id.micStatusText)
        val speakerStatusText: TextView = root.findViewById(R.id.speakerStatusText)
        val remarkInput: EditText = root.findViewById(R.id.remarkInput)
        val remarkCounter: TextView = root.findViewById(R.id.remarkCounter)
        val layoutBlack = Black(root.findViewById(R.id.layoutBlack))
    }

    class Black(val root: View) {
        val llBlackRemark: View = root.findViewById(R.id.llBlackRemark)
        val finishCheck: CompoundButton = root.findViewById(R.id.finishCheck)
        val blackRemarkCheck: CompoundButton = root.findViewById(R.id.blackRemarkCheck)
        val blackRemarkInput: EditText = root.findViewById(R.id.blackRemarkInput)
        val blackRemarkCounter: TextView = root.findViewById(R.id.blackRemarkCounter)
        val blackRemarkConfirm: View = root.findViewById(R.id.blackRemarkConfirm)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            CallingBinding(inflater.inflate(R.layout.calling_screen, null, false))
    }
}
