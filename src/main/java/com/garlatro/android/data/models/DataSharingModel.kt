package com.garlatro.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The device data that getData() gives the page, under the names of the device cookies.
 */
class DataSharingModel {
    var appVersion: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var os: String? = null
    var deviceId: String? = null
    var gcmToken: String? = null

    @SerializedName("os_version")
    var osVersion: String? = null
}
