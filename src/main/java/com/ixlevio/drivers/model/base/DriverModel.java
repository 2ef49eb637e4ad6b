/*
 * Holds one driver parsed from JSON by its SerializedName keys and lets it travel as a Parcelable.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two-argument constructor builds a row
 * with only id and name, as DriverListController does for its unselect row.
 */
package com.ixlevio.drivers.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A driver as the backend lists it.
 */
public class DriverModel implements Parcelable {

    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("name")
    private String name;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("license_number")
    private String licenseNumber;
    @SerializedName("guarantor_name")
    private String guarantorName;
    @SerializedName("guarantor_phone_number")
    private String guarantorPhoneNumber;
    @SerializedName("vehicle_id")
    private Long vehicleId;

    /**
     * Every other field stays null.
     */
    public DriverModel(String uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    protected DriverModel(Parcel in) {
        // Must read in exactly the order writeToParcel writes; swapping two reads would put, for
        // example, the phone number into name.
        uniqueId = in.readString();
        name = in.readString();
        phoneNumber = in.readString();
        licenseNumber = in.readString();
        guarantorName = in.readString();
        guarantorPhoneNumber = in.readString();
        // readValue returns null when null was written, so a missing vehicle id survives the round
        // trip.
        vehicleId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public String getGuarantorPhoneNumber() {
        return guarantorPhoneNumber;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueId);
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(licenseNumber);
        dest.writeString(guarantorName);
        dest.writeString(guarantorPhoneNumber);
        // writeValue rather than writeLong, because vehicleId may be null.
        dest.writeValue(vehicleId);
    }

    public static final Creator<DriverModel> CREATOR = new Creator<DriverModel>() {
        @Override
        public DriverModel createFromParcel(Parcel in) {
            return new DriverModel(in);
        }

        @Override
        public DriverModel[] newArray(int size) {
            return new DriverModel[size];
        }
    };
}
