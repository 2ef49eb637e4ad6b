/*
 * Assigns TopStoryController's two view fields from the source view by resource id, and clears
 * them on unbind. The required lookups throw if a view is missing. A second unbind throws
 * IllegalStateException, because the first call nulls target.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class TopStoryController_ViewBinding implements Unbinder {
  private TopStoryController target;

  public TopStoryController_ViewBinding(TopStoryController target, View source) {
    this.target = target;

    target.rvStories = Utils.findRequiredViewAsType(source, R.id.rv_stories, "field 'rvStories'", RecyclerView.class);
    target.topStoryRoot = Utils.findRequiredView(source, R.id.top_story_root, "field 'topStoryRoot'");
  }

  @Override public void unbind() {
    TopStoryController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStories = null;
    target.topStoryRoot = null;
  }
}
