package com.ixlevio.user.login.model

import com.ixlevio.core.utils.AppUtils

/**
 * Login credentials in which email can be set only through setUsername, while device_identifier is
 * filled from AppUtils at construction.
 */
class Credentials {
    var email: String? = null
        private set
    var password: String? = null
    var device_identifier: String = AppUtils.getDeviceId()

    fun setUsername(username: String) {
        this.email = username
    }
}
