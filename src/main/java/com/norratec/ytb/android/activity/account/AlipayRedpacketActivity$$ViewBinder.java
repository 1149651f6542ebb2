/*
 * Binds AlipayRedpacketActivity's back container and list view to their fields and routes back
 * taps to onViewClicked through a debounced listener. The returned unbinder keeps the back view so
 * it can remove the listener, then nulls both fields.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AlipayRedpacketActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.AlipayRedpacketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view with this id makes the lookup fail, and the message names the field and its
    // click method.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llyt_back' and method 'onViewClicked'");
    target.llyt_back = finder.castView(view, R.id.llyt_back, "field 'llyt_back'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view has no click binding, so the unbinder keeps no reference to it.
    view = finder.findRequiredView(source, R.id.lv_my_collections, "field 'lv_my_collections'");
    target.lv_my_collections = finder.castView(view, R.id.lv_my_collections, "field 'lv_my_collections'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the one clickable view until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.AlipayRedpacketActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the fields are cleared, so the back view no longer refers
      // to the activity.
      llytBackView.setOnClickListener(null);
      target.llyt_back = null;
      target.lv_my_collections = null;
    }
  }
}
