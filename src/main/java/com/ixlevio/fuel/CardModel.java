/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.fuel;

public class CardModel {
}
