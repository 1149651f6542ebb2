/*
 * Fills all thirteen view fields of TransferActivity.ViewHolder from the payment dialog's inflated
 * layout, looking each one up by resource id with Butter Knife's finder. Unlike the activity
 * binder, it registers no listeners; showPayDialog attaches click handling after the holder is
 * built. Unbinding therefore only nulls fields, and like every Butter Knife unbinder it may run
 * once.
 */
package com.norratec.ytb.android.activity.conversion.transfer;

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

public class TransferActivity$ViewHolder$$ViewBinder<T extends TransferActivity.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the dialog root passed to ButterKnife.bind(this, view). Every id is required, so the
   * inflated layout must contain all thirteen or binding fails before showPayDialog sets any
   * listener.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.ivPayType = finder.castView(finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'"), R.id.iv_pay_type, "field 'ivPayType'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.flytPayType = finder.castView(finder.findRequiredView(source, R.id.flyt_pay_type, "field 'flytPayType'"), R.id.flyt_pay_type, "field 'flytPayType'");
    // ps is the grid password view; in the activity, a six-digit entry in it starts a balance
    // payment.
    target.ps = finder.castView(finder.findRequiredView(source, R.id.ps, "field 'ps'"), R.id.ps, "field 'ps'");
    target.llytPay = finder.castView(finder.findRequiredView(source, R.id.llyt_pay, "field 'llytPay'"), R.id.llyt_pay, "field 'llytPay'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.flytBalance = finder.castView(finder.findRequiredView(source, R.id.flyt_balance, "field 'flytBalance'"), R.id.flyt_balance, "field 'flytBalance'");
    target.flytAlipay = finder.castView(finder.findRequiredView(source, R.id.flyt_alipay, "field 'flytAlipay'"), R.id.flyt_alipay, "field 'flytAlipay'");
    target.flytWx = finder.castView(finder.findRequiredView(source, R.id.flyt_wx, "field 'flytWx'"), R.id.flyt_wx, "field 'flytWx'");
    target.llytPayType = finder.castView(finder.findRequiredView(source, R.id.llyt_pay_type, "field 'llytPayType'"), R.id.llyt_pay_type, "field 'llytPayType'");
    return unbinder;
  }

  /**
   * Overridable factory that lets a subclass binder supply a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransferActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; target is nulled only after the field clearing succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared here, because bind registered no listeners on these views.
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
