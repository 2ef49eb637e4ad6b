/*
 * Builds every shared dependency once, when the component is constructed, and hands the same
 * instances to each screen through its inject overloads, so two screens injected by one component
 * share one navigator, one login service and so on. Most targets receive them through setters,
 * while TopStoryController, DashboardFragment and the edit-driver classes go through their
 * _MembersInjector helpers. The constructor is package-private, so only code in this package, such
 * as ComponentFactory, can build one.
 */
package com.ixlevio.core.di.component;

import android.content.Context;

import com.ixlevio.announcement.AnnouncementDialog;
import com.ixlevio.announcement.AnnouncementUtil;
import com.ixlevio.app.dashboard.banner.BannerController;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.navigation.ActivityNavigator;
import com.ixlevio.core.utils.UserUtil;
import com.ixlevio.drivermodule.repository.DriverRepository;
import com.ixlevio.drivers.edit.EditDriverController;
import com.ixlevio.drivers.edit.EditDriverController_MembersInjector;
import com.ixlevio.drivers.edit.EditDriverFragment;
import com.ixlevio.drivers.edit.EditDriverFragment_MembersInjector;
import com.ixlevio.fuel.article.ArticleRepository;
import com.ixlevio.fuel.widget.FuelWidgetManager;
import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController;
import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController_MembersInjector;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.dashboard.fragment.DashboardFragmentMembersInjector;
import com.ixlevio.landing.updater.AppUpdateChecker;
import com.ixlevio.language.LoginLanguageViewController;
import com.ixlevio.language.SelectLanguageFragment;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.network.api.service.ApiService;
import com.ixlevio.notification.helper.NotificationHelper;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.support.SupportFragmentController;
import com.ixlevio.support.api.SupportHttpApiService;
import com.ixlevio.user.data.UserHttpApiService;
import com.ixlevio.user.login.EnterOtpFragment;
import com.ixlevio.user.login.LoginFragment;
import com.ixlevio.user.login.LoginHttpService;
import com.ixlevio.user.login.LoginPresenterImpl;
import com.ixlevio.user.login.NumberLoginFragment;
import com.ixlevio.user.login.VerifyPhoneDialogFragment;
import com.ixlevio.user.login.forgotpassword.ForgotPasswordFragment;
import com.ixlevio.user.login.forgotpassword.RaiseTicketFragment;
import com.ixlevio.user.login.forgotpassword.UserNotFoundDialog;
import com.ixlevio.user.profile.ProfileFragment;

/**
 * Hand-written injector: makes one instance of each dependency and assigns them to the fields
 * of the classes that ask for them.
 */
public class AppComponent {
    /**
     * Fields initialise in the order written, so context and apiService must stay above the
     * services built from them; if they were moved below, those constructors would receive null.
     */
    private final Context context = LocoApplication.getInstance();
    private final ApiService apiService = ApiClient.getApiService();
    private final LoginHttpService loginHttpService = new LoginHttpService(apiService);
    private final UserHttpApiService userHttpApiService = new UserHttpApiService(apiService);
    private final SupportHttpApiService supportHttpApiService = new SupportHttpApiService(apiService);
    private final DriverRepository driverRepository = new DriverRepository(apiService);
    private final ArticleRepository articleRepository = new ArticleRepository(apiService);
    private final BannerController bannerController = new BannerController(apiService);
    private final FuelWidgetManager fuelWidgetManager = new FuelWidgetManager();
    /**
     * userUtil is handed only to ProfileFragment, and it performs logout with this application
     * context.
     */
    private final UserUtil userUtil = new UserUtil(context, apiService);
    private final AnnouncementUtil announcementUtil = new AnnouncementUtil();
    private final NotificationHelper notificationHelper = new NotificationHelper();
    /**
     * ActivityNavigator has no fields, so one instance can serve every screen.
     */
    private final ActivityNavigator activityNavigator = new ActivityNavigator();

