/*
 * getBanners returns the field itself, which is null when the response has no banners key.
 */
package com.ixlevio.landing.landingdashboard.model;

import java.util.List;

public class DashboardBanners {
  private List<BannerResponse> banners;

  public List<BannerResponse> getBanners() {
    return banners;
  }
}
