/*
 * Picks one start screen and then finishes, so pressing back never returns here.
 */
package com.ixlevio.launcher

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.onboarding.activities.OnBoardingActivityLight

/**
 * Routes to the onboarding pages (first start), to sign-in (no stored user) or home.
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenceHelper.getInstance()
        when {
            // Onboarding comes first: until is_on_boarding_show is true, neither the token nor
            // home is checked.
            !prefs.getBoolean("is_on_boarding_show", false) -> startActivity(Intent(this, OnBoardingActivityLight::class.java))
            // A missing or empty token, read with "" as the default, sends the user to sign-in.
            prefs.getString("auth_token", "").isEmpty() -> ActivityNavigator.openSignIn(this)
            else -> ActivityNavigator().openHome(this)
        }
        finish()
    }
}
