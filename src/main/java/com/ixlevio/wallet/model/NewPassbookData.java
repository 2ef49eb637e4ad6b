/*
 * Declares no members; an instance holds no data.
 */
package com.ixlevio.wallet.model;

public class NewPassbookData {
}
