/*
 * Connects CollectionDetailActivity's image view, back row and send button to the views found by
 * id in source. Both clickable views call the same onViewClicked(View), which branches on the
 * clicked view's id. bind returns an InnerUnbinder that keeps the two clickable views. Its unbind
 * removes their listeners and nulls all three fields, and a second call throws
 * IllegalStateException.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class CollectionDetailActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.CollectionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so a missing view is reported for
    // both at once.
    view = finder.findRequiredView(source, R.id.tv_send_collection, "field 'tv_send_collection' and method 'onViewClicked'");
    target.tv_send_collection = finder.castView(view, R.id.tv_send_collection, "field 'tv_send_collection'");
    // Kept because unbind must reach this view to remove its listener after the field itself has
    // been nulled.
    unbinder.tvSendCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view; its id tv_send_collection selects the send branch in the
        // activity.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llyt_back' and method 'onViewClicked'");
    target.llyt_back = finder.castView(view, R.id.llyt_back, "field 'llyt_back'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the send button; the id llyt_back selects the branch that closes the
        // screen.
        target.onViewClicked(p0);
      }
    });
    // This view takes no click listener, so unbind only nulls the field.
    target.iv_img_detail = finder.castView(finder.findRequiredView(source, R.id.iv_img_detail, "field 'iv_img_detail'"), R.id.iv_img_detail, "field 'iv_img_detail'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.CollectionDetailActivity> implements Unbinder {
    private T target;

    View tvSendCollectionView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // After this, target is null and any further unbind call throws.
      this.target = null;
    }

    protected void unbind(final T target) {
      // The listener is cleared through the stored view because target.tv_send_collection is
      // nulled on the next line.
      tvSendCollectionView.setOnClickListener(null);
      target.tv_send_collection = null;
      llytBackView.setOnClickListener(null);
      target.llyt_back = null;
      target.iv_img_detail = null;
    }
  }
}
