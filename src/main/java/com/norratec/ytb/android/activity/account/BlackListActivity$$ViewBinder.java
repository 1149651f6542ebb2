/*
 * Connects BlackListActivity's view fields to the views found by id in the given source, and sends
 * clicks on the back row to the activity's onViewClicked. bind fills each field and returns an
 * InnerUnbinder that keeps the clickable view. The unbinder's unbind can then detach the listener
 * and null every field, and it throws if called a second time.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class BlackListActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.BlackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups so that the clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if source has no view with this id, and castView fails if the view is
    // not a TextView; the quoted text names the field in that error.
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Kept here because the unbinder still needs this view to clear its listener after
    // target.llytBack has been set to null.
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.BlackListActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after unbinding makes any later unbind call fail the null check
      // above.
      this.target = null;
    }

    protected void unbind(final T target) {
      target.tvBack = null;
      // Removing the listener drops its reference to the activity held by the anonymous click
      // handler.
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.lvData = null;
    }
  }
}
