/*
 * Connects the send-group-red-packet screen to its layout. bind finds each required view by id in
 * source, casts it to the field's type and stores it on the target activity. It also routes clicks
 * on the cancel, type-switch and send views to onViewClicked. The returned InnerUnbinder keeps
 * those three views so that unbind can detach their listeners before nulling every bound field;
 * unbind may run only once.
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

/**
 * The type parameter accepts any subclass of the activity, so the same steps fill the fields of a
 * subclass too.
 */
public class SendGroupRedPacketActivity$$ViewBinder<T extends SendGroupRedPacketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; a subclass binder can override createUnbinder to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // binding stops here instead of leaving tvCancel null.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // The debouncing listener drops clicks that come too soon after a handled one, so a double tap
    // calls onViewClicked once. The activity then switches on the id of the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener and no unbinder reference, because unbind has
    // nothing to detach from them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_money_title, "field 'tvMoneyTitle'");
    target.tvMoneyTitle = finder.castView(view, R.id.tv_money_title, "field 'tvMoneyTitle'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
    view = finder.findRequiredView(source, R.id.tv_msg_rp_type, "field 'tvMsgRpType'");
    target.tvMsgRpType = finder.castView(view, R.id.tv_msg_rp_type, "field 'tvMsgRpType'");
    view = finder.findRequiredView(source, R.id.tv_msg_rp_type_change, "field 'tvMsgRpTypeChange' and method 'onViewClicked'");
    target.tvMsgRpTypeChange = finder.castView(view, R.id.tv_msg_rp_type_change, "field 'tvMsgRpTypeChange'");
    unbinder.tvMsgRpTypeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_rp_count, "field 'edtRpCount'");
    target.edtRpCount = finder.castView(view, R.id.edt_rp_count, "field 'edtRpCount'");
    view = finder.findRequiredView(source, R.id.tv_msg_group_member, "field 'tvMsgGroupMember'");
    target.tvMsgGroupMember = finder.castView(view, R.id.tv_msg_group_member, "field 'tvMsgGroupMember'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.edt_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.tvSendView = view;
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

  /**
   * Holds the target and the clickable views whose listeners unbind must remove; bind above fills
   * the package-visible fields.
   */
  protected static class InnerUnbinder<T extends SendGroupRedPacketActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvMsgRpTypeChangeView;

    View tvSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so the view stops calling back into the
     * activity.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.tvMoneyTitle = null;
      target.edtMoney = null;
      target.tvMsgRpType = null;
      tvMsgRpTypeChangeView.setOnClickListener(null);
      target.tvMsgRpTypeChange = null;
      target.edtRpCount = null;
      target.tvMsgGroupMember = null;
      target.edtRemark = null;
      target.tvMoney = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      target.tvAlert = null;
    }
  }
}
