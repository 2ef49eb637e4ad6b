/*
 * Shows an update prompt whose OK button opens the app store and whose later button, when shown,
 * dismisses it, saves the offered version under the "later" preference and posts an UPDATE_LATER
 * event on the default EventBus. newInstance puts the force flag and version into arguments, which
 * onCreateDialog reads back after binding views and listeners.
 */
package com.ixlevio.landing.updater;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faveotrack.R;
import com.ixlevio.common.base.BaseDialogFragment;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateDialog extends BaseDialogFragment {

    @BindView(R.id.later_button)
    Button laterButton;

    @BindView(R.id.ok_button)
    Button okButton;

    /**
     * When true, the later button is hidden, leaving only the store button.
     */
    private boolean forceUpdate;
    private int nextVersion;

    private Unbinder unbinder;

    public static AppUpdateDialog newInstance(boolean forceUpdate, int nextVersion) {
        Bundle args = new Bundle();

        args.putBoolean("force_update", forceUpdate);
        args.putInt("next_version", nextVersion);

        AppUpdateDialog fragment = new AppUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupClickListeners() {
        okButton.setOnClickListener(view -> AppUtils.openAppStore(getActivity()));
        laterButton.setOnClickListener(view -> {
            dismiss();
            // nextVersion is read at click time, so it holds the argument value set in
            // onCreateDialog.
            PreferenceHelper.getInstance().putInt("later", nextVersion);
            EventBus.getDefault().post(new UpdateException("UPDATE_LATER"));
        });
    }

    private void updateLaterVisibility() {
        if (forceUpdate) {
            laterButton.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when no binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_update, new LinearLayout(getActivity()), false);
        unbinder = ButterKnife.bind(this, dialogView);
        setupClickListeners();
        // Set for every dialog, so back presses and outside taps do not close it, forced or not.
        setCancelable(false);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        forceUpdate = getArguments().getBoolean("force_update");
        nextVersion = getArguments().getInt("next_version");

        updateLaterVisibility();

        return dialog;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
