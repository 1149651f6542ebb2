/*
 * Connects the withdraw screen's layout to its activity. Each view is looked up by id, cast and
 * stored in the matching target field. Five of them get a debounced click listener that forwards
 * to the single onViewClicked handler. bind returns an InnerUnbinder that keeps those clickable
 * views, because their listeners must be removed later. Calling unbind on it detaches the
 * listeners and nulls every bound field, and a second call fails because the target reference is
 * cleared after the first.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so every
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // Debouncing drops extra clicks that arrive before the first one has been handled. Every
    // listener routes to the same method, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are stored in fields but get no listener and are not kept on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_withdraw_type, "field 'ivWithdrawType'");
    target.ivWithdrawType = finder.castView(view, R.id.iv_withdraw_type, "field 'ivWithdrawType'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_type, "field 'tvWithdrawType'");
    target.tvWithdrawType = finder.castView(view, R.id.tv_withdraw_type, "field 'tvWithdrawType'");
    view = finder.findRequiredView(source, R.id.tv_msg_rate, "field 'tvMsgRate'");
    target.tvMsgRate = finder.castView(view, R.id.tv_msg_rate, "field 'tvMsgRate'");
    view = finder.findRequiredView(source, R.id.flyt_withdraw_type, "field 'flytWithdrawType' and method 'onViewClicked'");
    target.flytWithdrawType = finder.castView(view, R.id.flyt_withdraw_type, "field 'flytWithdrawType'");
    unbinder.flytWithdrawTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'");
    target.edtWithdrawMoney = finder.castView(view, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.tv_msg_money, "field 'tvMsgMoney'");
    target.tvMsgMoney = finder.castView(view, R.id.tv_msg_money, "field 'tvMsgMoney'");
    view = finder.findRequiredView(source, R.id.tv_msg_all, "field 'tvMsgAll' and method 'onViewClicked'");
    target.tvMsgAll = finder.castView(view, R.id.tv_msg_all, "field 'tvMsgAll'");
    unbinder.tvMsgAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    unbinder.tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only clicked and never read, so it has no target field; it is still held so
    // that its listener can be cleared.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    unbinder.ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views so that unbind can reverse exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View flytWithdrawTypeView;

    View tvMsgAllView;

    View tvWithdrawView;

    View ivMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so it doubles as a once-only flag.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared along with the fields because each anonymous listener captures the
     * target, and a view left holding one would keep the activity reachable.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.ivWithdrawType = null;
      target.tvWithdrawType = null;
      target.tvMsgRate = null;
      flytWithdrawTypeView.setOnClickListener(null);
      target.flytWithdrawType = null;
      target.edtWithdrawMoney = null;
      target.tvMsgMoney = null;
      tvMsgAllView.setOnClickListener(null);
      target.tvMsgAll = null;
      tvWithdrawView.setOnClickListener(null);
      target.tvWithdraw = null;
      ivMoreView.setOnClickListener(null);
    }
  }
}
