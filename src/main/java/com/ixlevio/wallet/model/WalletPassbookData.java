/*
 * No fields or methods are declared, so it carries no data.
 */
package com.ixlevio.wallet.model;

public class WalletPassbookData {
}
