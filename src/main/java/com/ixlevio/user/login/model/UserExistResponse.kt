/*
 * Result of the account-existence check, filled by Gson through the SerializedName keys. It is
 * also Parcelable so it can be passed to another screen. writeToParcel and the Parcel constructor
 * must handle fields in the same order.
 */
package com.ixlevio.user.login.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserExistResponse : Parcelable {

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("phone_number")
    var phoneNumber: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("phone_id")
    var phoneId: Long = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch makes each value
     * land in the wrong field.
     */
    protected constructor(parcel: Parcel) {
        // The Boolean is stored as one byte, and any nonzero value reads back as true.
        isSuccess = parcel.readByte().compareTo(0) != 0
        phoneNumber = parcel.readString()
        message = parcel.readString()
        phoneId = parcel.readLong()
    }

    override fun toString(): String {
        return "UserExistResponse{" +
                "success=" + isSuccess +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", message='" + message + '\'' +
                ", phoneId=" + phoneId +
                '}'
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A true value is written as byte 1 and a false value as byte 0.
        parcel.writeByte(if (isSuccess) 1 else 0)
        parcel.writeString(phoneNumber)
        parcel.writeString(message)
        parcel.writeLong(phoneId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExistResponse> = object : Parcelable.Creator<UserExistResponse> {
            override fun createFromParcel(parcel: Parcel): UserExistResponse {
                return UserExistResponse(parcel)
            }

            override fun newArray(size: Int): Array<UserExistResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
