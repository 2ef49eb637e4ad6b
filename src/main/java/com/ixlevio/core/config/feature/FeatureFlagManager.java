/*
 * Reads and writes switches as integers stored under "flag_" plus the name, through one shared
 * manager.
 */
package com.ixlevio.core.config.feature;

import com.ixlevio.core.preferences.PreferenceHelper;

/**
 * Feature switches by name, stored in the preferences (1 = on); all are off until set.
 */
public class FeatureFlagManager {
    private static final FeatureFlagManager INSTANCE = new FeatureFlagManager();

    public static FeatureFlagManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only exactly 1 counts: setFlag("x", 2) stores 2 under "flag_x", and isEnabled("x") then
     * returns false.
     */
    public boolean isEnabled(String flag) {
        return PreferenceHelper.getInstance().getInt("flag_" + flag, 0) == 1;
    }

    public void setFlag(String flag, int value) {
        PreferenceHelper.getInstance().putInt("flag_" + flag, value);
    }
}
