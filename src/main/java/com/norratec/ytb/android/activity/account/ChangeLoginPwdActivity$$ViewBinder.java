/*
 * Connects ChangeLoginPwdActivity's cancel and complete buttons and its three password inputs to
 * the views found by id in source. Both buttons route to the same onViewClicked(View), which tells
 * them apart by the clicked view's id. The returned InnerUnbinder keeps both button views so
 * unbind can remove their listeners before nulling the fields, and unbind fails if it is called
 * twice.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class ChangeLoginPwdActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.ChangeLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text covers both the field and the click method, so a missing view is
    // reported against both bindings.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Stored so the listener can be removed in unbind even after target.tvCancel is nulled.
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged; the activity branches on its id, tv_cancel
        // here.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as for cancel; the id of p0, tv_complete, selects the submit branch.
        target.onViewClicked(p0);
      }
    });
    // The three inputs take no listeners, so unbind only has to null them.
    target.edtOldPwd = finder.castView(finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'"), R.id.edt_old_pwd, "field 'edtOldPwd'");
    target.edtNewPwd = finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'"), R.id.edt_new_pwd, "field 'edtNewPwd'");
    target.edtNewPwdAgain = finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'"), R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.ChangeLoginPwdActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind after target has been cleared below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(final T target) {
      // Each listener is detached through the stored view because the matching field is set to
      // null right after.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtOldPwd = null;
      target.edtNewPwd = null;
      target.edtNewPwdAgain = null;
    }
  }
}
