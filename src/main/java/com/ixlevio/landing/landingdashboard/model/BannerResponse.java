package com.ixlevio.landing.landingdashboard.model;

public class BannerResponse {
  public String title;
  public String category;
}
