/*
 * Gson model of one banner; title and category use their own field names as JSON keys.
 */
package com.ixlevio.landing.landingdashboard.model;

import com.google.gson.annotations.SerializedName;

public class BannerResponse {
  public String title;
  public String category;
  /** The picture's path, relative to the backend's base URL. */
  @SerializedName("image_url")
  public String imageUrl;
}
