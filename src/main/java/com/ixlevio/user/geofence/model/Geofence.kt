/*
 * Holds one geofence as Gson reads it from JSON and lets it travel between Android components as a
 * Parcelable. Coordinates stay as strings until latLng parses them. writeToParcel and the Parcel
 * constructor must use the same field order, and boundingBox is never parceled.
 */
package com.ixlevio.user.geofence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class Geofence : Parcelable {

    @SerializedName("name")
    internal var name: String? = null
    @SerializedName("lat")
    internal var lat: String? = null

    @SerializedName("long")
    internal var lng: String? = null
    @SerializedName("radius")
    internal var radius: Int? = null
    @SerializedName("id")
    internal var id: Int? = null
    @SerializedName("bounding_box")
    internal var boundingBox: List<BoundingBox>? = null
    @SerializedName("updated_at")
    internal var updatedAt: Long? = null

    /**
     * Exposes lng under the JSON-style name long, so callers read and write the same backing
     * field.
     */
    var long: String?
        get() = lng
        set(s) {
            lng = s
        }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, lat, lng, radius, updatedAt.
     * boundingBox stays null after a round trip.
     */
    protected constructor(`in`: Parcel) {
        id = `in`.readInt()
        name = `in`.readString()
        lat = `in`.readString()
        lng = `in`.readString()
        radius = `in`.readInt()
        updatedAt = `in`.readLong()
    }

    /**
     * Throws NullPointerException if lat or lng is null, and NumberFormatException if either is
     * not numeric text.
     */
    val latLng: LatLng
        get() = LatLng(java.lang.Double.parseDouble(lat!!), java.lang.Double.parseDouble(lng!!))

    override fun describeContents(): Int {
        return 0
    }

    /**
     * id, radius and updatedAt must be non-null here, or the !! operators throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id!!)
        parcel.writeString(name)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeInt(radius!!)
        parcel.writeLong(updatedAt!!)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Geofence> = object : Parcelable.Creator<Geofence> {

            override fun createFromParcel(`in`: Parcel): Geofence {
                return Geofence(`in`)
            }

            override fun newArray(size: Int): Array<Geofence?> {
                return arrayOfNulls(size)
            }
        }
    }
}
