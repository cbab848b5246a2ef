// Stand-in for the Xiaomi MiPush SDK (vendor jar, served by no registry): the activity the SDK
// opens when a push notification is clicked. The app only names the class (to skip it when
// counting foreground activities), so a plain Activity is enough.
package com.xiaomi.mipush.sdk

import android.app.Activity

open class NotificationClickedActivity : Activity()
