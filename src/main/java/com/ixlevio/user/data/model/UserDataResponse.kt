/*
 * Gson maps a user record from JSON onto these mostly nullable fields, with a nested phone_number
 * object parsed as a PhoneNumber.
 */
package com.ixlevio.user.data.model

import com.google.gson.annotations.SerializedName

class UserDataResponse {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("client_id")
      var clientId: String? = null

    @SerializedName("parent_id")
      var parentId: String? = null

    /**
     * name, login_id and alert_email start as an empty string, while every other field starts as
     * null, so an absent key leaves these three empty rather than null.
     */
    @SerializedName("name")
      var name: String? = ""

    @SerializedName("entity")
      var entity: String? = null

    @SerializedName("entity_name")
      var entityName: String? = null

    @SerializedName("transporter_type")
      var transporterType: String? = null

    @SerializedName("contact_number")
      var contactNumber: String? = null

    @SerializedName("login_id")
      var loginId: String? = ""

    @SerializedName("alert_email")
      var alertEmail: String? = ""

    @SerializedName("transporter_role")
      var transporterRole: String? = null

    @SerializedName("authentication_token")
      var authenticationToken: String? = null

    @SerializedName("vehicles_count")
      var vehiclesCount: Int? = null

    /**
     * Parsed with the PhoneNumber model, so its inner fields follow that class's defaults.
     */
    @SerializedName("phone_number")
      var phoneNumber: PhoneNumber? = null

    @SerializedName("image_url")
      var imageUrl: String? = null
}
