/*
 * The constructor finds the views with ids image and text in the row view and stores them in the
 * holder's imageView and textView fields. unbind only drops the holder reference.
 */
package com.ixlevio.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

/**
 * Looks up the icon and text of one announcement row and assigns them to the holder's fields.
 */
public class AnnouncementAdapter$AnnouncementAdapterViewHolder_ViewBinding implements Unbinder {
  private AnnouncementAdapter.AnnouncementAdapterViewHolder target;

  public AnnouncementAdapter$AnnouncementAdapterViewHolder_ViewBinding(AnnouncementAdapter.AnnouncementAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, and the
    // quoted field name goes into that message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override public void unbind() {
    // A second unbind throws, because the target is already null, while the holder's fields keep
    // their views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
