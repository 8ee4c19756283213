/*
 * Binds the viewpager view into the target's viewPager field on construction and sets it back to
 * null on unbind; the target reference is cleared by the first unbind, so any later call throws
 * IllegalStateException.
 */
package com.talvolin.yyd.calendar;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class CalendarViewPagerFragment_ViewBinding<T extends CalendarViewPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarViewPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the source view holds no ViewPager with this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
