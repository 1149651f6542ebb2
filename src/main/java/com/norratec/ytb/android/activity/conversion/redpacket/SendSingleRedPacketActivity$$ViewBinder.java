/*
 * Looks up each view of the send-red-packet screen by id in the source, casts it and stores it in
 * the matching activity field. Clicks on the cancel and send views are routed through a debouncing
 * listener to the activity's onViewClicked. Those two clickable views are also kept in the
 * returned unbinder, so unbind can detach their listeners before the fields are nulled. A missing
 * id makes findRequiredView throw, so bind must run after the layout holding all these ids is set.
 */
package com.norratec.ytb.android.activity.conversion.redpacket;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class SendSingleRedPacketActivity$$ViewBinder<T extends SendSingleRedPacketActivity> implements ViewBinder<T> {
  /**
   * Here the source is the activity itself; the cancel and send views get their listeners as soon
   * as they are found and cast.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // Kept in the unbinder because the target field is nulled during unbind, and the listener must
    // still be removed from this view.
    unbinder.cancelView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable post runs, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'");
    target.tvAlert = finder.castView(view, R.id.tv_alert, "field 'tvAlert'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendSingleRedPacketActivity> implements Unbinder {
    private T target;

    View cancelView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared only after unbind(target) completes, so a second call lands on this
      // check instead of touching already-nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners come off first, through the views held by the unbinder, and then each field is
      // reset.
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.edtMoney = null;
      target.edtRemark = null;
      target.tvMoney = null;
      sendView.setOnClickListener(null);
      target.tvSend = null;
      target.tvAlert = null;
    }
  }
}
