/*
 * Has no fields or methods, so its instances hold no data.
 */
package com.ixlevio.cards.model;

public class MobileNumberChangeRequest {
}
