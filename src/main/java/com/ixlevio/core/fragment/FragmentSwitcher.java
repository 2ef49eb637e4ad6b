/*
 * Hosts keep a map from key to entry, and each entry pairs a title resource with a fragment
 * provider. On show, an entry replaces the container's content through the outer FragmentManager.
 * Entry is an inner class, so it reads the switcher's fragmentManager and backStackName directly.
 */
package com.ixlevio.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the fragments a host can show, by key; the key is also the fragment's tag.
 */
public class FragmentSwitcher {

    public interface FragmentProvider<T extends Fragment> {
        T get();
    }

    public class Entry {
        private final String key;
        private final int titleResId;
        private final FragmentProvider<? extends Fragment> provider;

        Entry(String key, int titleResId, FragmentProvider<? extends Fragment> provider) {
            this.key = key;
            this.titleResId = titleResId;
            this.provider = provider;
        }

        public int getTitleResId() {
            return titleResId;
        }

        /**
         * provider.get() runs on every show, so each call shows whatever the provider returns at
         * that moment, and the key as tag lets findFragmentByTag(key) find it later. Without
         * addToBackStack, Back does not undo the swap. commit() is scheduled rather than run at
         * once.
         */
        public void show(int containerId, boolean addToBackStack) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .replace(containerId, provider.get(), key);
            if (addToBackStack) transaction.addToBackStack(backStackName);
            transaction.commit();
        }
    }

    private final FragmentManager fragmentManager;
    private final String backStackName;
    private final Map<String, Entry> entries = new HashMap<>();

    public FragmentSwitcher(FragmentManager fragmentManager, String backStackName) {
        this.fragmentManager = fragmentManager;
        this.backStackName = backStackName;
    }

    /**
     * A second add under the same key replaces the first entry.
     */
    public void addFragment(String key, int titleResId, FragmentProvider<? extends Fragment> provider) {
        entries.put(key, new Entry(key, titleResId, provider));
    }

    /** Null when no fragment is registered under key. */
    public Entry getFragment(String key) {
        return entries.get(key);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
