/*
 * Handles SMS Retriever broadcasts. On a success status it reads the message text, takes a
 * four-digit code from it and posts the code on the default EventBus as an OtpReceived event
 * tagged "read_otp". Other actions and statuses do nothing.
 */
package com.ixlevio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // The retriever action is expected to carry extras, so a missing bundle throws here.
            val extras = intent.extras!!
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {

                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    val otp = getOtpFromMessage(message)
                    // A message with no run of four digits posts nothing.
                    if (otp != null)
                        EventBus.getDefault().post(OtpReceived("read_otp", otp))
                }

            }
        }
    }

    // First group of four digits in the message, if any
    private fun getOtpFromMessage(message: String): String? {
        // There is no word boundary in the pattern, so "Code 987654" gives "9876", the first four
        // digits of the longer run.
        val pattern = Pattern.compile("(\\d{4})")
        val matcher = pattern.matcher(message)
        return if (matcher.find()) matcher.group(1) else null
    }

}
