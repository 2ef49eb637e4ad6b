/*
 * Callers build the launch intent with intent(), naming a screen and its argument Bundle. onCreate
 * maps that name to a fragment and puts it in the content area only on first creation, because
 * after recreation the fragment manager restores it. While started, the activity listens on the
 * default EventBus and swaps to the profile edit form when the matching event arrives. Up closes
 * the whole activity, whatever is on the back stack.
 */
package com.ixlevio.common.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixlevio.drivers.driverlist.fragmetn.DriverNameListFragment
import com.ixlevio.drivers.edit.EditDriverFragment
import com.ixlevio.drivers.vehiclepicker.VehiclePickerFragment
import com.ixlevio.language.SelectLanguageFragment
import com.ixlevio.support.SupportFragment
import com.ixlevio.user.data.PasswordResetEvent
import com.ixlevio.user.login.EnterOtpFragment
import com.ixlevio.user.profile.EditProfileFragment
import com.ixlevio.user.profile.IconPickerFragment
import com.ixlevio.user.profile.ProfileFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one fragment screen, named by the "screen" extra and built from the "args" extra.
 */
class HostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            // A missing args extra becomes an empty Bundle. A missing screen extra reaches
            // createFragment as null and throws.
            val fragment = createFragment(intent.getStringExtra("screen"), intent.getBundleExtra("args") ?: Bundle())
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity is registered only between onStart and onStop, so events posted while it is
        // stopped never reach onProfileEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The profile's edit action: the edit form replaces it until saved or backed out of. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileEvent(event: PasswordResetEvent) {
        // Other messages are ignored. addToBackStack lets back return from the edit form to the
        // profile.
        if (event.message == "open_edit_profile") supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, EditProfileFragment.newInstance()).addToBackStack(null).commit()
    }

    /**
     * otp needs number and source, and select_language needs source; if either is missing, the !!
     * throws NullPointerException. Missing long or boolean keys read as 0 or false, and a missing
     * driver_model passes null.
     */
    private fun createFragment(screen: String?, args: Bundle): Fragment = when (screen) {
        "otp" -> EnterOtpFragment.newInstance(args.getString("number")!!, args.getLong("phone_id"), args.getString("source")!!)
        "select_language" -> SelectLanguageFragment.newInstance(args.getString("source")!!)
        "profile" -> ProfileFragment.newInstance()
        "driver_list" -> DriverNameListFragment.newInstance(args.getLong("driver_id"), args.getBoolean("add_unselect_driver"))
        "edit_driver" -> EditDriverFragment.newInstance(args.getParcelable("driver_model"))
        "vehicle_picker" -> VehiclePickerFragment.newInstance()
        "support" -> SupportFragment.newInstance()
        "icon_picker" -> IconPickerFragment.newInstance()
        "edit_profile" -> EditProfileFragment.newInstance()
        else -> throw IllegalArgumentException("Unknown screen $screen")
    }

    override fun onSupportNavigateUp(): Boolean {
        // This calls finish rather than going back, so Up leaves even when the edit form is on the
        // back stack.
        finish()
        return true
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, screen: String, args: Bundle = Bundle()): Intent =
                Intent(context, HostActivity::class.java).putExtra("screen", screen).putExtra("args", args)
    }
}
