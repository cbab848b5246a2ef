package menu

import app.res.AppDrawables
import app.res.AppImages
import com.ch999.soldalin.R

/** Icons shown above the scan page's title button, one per entry mode. */
object TitleIcon {
    /** Several modes to choose from (opens the mode popup). */
    @JvmField val MORE = R.drawable.scan_title_more
    /** Serial-number recognition. */
    @JvmField val SERIAL = AppImages.serialIcon
    /** Plain code scanning or typing. */
    @JvmField val NORMAL = AppDrawables.scanIcon
}
