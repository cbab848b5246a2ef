package com.ch999.soldalin.user.view.adapter

import android.view.View

/**
 * Stateless singleton, so one instance can be shared by every view.
 */
object ServerDataClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        // Clicks on the server data item are ignored.
    }

}
