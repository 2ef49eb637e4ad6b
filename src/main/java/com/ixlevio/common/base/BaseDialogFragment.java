/*
 * Each dialog subclass must supply its screen name through getScreenName.
 */
package com.ixlevio.common.base;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public abstract String getScreenName();
}
