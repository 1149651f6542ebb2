// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.conversion.transfer;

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
 * Binds TransferDetailActivity's state, amount, remark and receive views from its layout, and
 * sends clicks on both the receive view and the back area to the one onViewClicked, passing along
 * the clicked view.
 */
public class TransferDetailActivity$$ViewBinder<T extends TransferDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so both clickable views can be saved on it while binding.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // tv_receive is both a field and a click source, so this single lookup serves the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    unbinder.tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the receive view from the back area by
        // id.
        target.onViewClicked(p0);
      }
    });
    // The back area has no field, so only the unbinder keeps a reference to it.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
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

  protected static class InnerUnbinder<T extends TransferDetailActivity> implements Unbinder {
    private T target;

    View tvReceiveView;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once unbinding has run, target is null and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four fields and detaches both listeners; the receive view's listener is removed
     * through the view saved at bind time, so nulling target.tvReceive does not lose it.
     */
    protected void unbind(T target) {
      target.tvState = null;
      target.tvMoney = null;
      target.tvRemark = null;
      tvReceiveView.setOnClickListener(null);
      target.tvReceive = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
