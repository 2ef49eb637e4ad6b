/*
 * Filled through setters and serialized by its SerializedName keys as the body DriverRepository
 * sends for both create and update. Its keys match DriverModel's except unique_id, because
 * updateDriver takes the id as a separate argument. Any field never set stays null.
 */
package com.ixlevio.drivers.model.creation;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the create and update driver calls.
 */
public class DriverCreateRequest {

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
    /**
     * Boxed, so it can stay null when no vehicle is set.
     */
    @SerializedName("vehicle_id")
    private Long vehicleId;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public void setGuarantorPhoneNumber(String guarantorPhoneNumber) {
        this.guarantorPhoneNumber = guarantorPhoneNumber;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
