/*
 * Holds the balance as a double, which WalletController formats through wallet_balance.
 */
package com.ixlevio.landing.dashboard.model.wallet;

public class Wallet {
  public double balance;
}
