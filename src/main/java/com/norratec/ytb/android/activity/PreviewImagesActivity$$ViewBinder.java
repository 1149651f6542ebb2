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
 * Binds PreviewImagesActivity's image view and its click handling to a layout; bind fills the
 * target and returns an unbinder that undoes this.
 */
public class PreviewImagesActivity$$ViewBinder<T extends PreviewImagesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded in it for
    // removal later.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain both
    // iv_image and llyt_back.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    unbinder.ivImageView = view;
    // Tapping the image and tapping the back area both end in onViewClicked, which closes the
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back area gets only a listener and no activity field, so the unbinder keeps the only
    // reference to it.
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

  /**
   * Holds the target and the two clickable views, so unbind can detach the listeners and null the
   * bound field.
   */
  protected static class InnerUnbinder<T extends PreviewImagesActivity> implements Unbinder {
    private T target;

    View ivImageView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared right after the first unbind, so a second call finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivImageView.setOnClickListener(null);
      target.ivImage = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
