/*
 * Binds PayManageActivity's four fields to views found in source and attaches debounced listeners
 * to llyt_back, flyt_record and flyt_pay_pwd that call onViewClicked. The returned InnerUnbinder
 * keeps those three clickable views so that unbind can remove their listeners. unbind then nulls
 * every bound field and throws if it is called a second time.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class PayManageActivity$$ViewBinder<T extends PayManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the field from the description string, when the id is missing
    // from activity_pay_manage.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // Debounced, so a click arriving while an earlier one is still dispatching is dropped before
    // it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike on the wallet screen, flyt_record is also an activity field here, so unbind has to
    // null it as well as remove its listener.
    view = finder.findRequiredView(source, R.id.flyt_record, "field 'flytRecord' and method 'onViewClicked'");
    target.flytRecord = finder.castView(view, R.id.flyt_record, "field 'flytRecord'");
    unbinder.flytRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_pay_pwd, "field 'flytPayPwd' and method 'onViewClicked'");
    target.flytPayPwd = finder.castView(view, R.id.flyt_pay_pwd, "field 'flytPayPwd'");
    unbinder.flytPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind fills with the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayManageActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View flytRecordView;

    View flytPayPwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The null target marks these bindings as released, so a repeated unbind stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's stored views, and each one is cleared before
     * its field is nulled.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      flytRecordView.setOnClickListener(null);
      target.flytRecord = null;
      flytPayPwdView.setOnClickListener(null);
      target.flytPayPwd = null;
    }
  }
}
