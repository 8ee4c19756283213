/*
 * Connects AuditResultActivity's title bar, hint text and next button to its fields. The next
 * button is both stored in nextBtn and wired to onViewClicked through a debounced listener, which
 * drops rapid repeat taps. A missing view or wrong type throws an error naming the field. unbind
 * clears the fields and removes the listener, and may run only once.
 */
package com.talvolin.yyd.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class AuditResultActivity_ViewBinding<T extends AuditResultActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is kept so that unbind can remove the button's listener after nextBtn has been
   * cleared.
   */
  private View nextBtnView;

  @UiThread
  public AuditResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTitleBar = Utils.findRequiredViewAsType(source, R.id.topTitle_bar, "field 'topTitleBar'", TopTitleBar.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    // castView checks that the view found above really is a Button before it is stored in the
    // field.
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBar = null;
    target.hintTv = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
