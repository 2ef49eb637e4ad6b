/*
 * Shows a grid of languages and reacts to the selection event posted on EventBus. Each event
 * applies the chosen locale at once and re-localises the heading. When the screen was opened from
 * login, the event moves straight on in the login flow. When opened from profile, the choice is
 * only a preview until Continue is tapped, and leaving without it restores the language captured
 * at view inflation. The "source" argument from newInstance decides which path applies.
 */
package com.ixlevio.language

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.analytics.PropertyEventTracker
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.language.adapter.LanguageAdapter
import com.ixlevio.language.events.SelectLanguageEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This SelectLanguageFragment  class is used to implement and show the language selection screen.
 */
class SelectLanguageFragment : BaseFragment() {

    @BindView(R.id.rv_language)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.select_language_text)
    lateinit var langHeadTextView: TextView
    @BindView(R.id.button_continue)
    lateinit var buttonContinue: Button
    /**
     * Assigned only in receiveLanguageChangeEvent, so the Continue handler relies on an event
     * having arrived first.
     */
    lateinit var languageString: String
    lateinit var activityNavigator: ActivityNavigator
    /**
     * Replaced by the current app language in onFragmentViewInflated and used to undo an
     * unconfirmed preview.
     */
    private var selectedLanguage = "en"
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Set only by Continue, so onDestroyView keeps the chosen locale.
     */
    private var languageSent = false
    private var prefs: PreferenceHelper? = null

    /**
     * Overriding the onStop method of fragment class to unregister eventbus.
     *
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Overriding the onStart method of fragment class to register eventbus.
     *
     */
    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means selection events reach this
        // fragment only while it is started.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLanguageChangeEvent(selectLanguageEventBus: SelectLanguageEventBus) {
        when (selectLanguageEventBus.message) {
            "language_change_event" -> {
                languageString = selectLanguageEventBus.getObject() as String
                val localisedContext =
                    LocaleUtils.setLocale(context, languageString)

                langHeadTextView.text = localisedContext.getString(R.string.Select_your_language)

                // Requires a "source" argument, since the non-null assertion throws when arguments
                // or source are missing.
                if (arguments?.getString("source")?.equals("login")!!) {
                    // Transporter accounts go to the vehicle type screen; every other entity type
                    // continues the normal login flow.
                    if (PreferenceHelper.getInstance().getString("entity_type", "").equals("transporter", true)) {
                        activityNavigator.openFragmentActivity(activity, "frag_vehicle_type")
                    } else {
                        activityNavigator.continueLoginFlow(activity)
                    }
                } else {
                    // The profile path reveals Continue and re-localises the title and button text
                    // with the new locale's strings.
                    if (buttonContinue.visibility == View.GONE) {
                        buttonContinue.visibility = View.VISIBLE
                    }
                    activity?.setTitle(localisedContext.getString(R.string.select_language_title))
                    buttonContinue.text = localisedContext.getString(R.string.continue_text)
                }

            }
        }

    }

    override fun bindButterKnife(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onFragmentViewInflated() {
        prefs = PreferenceHelper.getInstance()
         // Remembers the language active on entry so a profile preview can be reverted.
         selectedLanguage = LocaleUtils.getLanguage(context)
        activity?.setTitle(getString(R.string.select_language_title))
        langHeadTextView.text = getString(R.string.Select_your_language)
        setupLanguageList()
        // Only the profile path wires Continue, which tracks the choice, clears "language_sent",
        // applies the locale and finishes selection.
        if(arguments?.getString("source").equals("profile")) {
            buttonContinue.setOnClickListener{
                PropertyEventTracker.trackEventWithProperties("Select Language", languageString)
                prefs?.putBoolean("language_sent", false)
                LocaleUtils.setLocale(context, languageString)
                languageSent = true
                activityNavigator.finishLanguageSelection(activity)
            }
        } else  langHeadTextView.visibility = View.VISIBLE


    }

    /**
     * For example, opened in "en" from profile, tapping "hi" switches the locale, and leaving
     * without Continue sets it back to "en".
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!languageSent && arguments?.getString("source").equals("profile")) {
            LocaleUtils.setLocale(context, selectedLanguage)
        }
    }

    override fun setupComponents() {
        val componentFactory = ComponentFactory.getInstance()
        componentFactory.getLanguageComponent().inject(this)
    }

    override fun setViewId(): Int = R.layout.fragment_select_language

    override fun getScreenName(): String = SelectLanguageFragment::class.java.simpleName

    /**
     * Lays the localised language names from the string array out in two columns.
     */
    private fun setupLanguageList() {
        val displayArray = resources.getStringArray(R.array.language_array)
        languageAdapter = LanguageAdapter(displayArray)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = languageAdapter
    }

    companion object LanguageFragmentFactory {
        /**
         * The source is stored under "source"; the code checks for "login" and "profile".
         */
        fun newInstance(source: String): SelectLanguageFragment {
            val fragment = SelectLanguageFragment()
            val args = Bundle()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }
}
