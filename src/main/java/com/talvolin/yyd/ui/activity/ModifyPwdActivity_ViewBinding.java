package com.talvolin.yyd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.talvolin.yyd.R;
import com.talvolin.yyd.view.TopTitleBar;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  private View btnOkView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTtb = b.a(source, R.id.ttb, "field 'mTtb'", TopTitleBar.class);
    target.mEtOldPwd = b.a(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd1 = b.a(source, R.id.et_new_pwd1, "field 'mEtNewPwd1'", EditText.class);
    target.mEtNewPwd2 = b.a(source, R.id.et_new_pwd2, "field 'mEtNewPwd2'", EditText.class);
    view = b.a(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
