// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity;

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
 * Binds ivAvatar and routes both the back view and the change view to onViewClicked with the
 * clicked view, so the activity tells them apart by id.
 */
public class GroupAvatarActivity$$ViewBinder<T extends GroupAvatarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing view throws with the quoted field name in the message; castView converts it to the
    // field's type.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    // Debounced listener: a tap that lands while an earlier one is pending is ignored, so a double
    // tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    // Each clickable view is kept on the unbinder so its listener can be cleared later.
    unbinder.tvChangeView = view;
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

  protected static class InnerUnbinder<T extends GroupAvatarActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvChangeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is cleared below after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the image field and both listeners, dropping their references to the activity.
     */
    protected void unbind(T target) {
      target.ivAvatar = null;
      llytBackView.setOnClickListener(null);
      tvChangeView.setOnClickListener(null);
    }
  }
}
