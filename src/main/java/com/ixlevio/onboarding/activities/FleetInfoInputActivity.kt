/*
 * Hosts an onboarding input screen in one container and picks which fragment to show from a string
 * extra on the launching intent. onCreate builds a FragmentSwitcher, registers the vehicle-type
 * fragment under a tag with its title string, then looks up and shows the fragment named by the
 * extra. attachBaseContext wraps the base context with LocaleUtils.applyLocale before the activity
 * uses it. Back presses log an event when the fleet-size fragment is found.
 */
package com.ixlevio.onboarding.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.faveotrack.R
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.fragment.FragmentSwitcher
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.onboardingflow.fragments.FleetSizeFragment
import com.ixlevio.onboardingflow.fragments.VehicleTypeFragment
import javax.inject.Inject

class FleetInfoInputActivity : AppCompatActivity() {

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    private var fragmentNavigator: FragmentSwitcher? = null

    companion object {
        const val ONBOARDING_USER_INPUT_FRAG = "onboarding_user_input_frag"
    }

    /**
     * The init block runs during construction, before attachBaseContext and onCreate, so
     * activityNavigator is injected before any lifecycle callback runs.
     */
    init {
        ComponentFactory.getInstance().activityComponent.inject(this)
    }

    fun applyStatusBarColor(color: Int) {
        // Window.statusBarColor exists only from API 21. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // flag makes the window draw the bar background, which is what lets the color show.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun onBackPressed() {
        // The safe calls mean nothing is logged if the switcher is not built yet or no fragment
        // has the tag "frag_fleet_size". The back press always goes on to super.
        if (fragmentNavigator?.fragmentManager?.findFragmentByTag("frag_fleet_size") is FleetSizeFragment)
            EventLogger.logEvent("Fleet_size_back")

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_input)

        val fragToLoad = intent.getStringExtra(ONBOARDING_USER_INPUT_FRAG)
        setupFragments(fragToLoad)
    }

    private fun setupFragments(fragToLoad: String?) {
        fragmentNavigator = FragmentSwitcher(supportFragmentManager, ONBOARDING_USER_INPUT_FRAG)

        val vehicleTypeFrag = VehicleTypeFragment.newInstance()
        if (!vehicleTypeFrag.isAdded) {
            fragmentNavigator?.addFragment("frag_vehicle_type",
                    R.string.please_select_vehicle_type,
                    VehicleTypeProvider(vehicleTypeFrag))
        }
        // fragToLoad comes from the intent and may be null. If the switcher returns no fragment
        // for it, the safe call leaves the container empty.
        val currentFragment = fragmentNavigator?.getFragment(fragToLoad)
        currentFragment?.show(R.id.frame_container, false)
    }

    /**
     * Returns the same fragment instance on every get call, because it wraps a fragment that
     * already exists instead of creating one.
     */
    private class VehicleTypeProvider(val fragment: VehicleTypeFragment) :
        FragmentSwitcher.FragmentProvider<VehicleTypeFragment> {
        override fun get() = fragment
    }
}
