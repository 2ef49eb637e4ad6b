/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.fastag.limit;

public class FastagLimitRequest {
}
