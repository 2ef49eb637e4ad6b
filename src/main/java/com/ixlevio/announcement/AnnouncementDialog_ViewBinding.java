/*
 * Binds the dialog's views once, at construction: the button id must be a LinearLayout and
 * recycler_view a RecyclerView, or the lookup throws. A second unbind throws
 * IllegalStateException.
 */
package com.ixlevio.announcement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

/**
 * Assigns AnnouncementDialog's close button and list from its inflated layout.
 */
public class AnnouncementDialog_ViewBinding implements Unbinder {
  private AnnouncementDialog target;

  public AnnouncementDialog_ViewBinding(AnnouncementDialog target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this reference is cleared; the dialog's button and recyclerView fields stay set.
    target = null;
  }
}
