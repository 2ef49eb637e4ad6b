/*
 * Hosts one of six login-related fragments, chosen by the "sub_login_fragments" string extra and
 * built through a FragmentSwitcher keyed by name. The locale is applied in attachBaseContext. The
 * activity stays registered on EventBus from onCreate to onDestroy so that a language-change event
 * can relaunch it with the new locale. onNewIntent stores the new intent and rebuilds the
 * switcher, which replaces the shown fragment.
 */
package com.ixlevio.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.faveotrack.R
import com.ixlevio.core.fragment.FragmentSwitcher
import com.ixlevio.core.utils.LocaleUtils
import com.ixlevio.error.MessageException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubLoginActivity : AppCompatActivity() {

    private lateinit var fragments: FragmentSwitcher
    private lateinit var toolbar: Toolbar

    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleUtils.applyLocale(newBase)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_sub_login)
        val view = findViewById<View>(R.id.parent_relative_layout)
        initViews(view)
    }

    private fun bindViews(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChanged(event: MessageException) {
        when (event.message) {
            "language_changed_from_dialog" -> restartActivity()
            "language_changed_from_palette" -> restartActivity()

        }
    }

    /**
     * Relaunches the current intent and finishes this instance; passing 0, 0 suppresses the
     * transition animation, and the new instance picks up the locale in attachBaseContext.
     */
    private fun restartActivity() {
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the intent means a later restartActivity relaunches this fragment choice rather
        // than the first one.
        setIntent(intent)
        val subLoginFragment = intent.getStringExtra("sub_login_fragments")
        setupFragments(subLoginFragment)
    }

    protected fun initViews(view: View) {
        bindViews(view)
        val fragmentName = intent.getStringExtra("sub_login_fragments")
        setupFragments(fragmentName)
    }

    /**
     * For example, the extra "number_login" selects NumberLoginFragmentProvider with the
     * enter_creds title, and its fragment is shown in frame_container. A new switcher is created
     * on every call, and afterwards the view with id tool is hidden.
     */
    private fun setupFragments(fragmentName: String) {
        fragments = FragmentSwitcher(supportFragmentManager, "sub_login_fragments")
        fragments.addFragment("forgot_password", R.string.title_forgot_password, ForgotPasswordFragmentProvider)
        fragments.addFragment("reset_password", R.string.title_change_password, ResetPasswordFragmentProvider)
        fragments.addFragment("username_login", R.string.enter_creds, LoginFragmentProvider)
        fragments.addFragment("number_login", R.string.enter_creds, NumberLoginFragmentProvider)
        fragments.addFragment("verify_phone", R.string.enter_creds, VerifyPhoneFragmentProvider)
        fragments.addFragment("forgot_raise_ticket", R.string.enter_creds, ForgotRaiseTicketFragmentProvider)

        val baseFragment = fragments.getFragment(fragmentName)

        val title = getString(baseFragment.titleResId)
        setupToolbar(title, true)
        baseFragment.show(R.id.frame_container, false)
        val toolbarContainer = this.findViewById<View>(R.id.tool)
        toolbarContainer.visibility = View.GONE
    }

    /**
     * setToolbarTitle must run first because it assigns the lateinit toolbar that the navigation
     * listener uses.
     */
    protected fun setupToolbar(title: String, shouldShowBack: Boolean) {
        setToolbarTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowBack)
        toolbar.setNavigationOnClickListener { view -> onBackPressed() }
    }

    protected fun setToolbarTitle(title: String) {
        toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(title);
        setSupportActionBar(toolbar)
    }

    companion object SubLoginActivityCompanion
}
