/*
 * Jumps to the middle page, without animation, each time a new adapter is set. Example: an adapter
 * that counts 1000 pages starts at page 500, leaving about as many pages on each side. A null
 * adapter skips the jump.
 */
package com.ixlevio.common.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages round: its adapter counts many rounds of its pages and the pager starts in
 * the middle of them.
 */
public class InfiniteViewPager extends ViewPager {
  public InfiniteViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    if (adapter != null) setCurrentItem(adapter.getCount() / 2, false);
  }
}