    AppComponent() {
        // Runs after all field initialisers, so announcementUtil already exists;
        // AnnouncementDialog and DashboardFragment receive it with this context already set.
        announcementUtil.setContext(context);
    }

    public void inject(AnnouncementDialog target) {
        target.setAnnouncementUtil(announcementUtil);
    }

    public void inject(FleetInfoInputActivity target) {
        target.setActivityNavigator(activityNavigator);
    }

    /**
     * The presenter receives the application context rather than an activity's.
     */
    public void inject(LoginPresenterImpl target) {
        target.setLoginHttpApiService(loginHttpService);
        target.setContext(context);
        target.setNotificationHelper(notificationHelper);
    }

    public void inject(VerifyPhoneDialogFragment target) {
        // The verify-phone dialog and the OTP, number-login and forgot-password screens all share
        // this one loginHttpService.
        target.setHttpService(loginHttpService);
        target.setActivityNavigator(activityNavigator);
    }

    /**
     * articleRepository fills the article-loader slot and fuelWidgetManager fills the story-widget
     * slot, through the helper's static methods.
     */
    public void inject(TopStoryController target) {
        TopStoryController_MembersInjector.injectArticleLoader(target, articleRepository);
        TopStoryController_MembersInjector.injectStoryWidget(target, fuelWidgetManager);
    }

    /**
     * The shared instances go in under the helper's own names: the navigator as the verify helper,
     * and the user service as the user data manager.
     */
    public void inject(DashboardFragment target) {
        DashboardFragmentMembersInjector.injectVerifyHelper(target, activityNavigator);
        DashboardFragmentMembersInjector.injectAnnouncementManager(target, announcementUtil);
        DashboardFragmentMembersInjector.injectUserDataManager(target, userHttpApiService);
        DashboardFragmentMembersInjector.injectBannerController(target, bannerController);
    }

    public void inject(EnterOtpFragment target) {
        // The notification helper goes in as a lambda that returns the shared instance, so the
        // fragment gets the same object each time it asks.
        target.setNotificationProvider(() -> notificationHelper);
        target.setHttpService(loginHttpService);
        target.setActivityNavigator(activityNavigator);
    }

    public void inject(LoginFragment target) {
        target.setActivityNavigator(activityNavigator);
    }

    public void inject(NumberLoginFragment target) {
        target.setActivityNavigator(activityNavigator);
        target.setHttpService(loginHttpService);
    }

    public void inject(ProfileFragment target) {
        target.setUserRepository(userHttpApiService);
        target.setActivityNavigator(activityNavigator);
        target.setUserUtil(userUtil);
    }

    public void inject(ForgotPasswordFragment target) {
        target.setActivityNavigator(activityNavigator);
        target.setLoginHttpApiService(loginHttpService);
    }

    public void inject(RaiseTicketFragment target) {
        // RaiseTicketFragment is given the user service, not the support service.
        target.setUserHttpApiService(userHttpApiService);
        target.setActivityNavigator(activityNavigator);
    }

    public void inject(UserNotFoundDialog target) {
        target.setActivityNavigator(activityNavigator);
    }

    /** Its only field (listener) is never used. */
    public void inject(AppUpdateChecker target) {
    }

    /** It sets its preferences itself. */
    public void inject(LoginLanguageViewController target) {
    }

    public void inject(SelectLanguageFragment target) {
        target.setActivityNavigator(activityNavigator);
    }

    public void inject(SupportFragmentController target) {
        // The support controller gets the application context, like the login presenter.
        target.setContext(context);
        target.setSupportHttpApiService(supportHttpApiService);
    }

    public void inject(EditDriverController target) {
        // The driver repository goes in as the controller's driver actions.
        EditDriverController_MembersInjector.injectDriverActions(target, driverRepository);
    }

    public void inject(EditDriverFragment target) {
        // The shared navigator fills the fragment's vehicle-selector slot; its
        // startVehicleSelection method opens that picker.
        EditDriverFragment_MembersInjector.injectVehicleSelector(target, activityNavigator);
    }
}
