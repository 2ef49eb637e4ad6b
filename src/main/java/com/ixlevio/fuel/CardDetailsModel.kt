/*
 * A fuel card's number and balance from JSON, defaulting to empty text and zero.
 */
package com.ixlevio.fuel

import com.google.gson.annotations.SerializedName

class CardDetailsModel {
    @SerializedName("card_number")
    var cardNumber: String = ""

    @SerializedName("balance")
    var balance: Double = 0.0
}
