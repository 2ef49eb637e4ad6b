/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.fastag.model;

public class FastagCertiExists {
}
