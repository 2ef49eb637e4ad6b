package com.ixlevio.landing.dashboard.model.wallet;

public class Wallet {
  public String type;
  public double balance;
}
