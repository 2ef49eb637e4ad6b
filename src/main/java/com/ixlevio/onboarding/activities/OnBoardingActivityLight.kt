/*
 * Shows a full-screen, four-page onboarding pager with Skip and Next buttons, and reports how long
 * each page stays on screen. onCreate builds the pages, wires up the pager and buttons, and saves
 * a preference flag marking onboarding as shown. Page changes, onStart and onStop share
 * currentPosition, startTimeMillis and AnalyticsLogger.lastScreen to time each visit. On the last
 * page, Next becomes Done and Skip is hidden. Skip and Done both call completeOnboarding, which
 * opens the next screen through ActivityNavigator.
 */
package com.ixlevio.onboarding.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager
import com.faveotrack.R
import com.google.android.material.tabs.TabLayout
import com.ixlevio.core.analytics.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsLogger
import com.ixlevio.core.analytics.EventLogger
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.onboardingflow.adapters.OnboardingPagerAdapter
import com.ixlevio.onboardingflow.analytics.OnboardingAnalytics
import com.ixlevio.onboardingflow.models.OnboardingItem
import kotlinx.android.synthetic.main.activity_on_boarding.*

class OnBoardingActivityLight : AppCompatActivity() {
    private lateinit var itemList: List<OnboardingItem>
    // This is the index into itemList of the page on screen. It starts at 0 to match the pager's
    // first page and changes only in onPageSelected.
    private var currentPosition = 0
    // This is reset on onStart and on each page selection, so time spent while the activity is
    // stopped is not counted toward a page.
    private var startTimeMillis = 0L

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android rejects requestWindowFeature once content has been added, so it has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_on_boarding)
        setupViews()
        // The flag is saved as true on every onCreate, including when the activity is re-created.
        PreferenceHelper.getInstance().save("is_on_boarding_show", true)
    }

    override fun onStart() {
        super.onStart()
        recordStartTime()
    }

    override fun onStop() {
        super.onStop()
        // Example: onStart at 1000 ms and onStop at 6000 ms reports 5000 ms for the page on
        // screen.
        sendScreenAnalytics()
    }

    private fun recordStartTime() {
        startTimeMillis = System.currentTimeMillis()
    }

    // This reports the move from the previous screen name to the current one, with the time since
    // the last recordStartTime. The current name then becomes lastScreen for the next report.
    private fun sendScreenAnalytics() {
        val currentScreenName = getCurrentScreenName()
        val timeTaken = System.currentTimeMillis() - startTimeMillis
        OnboardingAnalytics.trackScreenTime(AnalyticsLogger.lastScreen, currentScreenName, timeTaken)
        AnalyticsLogger.lastScreen = currentScreenName
    }

    private fun getCurrentScreenName(): String {
        // The when covers the four categories that buildOnboardingItems creates; any other
        // category falls back to the FASTags screen name.
        val currentValue = itemList[currentPosition].category
        return when (currentValue) {
            OnboardingItem.Category.GPS -> AnalyticsEvents.gpsScreen
            OnboardingItem.Category.INSURANCE -> AnalyticsEvents.insuranceScreen
            OnboardingItem.Category.FASTAGS -> AnalyticsEvents.fastagsScreen
            OnboardingItem.Category.SAVINGS -> AnalyticsEvents.savingsScreen
            else -> AnalyticsEvents.fastagsScreen
        }

    }

    private fun setSkipButtonListener() {
        et_skip.setOnClickListener {
            completeOnboarding(isSkipped = true)
        }
    }

    private fun setNextButtonListener() {
        et_next.setOnClickListener(nextClickListener)
    }

    private fun setupViews() {
        setupViewPager()
        setSkipButtonListener()
        setNextButtonListener()
    }

    private fun setupViewPager() {
        itemList = buildOnboardingItems()
        val onBoardingAdapter = OnboardingPagerAdapter(itemList)
        photos_viewpager.adapter = onBoardingAdapter
        // With four pages, a limit of 3 on each side keeps every page alive from any position,
        // since for example page 0 plus 3 reaches page 3.
        photos_viewpager.offscreenPageLimit = 3
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(photos_viewpager, true)
        photos_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The order matters. Analytics is sent while currentPosition still points at the page
            // being left, and only then does the position change and the timer restart. Example:
            // after 3000 ms on page 0 with a move to page 1, this reports gpsScreen with 3000 ms,
            // and lastScreen becomes gpsScreen.
            override fun onPageSelected(position: Int) {
                sendScreenAnalytics()
                currentPosition = position
                recordStartTime()
                // Index 3 is the last of the four pages. Here Next's listener is swapped for
                // completion, so the else branch must restore nextClickListener when the user
                // swipes back.
                if (position == itemList.size - 1) {
                    et_next.setText(R.string.done)
                    et_skip.visibility = View.GONE
                    et_next.setOnClickListener {
                        completeOnboarding(isSkipped = false)
                    }
                } else {
                    et_skip.visibility = View.VISIBLE
                    et_next.setText(R.string.next)
                    et_next.setOnClickListener(nextClickListener)
                }
            }
        })
    }

    // This property is set during construction, before onCreate runs, so it is ready when
    // setNextButtonListener uses it. Moving currentItem fires onPageSelected, which handles the
    // screen-time report.
    private val nextClickListener = View.OnClickListener {
        photos_viewpager.currentItem = photos_viewpager.currentItem + 1
        EventLogger.logEvent("Onboarding_Screen_Next")

        OnboardingAnalytics.trackNext()
    }

    private fun completeOnboarding(isSkipped: Boolean) {
        ActivityNavigator.openNextScreen(this)
        // Skip and Done both lead to the same next screen; only the analytics call differs.
        if (isSkipped)
            OnboardingAnalytics.trackSkip()
        else
            OnboardingAnalytics.trackDone()

    }

    private fun buildOnboardingItems(): List<OnboardingItem> {
        val itemList = mutableListOf<OnboardingItem>()
        // The order of these adds sets the page order: GPS, FASTags, Insurance, Savings.
        // getCurrentScreenName and the last-page check depend on it. Each body string is parsed
        // from HTML in legacy mode.
        itemList.add(OnboardingItem(
                getString(R.string.gps_text),
                (HtmlCompat.fromHtml(getString(R.string.secure_your_vehicles_with), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                R.drawable.ic_gps_infographics,
                OnboardingItem.Category.GPS))
        itemList.add(OnboardingItem(
                getString(R.string.fastags),
                (HtmlCompat.fromHtml(getString(R.string.get_upto_cashback_on_national), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                R.drawable.ic_fastag_infographics,
                OnboardingItem.Category.FASTAGS))
        itemList.add(OnboardingItem(
                getString(R.string.insurance_text),
                (HtmlCompat.fromHtml(getString(R.string.avail_best_insur_deals_across), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                R.drawable.ic_insurance_infographics,
                OnboardingItem.Category.INSURANCE))
        itemList.add(OnboardingItem(
                getString(R.string.savings),
                (HtmlCompat.fromHtml(getString(R.string.save_upto_rs_per_year), HtmlCompat.FROM_HTML_MODE_LEGACY)),
                R.drawable.ic_savings_infographics,
                OnboardingItem.Category.SAVINGS))
        return itemList
    }
}
