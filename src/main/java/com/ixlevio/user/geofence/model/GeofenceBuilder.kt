/*
 * Request body for a new geofence: Gson writes name, radius, and the LatLng split into numeric lat
 * and long fields.
 */
package com.ixlevio.user.geofence.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class GeofenceBuilder(name: String?, radius: Int, latLng: LatLng) {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("radius")
    var radius: Int = 0

    @SerializedName("long")
    var lng: Double? = null

    @SerializedName("lat")
    var lat: Double? = null

    init {
        this.name = name
        this.radius = radius
        this.lng = latLng.longitude
        this.lat = latLng.latitude
    }
}
