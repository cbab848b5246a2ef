package alert

import android.content.Context
import android.media.RingtoneManager
import android.os.Vibrator
import com.ch999.lib.common.provider.JiujiContextProvider

/** Rings the default notification sound and vibrates briefly for a new message. */
object AlertHelper {
    fun alert() {
        val context = JiujiContextProvider.getContext()
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) vibrator.vibrate(50)
    }
}
