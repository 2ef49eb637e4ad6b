/*
 * Gives fragments one inflate path and a shared options menu. The default onCreateView inflates
 * setViewId, so a subclass that keeps it must return a real layout id. Controller-based subclasses
 * override onCreateView and call setupUI, which sets searchMenu. With that flag set,
 * onCreateOptionsMenu adds the search item and routes its expand, its collapse and its SearchView
 * to the hooks. The helpers bridge to the host activity, to toasts and to InAppManager.
 */
package com.ixlevio.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.faveotrack.R;
import com.ixlevio.app.common.inapp.InAppManager;
import com.ixlevio.core.utils.ToastUtils;

/**
 * Base of the app's fragments, with two ways to build the view:
 * - by layout id: setViewId() is inflated, then bindButterKnife(view), setupComponents() and,
 *   once the view is attached, onFragmentViewInflated();
 * - by controller: the subclass's onCreateView returns setupUI(..), which runs setupComponent()
 *   and setupController(view); these screens get the search action (initSearch and the
 *   onMenuItemAction hooks).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Only setupUI sets this, and nothing clears it; onCreateOptionsMenu reads it to decide
     * whether to add the search item.
     */
    private boolean searchMenu;

    public abstract String getScreenName();

    /**
     * 0 names no layout, and inflating it throws, so a subclass that keeps the default
     * onCreateView must override this.
     */
    public int setViewId() {
        return 0;
    }

    public void bindButterKnife(View view) {
    }

    public void setupComponents() {
    }

    public void onFragmentViewInflated() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound before setupComponents, so that step can already use the bound fields.
        View view = inflater.inflate(setViewId(), container, false);
        bindButterKnife(view);
        setupComponents();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once onCreateView has returned the view, so this hook can use getView.
        onFragmentViewInflated();
    }

    protected void setupComponent() {
    }

    protected void setupController(View view) {
    }

    protected View setupUI(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // The flag is set before inflating, so it already holds when the framework asks for the
        // menu. The menu appears only if the fragment has also called setHasOptionsMenu(true).
        searchMenu = true;
        // setupComponent runs before inflation and cannot reach views; setupController gets the
        // inflated view.
        setupComponent();
        View view = inflater.inflate(layoutId, container, false);
        setupController(view);
        return view;
    }

    public void initSearch(SearchView searchView) {
    }

    public void onMenuItemActionCollapse() {
    }

    public void onMenuItemActionExpand() {
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Fragments built by layout id get no search item.
        if (!searchMenu) return;
        inflater.inflate(R.menu.menu_driver_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                BaseFragment.this.onMenuItemActionExpand();
                // Returning true lets the item expand, and true on collapse lets it collapse;
                // false would keep it as it is.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                BaseFragment.this.onMenuItemActionCollapse();
                return true;
            }
        });
        // The cast holds only while menu_driver_search gives action_search a SearchView as its
        // action view.
        initSearch((SearchView) item.getActionView());
    }

    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }

    public boolean isSafe() {
        // True only while the fragment is attached to an activity. Check it in callbacks that can
        // arrive after detaching.
        return isAdded() && getActivity() != null;
    }

    public AppCompatActivity getAppCompatActivity() {
        // Returns null when detached, and the cast throws if the host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    public void showSuccessMessage(String message) {
        ToastUtils.showToast(message);
    }

    public void showInAppNotif(int containerId, String screen) {
        // requireView throws when the fragment has no view, so call this between onCreateView and
        // onDestroyView.
        InAppManager.show(requireView().findViewById(containerId));
    }

    /** Hides the in-app message container once its campaign is over. */
    public void dismissInAppIfFinished() {
        View container = requireView().findViewById(R.id.inAppNotifContainer);
        // This only hides the container, and showInAppNotif shows it again. The layout must
        // contain inAppNotifContainer, or findViewById returns null and the call throws.
        if (!InAppManager.isInAppActive()) container.setVisibility(View.GONE);
    }
}
