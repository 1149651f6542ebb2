/*
 * Binds the views of a SettingActivity to its fields and sends clicks on six of them to its
 * onViewClicked method. It then returns an unbinder that undoes both. bind looks up each view by
 * id and casts it into the matching field. For each clickable view it also records the view in the
 * unbinder and attaches a debouncing click listener. The unbinder keeps the target until unbind is
 * called once, when it nulls the fields and detaches the listeners from the recorded views.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class SettingActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found; unbind needs those references later to detach the listeners.
    SettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted description if the id is not in the
    // source, so a layout without tv_back cannot be bound at all.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.viewLlytBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All six listeners forward to the
    // same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_private, "field 'flytPrivate' and method 'onViewClicked'");
    target.flytPrivate = finder.castView(view, R.id.flyt_private, "field 'flytPrivate'");
    unbinder.viewFlytPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_logout, "field 'flytLogout' and method 'onViewClicked'");
    target.flytLogout = finder.castView(view, R.id.flyt_logout, "field 'flytLogout'");
    unbinder.viewFlytLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_update, "field 'flytUpdate' and method 'onViewClicked'");
    target.flytUpdate = finder.castView(view, R.id.flyt_update, "field 'flytUpdate'");
    unbinder.viewFlytUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_change_pwd, "field 'flytChangePwd' and method 'onViewClicked'");
    target.flytChangePwd = finder.castView(view, R.id.flyt_change_pwd, "field 'flytChangePwd'");
    unbinder.viewFlytChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_contact_alert, "field 'ivContactAlert'");
    target.ivContactAlert = finder.castView(view, R.id.iv_contact_alert, "field 'ivContactAlert'");
    // flyt_mute has a click handler but no field on the target, so it is looked up and recorded
    // but never cast or assigned.
    view = finder.findRequiredView(source, R.id.flyt_mute, "method 'onViewClicked'");
    unbinder.viewFlytMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.SettingActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewFlytPrivate;

    View viewFlytLogout;

    View viewFlytUpdate;

    View viewFlytChangePwd;

    View viewFlytMute;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here because target is set to null only after the first call has
      // cleared everything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and removes each listener, so the views stop holding listeners that
     * reference the target. tv_back and iv_contact_alert never had a listener, so they are only
     * nulled.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      viewLlytBack.setOnClickListener(null);
      target.llytBack = null;
      viewFlytPrivate.setOnClickListener(null);
      target.flytPrivate = null;
      viewFlytLogout.setOnClickListener(null);
      target.flytLogout = null;
      viewFlytUpdate.setOnClickListener(null);
      target.flytUpdate = null;
      viewFlytChangePwd.setOnClickListener(null);
      target.flytChangePwd = null;
      target.ivContactAlert = null;
      viewFlytMute.setOnClickListener(null);
    }
  }
}
