/*
 * Shows a quick language palette on the login screen. Each language label hides itself while that
 * language is active, so the palette shows only the other choices. Tapping a label applies that
 * language code (read from the view tag), records the choice in preferences and posts an event on
 * the default EventBus. The "more" label opens the full language dialog instead.
 */
package com.ixlevio.language

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.error.MessageException
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.preferences.PreferenceHelper
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.languagedialog.view.LanguageDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * This class is used to implement and show the language palette.
 */

class LoginLanguageViewController(private val view: View, private val fragmentManager: FragmentManager) : View.OnClickListener {

    private var preferences: PreferenceHelper? = null
    @BindView(R.id.hindi_textview)
    lateinit var hindiTextView: TextView
    @BindView(R.id.english_textview)
    lateinit var englishTextView: TextView
    @BindView(R.id.tamil_textview)
    lateinit var tamilTextView: TextView
    @BindView(R.id.gujrati)
    lateinit var gujratiTextView: TextView
    @BindView(R.id.more_textview)
    lateinit var moreTextView: TextView

    /**
     * Binding must come before setupViews, because the lateinit views are assigned by ButterKnife
     * and reading them earlier would throw.
     */
    init {
        ButterKnife.bind(this, view)
        val componentFactory =
            ComponentFactory.getInstance()
        componentFactory.getLanguageComponent().inject(this)
        setupViews()
        preferences = PreferenceHelper.getInstance()

    }

    /**
     * Every label is first made visible, then only the current language's label is hidden; an
     * unlisted code leaves all four shown.
     */
    private fun setupViews() {
        hindiTextView.setOnClickListener(this)
        englishTextView.setOnClickListener(this)
        tamilTextView.setOnClickListener(this)
        gujratiTextView.setOnClickListener(this)
        moreTextView.setOnClickListener(this)
        showAllLanguages()
        val appLanguage = LocaleUtils.getLanguage(view.context)
        appLanguage?.let {
            when (it) {
                "en" -> englishTextView.visibility = View.GONE

                "hi" -> hindiTextView.visibility = View.GONE

                "gu" -> gujratiTextView.visibility = View.GONE

                "ta" -> tamilTextView.visibility = View.GONE
            }
        }
    }
    /**
     * The "more" label is not touched here, so it stays visible.
     */
    fun showAllLanguages(){
        hindiTextView.visibility = View.VISIBLE
        englishTextView.visibility = View.VISIBLE
        tamilTextView.visibility = View.VISIBLE
        gujratiTextView.visibility = View.VISIBLE
    }

    /**
     * Overriding the onClick method of View.OnClickListener to handle clicks on the language views.
     *
     * @param v the clicked view
     *
     */
    override fun onClick(v: View?) {
        // A null view matches no id and falls through to the else branch.
        when (v?.id) {
            R.id.more_textview -> {
                val languageDialogFragment = LanguageDialogFragment()
                languageDialogFragment.show(
                    fragmentManager,
                    view.context.getString(R.string.language_dialog)
                )
            }

            else -> {
                // Restoring all labels before hiding the tapped one keeps exactly one language
                // hidden after a switch.
                showAllLanguages()
                v?.visibility = View.GONE


                // The view tag is expected to hold the language code; a missing tag falls back to
                // the current app language.
                val languageAbbreviation = v?.tag as String? ?: LocaleUtils.getLanguage(view.context)
                applyLanguage(view.context, languageAbbreviation)
                // Tells listeners the palette changed the language, with the code as payload.
                EventBus.getDefault().post(
                    MessageException(
                        "language_changed_from_palette",
                        languageAbbreviation
                    )
                )
            }
        }
    }

    /**
     * Clears "language_sent", switches the locale and marks the palette selection.
     */
    private fun applyLanguage(context: Context, language: String) {
        preferences?.putBoolean("language_sent", false)
        LocaleUtils.setLocale(context, language)
        // Needs the preference helper to exist, since the non-null assertion throws otherwise.
        PreferenceHelper.getNullableInstance()!!.putBoolean("language_selected_dialog_palllete", true)

    }
}
