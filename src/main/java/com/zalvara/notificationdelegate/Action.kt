/*
 * Describes a notification button; make must run before reading bundle, since it is lateinit.
 */
package com.zalvara.notificationdelegate

import android.os.Bundle

data class Action(val label : String , val action_image: String , val url : String) {

    lateinit var bundle: Bundle

    fun make(){
        bundle = Bundle()
        bundle.putBoolean("is_button", true)
        bundle.putString("landing_url", url)
    }
}
