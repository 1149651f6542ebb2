/*
 * Binds the views of PayPwdActivity to its fields through ButterKnife and sends clicks on the back
 * row and the complete button to onViewClicked. bind fills every annotated field and returns an
 * InnerUnbinder that keeps the two clickable views. A single later call to unbind removes those
 * listeners and sets every field filled here back to null.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;

public class PayPwdActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.wallet.PayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found. createUnbinder is protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted field, if the id is missing from the layout.
    // castView throws if the view is not of the field's type.
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.ps = finder.castView(finder.findRequiredView(source, R.id.ps, "field 'ps'"), R.id.ps, "field 'ps'");
    target.tvAlert = finder.castView(finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'"), R.id.tv_alert, "field 'tvAlert'");
    target.llytAlert = finder.castView(finder.findRequiredView(source, R.id.llyt_alert, "field 'llytAlert'"), R.id.llyt_alert, "field 'llytAlert'");
    // The complete button gets the same handler as the back row; onViewClicked tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.wallet.PayPwdActivity> implements Unbinder {
    /**
     * This is set to null after the first unbind, so a second call finds null and throws instead
     * of clearing twice.
     */
    private T target;

    View llytBackView;

    View tvCompleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvBack = null;
      // Listeners are removed through the views that bind kept, because the target's own fields
      // are being set to null in this method.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.tvMsg = null;
      target.ps = null;
      target.tvAlert = null;
      target.llytAlert = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
    }
  }
}
