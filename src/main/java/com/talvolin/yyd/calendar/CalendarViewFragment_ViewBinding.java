/*
 * Binds the gv_calendar GridView into the fragment's mGridView field on construction and sets it
 * back to null on unbind; the target is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.talvolin.yyd.calendar;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class CalendarViewFragment_ViewBinding<T extends CalendarViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the source view holds no GridView with this id.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
