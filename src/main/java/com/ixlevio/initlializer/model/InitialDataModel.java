/*
 * Maps the startup JSON into permissions, feature flags and the account's vehicles, cards and
 * FASTags. The three lists are created empty, so before or without parsing they are never null,
 * while permissions and featureFlags start as null.
 */
package com.ixlevio.initlializer.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.common.manager.data.Permissions;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetailsModel;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * v2/all_resources: what the account may see and what it owns.
 */
public class InitialDataModel {
    @SerializedName("permissions")
    public Permissions permissions;

    /** Flag name to value, 1 = on. */
    @SerializedName("feature_flags")
    public Map<String, Integer> featureFlags;

    @SerializedName("vehicles")
    public List<Vehicle> vehicles = new ArrayList<>();

    @SerializedName("cards")
    public List<CardDetailsModel> cards = new ArrayList<>();

    @SerializedName("fastags")
    public List<FasTag> fastags = new ArrayList<>();
}
