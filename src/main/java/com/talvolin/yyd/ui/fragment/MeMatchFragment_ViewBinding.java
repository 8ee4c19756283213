/*
 * Looks up nine TextViews by id in the inflated layout and assigns them to MeMatchFragment's
 * fields. A missing view or a view of another type fails with the field's name. unbind nulls those
 * fields and then the target, so it can run only once; a second call throws.
 */
package com.talvolin.yyd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvolin.yyd.R;

public class MeMatchFragment_ViewBinding<T extends MeMatchFragment> implements Unbinder {
  /**
   * Null once unbind has finished; unbind checks it to reject repeat calls.
   */
  protected T target;

  /**
   * Reads views from source, so it must run on the UI thread after the layout is inflated.
   */
  @UiThread
  public MeMatchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMatchType = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'mTvMatchType'", TextView.class);
    target.mTvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'mTvDf'", TextView.class);
    target.mTvZg = Utils.findRequiredViewAsType(source, R.id.tv_zg, "field 'mTvZg'", TextView.class);
    target.mTvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'mTvLb'", TextView.class);
    target.mTvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'mTvQd'", TextView.class);
    target.mTvGm = Utils.findRequiredViewAsType(source, R.id.tv_gm, "field 'mTvGm'", TextView.class);
    target.mTvFg = Utils.findRequiredViewAsType(source, R.id.tv_fg, "field 'mTvFg'", TextView.class);
    target.mTvKl = Utils.findRequiredViewAsType(source, R.id.tv_kl, "field 'mTvKl'", TextView.class);
    target.mTvSw = Utils.findRequiredViewAsType(source, R.id.tv_sw, "field 'mTvSw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat unbind rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchType = null;
    target.mTvDf = null;
    target.mTvZg = null;
    target.mTvLb = null;
    target.mTvQd = null;
    target.mTvGm = null;
    target.mTvFg = null;
    target.mTvKl = null;
    target.mTvSw = null;

    this.target = null;
  }
}
