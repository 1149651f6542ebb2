/*
 * Binds the views of the payment-method dialog into a SendGroupRedPacketActivity.ViewHolder. bind
 * resolves each of the thirteen required ids in source, casts the view and assigns it to the
 * matching holder field, then returns an InnerUnbinder that later nulls the same fields. No
 * listeners are attached here; the activity sets them after building the holder.
 */
package com.norratec.ytb.android.activity.conversion.redpacket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norratec.ytb.android.R;

/**
 * Here source is the inflated dialog content view that the holder constructor passes in, not an
 * activity window.
 */
public class SendGroupRedPacketActivity$ViewHolder$$ViewBinder<T extends SendGroupRedPacketActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id stops binding with an error that names the field, so the dialog layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'");
    target.ivPayType = finder.castView(view, R.id.iv_pay_type, "field 'ivPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.flyt_pay_type, "field 'flytPayType'");
    target.flytPayType = finder.castView(view, R.id.flyt_pay_type, "field 'flytPayType'");
    view = finder.findRequiredView(source, R.id.ps, "field 'ps'");
    // The cast must match the field type, so a view of another class under R.id.ps fails at this
    // point.
    target.ps = finder.castView(view, R.id.ps, "field 'ps'");
    view = finder.findRequiredView(source, R.id.llyt_pay, "field 'llytPay'");
    target.llytPay = finder.castView(view, R.id.llyt_pay, "field 'llytPay'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.flyt_balance, "field 'flytBalance'");
    target.flytBalance = finder.castView(view, R.id.flyt_balance, "field 'flytBalance'");
    view = finder.findRequiredView(source, R.id.flyt_alipay, "field 'flytAlipay'");
    target.flytAlipay = finder.castView(view, R.id.flyt_alipay, "field 'flytAlipay'");
    view = finder.findRequiredView(source, R.id.flyt_wx, "field 'flytWx'");
    target.flytWx = finder.castView(view, R.id.flyt_wx, "field 'flytWx'");
    view = finder.findRequiredView(source, R.id.llyt_pay_type, "field 'llytPayType'");
    target.llytPayType = finder.castView(view, R.id.llyt_pay_type, "field 'llytPayType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Unlike the activity's unbinder, it keeps no view references, since bind attaches no listeners.
   */
  protected static class InnerUnbinder<T extends SendGroupRedPacketActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared after the first pass, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each holder field in the same order that bind assigned them.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivClose = null;
      target.tvMoney = null;
      target.ivPayType = null;
      target.tvPayType = null;
      target.flytPayType = null;
      target.ps = null;
      target.llytPay = null;
      target.ivBack = null;
      target.flytBalance = null;
      target.flytAlipay = null;
      target.flytWx = null;
      target.llytPayType = null;
    }
  }
}
