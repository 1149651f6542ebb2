// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.conversion;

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
 * Binds GroupQRCardActivity's avatar, group name and QR image views from its layout, and routes
 * clicks on the back area to onViewClicked.
 */
public class GroupQRCardActivity$$ViewBinder<T extends GroupQRCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so the back area view can be stored on it, since unbind reaches the listener only
    // through that stored view.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id throws from findRequiredView, and a view of the wrong type fails in castView,
    // both while binding.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    // The back area is not a field of the target, so the listener is attached here and the view is
    // kept only by the unbinder.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupQRCardActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so another call throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the avatar, name and QR fields and removes the back area's click listener.
     */
    protected void unbind(T target) {
      target.rivAvatar = null;
      target.tvGroupName = null;
      target.ivQr = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
