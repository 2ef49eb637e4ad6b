/*
 * Handles failed Play services tasks by printing the exception's stack trace.
 */
package com.ixlevio.user.login

import com.google.android.gms.tasks.OnFailureListener

object PrintErrorListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
