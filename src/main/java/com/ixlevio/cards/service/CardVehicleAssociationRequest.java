/*
 * Declares no members, so an instance of it holds no data.
 */
package com.ixlevio.cards.service;

public class CardVehicleAssociationRequest {
}
