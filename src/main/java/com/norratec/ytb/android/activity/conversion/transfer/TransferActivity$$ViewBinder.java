/*
 * Connects TransferActivity's layout views to its annotated fields and routes clicks on three of
 * them to its onViewClicked handler, finding each view by resource id through Butter Knife's
 * finder. bind fills every field in one pass and returns an InnerUnbinder that keeps the three
 * clickable views. Calling unbind later detaches those listeners and nulls every field, and it
 * works once only, so each bind pairs with a single unbind.
 */
package com.norratec.ytb.android.activity.conversion.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails at once if the layout lacks an id, and the description string names the
   * field in that failure; castView then converts the view to the field's declared type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view stays in a local so that one instance can go into the unbinder and also get a
    // listener. Butter Knife's debouncing listener suppresses rapid repeat clicks before
    // forwarding to onViewClicked, which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.edtMoney = finder.castView(finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'"), R.id.edt_money, "field 'edtMoney'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_add_remark, "field 'tvAddRemark' and method 'onViewClicked'");
    target.tvAddRemark = finder.castView(view, R.id.tv_add_remark, "field 'tvAddRemark'");
    unbinder.addRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tansfer, "field 'tvTansfer' and method 'onViewClicked'");
    target.tvTansfer = finder.castView(view, R.id.tv_tansfer, "field 'tvTansfer'");
    unbinder.transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransferActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener set in bind.
     */
    View cancelView;

    View addRemarkView;

    View transferView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws. target is cleared only
      // after unbind(T) returns, so an exception there leaves it set.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.rivAvatar = null;
      target.tvName = null;
      target.edtMoney = null;
      target.tvRemark = null;
      addRemarkView.setOnClickListener(null);
      target.tvAddRemark = null;
      transferView.setOnClickListener(null);
      target.tvTansfer = null;
      target.tvTitle = null;
    }
  }
}
