/*
 * Shows the fuel wallet balance as one row among the dashboard cards. Each bind call requests the
 * balance and, when a body arrives, replaces the previous row with a fresh one on the UI thread. A
 * failure or an empty body leaves the cards untouched.
 */
package com.ixlevio.landing.dashboard.wallet;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.faveotrack.R;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.network.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The fuel wallet card (getWalletByType): its balance, in the dashboard cards. */
public class WalletController {
  /**
   * The row added last, kept so that the next bind removes it before adding its own; it is null
   * until the first response.
   */
  private TextView row;

  public WalletController(LinearLayout cards, FragmentManager fragmentManager) {
    bind(cards, fragmentManager);
  }

  /** Loads the balance again and replaces the card. */
  public void bind(LinearLayout cards, FragmentManager fragmentManager) {
    ApiClient.getApiService().getWalletByType("fuel").enqueue(new Callback<Wallet>() {
      @Override public void onResponse(Call<Wallet> call, Response<Wallet> response) {
        Wallet wallet = response.body();
        if (wallet != null) cards.post(() -> {
          cards.removeView(row);
          row = (TextView) LayoutInflater.from(cards.getContext()).inflate(R.layout.item_dash_row, cards, false);
          // wallet_balance is a format string that receives the balance as a double argument.
          row.setText(cards.getContext().getString(R.string.wallet_balance, wallet.balance));
          cards.addView(row);
        });
      }

      @Override public void onFailure(Call<Wallet> call, Throwable t) {
      }
    });
  }
}
