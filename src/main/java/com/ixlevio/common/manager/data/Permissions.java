/*
 * Gson reads these flags from the veh_rep and card_read keys, and a key missing from the JSON
 * leaves its flag false.
 */
package com.ixlevio.common.manager.data;

import com.google.gson.annotations.SerializedName;

public class Permissions {
    @SerializedName("veh_rep")
    private boolean vehRep;
    @SerializedName("card_read")
    private boolean cardRead;

    public boolean getVehRep() {
        return vehRep;
    }

    public boolean getCardRead() {
        return cardRead;
    }
}
