// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.account.wallet;

import com.norratec.ytb.android.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.IllegalStateException;
import java.lang.Object;
import java.lang.Override;

/**
 * Butter Knife binder for ForgotPayPwdActivity. It fills the phone label, code input and get-code
 * button fields, and sends clicks from get-code, back and next to the one onViewClicked(View).
 */
public class ForgotPayPwdActivity$$ViewBinder<T extends ForgotPayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edt_verify_code, "field 'edtVerifyCode'");
    // tv_get_code is both a field and a click target. The description names both, and the same
    // view object is cast into tvGetCode and also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    // Debouncing drops a quick repeated tap, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    unbinder.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ForgotPayPwdActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View llytBackView;

    View tvNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the unbinder's own references. Back and next have no activity
     * field, and tvGetCode is nulled here as well.
     */
    protected void unbind(T target) {
      target.tvPhone = null;
      target.edtVerifyCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      llytBackView.setOnClickListener(null);
      tvNextView.setOnClickListener(null);
    }
  }
}
