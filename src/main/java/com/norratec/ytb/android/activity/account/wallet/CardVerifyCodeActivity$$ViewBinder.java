/*
 * Connects the activity's views to its fields and click handler. bind looks up each required view
 * in source, stores three of them in fields on the target, and gives three views a debouncing
 * click listener that forwards to onViewClicked. It returns an InnerUnbinder that keeps the
 * clickable views, so that unbind can later remove their listeners and clear the target's fields.
 * unbind may run only once per binding.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class CardVerifyCodeActivity$$ViewBinder<T extends CardVerifyCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edt_verify_code, "field 'edtVerifyCode'");
    // The back and bind views are kept only on the unbinder, for their listeners. No field on the
    // target holds them.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    unbinder.tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Simplest unbinder that just clears any references to framework widgets from {@code target}.
   *
   * May be extended to perform additional operations on the target.
   */
  protected static class InnerUnbinder<T extends CardVerifyCodeActivity> implements Unbinder {
    /**
     * Set to null after unbinding, which also marks the bindings as already cleared.
     */
    private T target;

    View tvGetCodeView;

    View llytBackView;

    View tvBindView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.tvTitle = null;
      target.edtVerifyCode = null;
      llytBackView.setOnClickListener(null);
      tvBindView.setOnClickListener(null);
    }
  }

  /**
   * Subclasses can override this to return an unbinder that does more work on unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
