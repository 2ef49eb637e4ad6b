/*
 * Dagger members injector for DashboardFragment. injectMembers hands the whole instance to the
 * dashboard component from ComponentFactory. Each static helper assigns one package-private field
 * directly: verifyHelper, announcementManager, userDataManager or bannerController.
 */
package com.ixlevio.landing.dashboard.fragment;

import com.ixlevio.announcement.AnnouncementUtil;
import com.ixlevio.app.dashboard.banner.BannerController;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.ActivityNavigator;
import com.ixlevio.user.data.UserHttpApiService;

import dagger.MembersInjector;

public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  @Override public void injectMembers(DashboardFragment instance) {
    // Goes through the shared component rather than the static helpers, so that component decides
    // which fields get filled.
    ComponentFactory.getInstance().getDashboardComponent().inject(instance);
  }

  public static void injectVerifyHelper(DashboardFragment instance,
      ActivityNavigator verifyHelper) {
    instance.verifyHelper = verifyHelper;
  }

  public static void injectAnnouncementManager(DashboardFragment instance,
      AnnouncementUtil announcementManager) {
    instance.announcementManager = announcementManager;
  }

  public static void injectUserDataManager(DashboardFragment instance,
      UserHttpApiService userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectBannerController(DashboardFragment instance,
      BannerController bannerController) {
    instance.bannerController = bannerController;
  }
}
