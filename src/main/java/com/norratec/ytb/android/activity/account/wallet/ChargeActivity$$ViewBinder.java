/*
 * Binds the views of a ChargeActivity's layout to its fields and routes taps on three of them to
 * its onViewClicked method. bind looks up each required view by id and casts it into the matching
 * field on the target. For the cancel, charge-area and charge views it also stores the view in the
 * unbinder and installs a click listener. The returned unbinder later detaches those listeners and
 * nulls every bound field, and it may be used only once.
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

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: the description string names the field and the handler, so a missing id
    // produces an error that says which binding failed.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // A debouncing listener, so rapid repeated taps reach onViewClicked once and do not start the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivPayWay = finder.castView(finder.findRequiredView(source, R.id.iv_pay_way, "field 'ivPayWay'"), R.id.iv_pay_way, "field 'ivPayWay'");
    target.tvPayWay = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.flyt_charge, "field 'flytCharge' and method 'onViewClicked'");
    target.flytCharge = finder.castView(view, R.id.flyt_charge, "field 'flytCharge'");
    unbinder.flytChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtChargeMoney = finder.castView(finder.findRequiredView(source, R.id.edt_charge_money, "field 'edtChargeMoney'"), R.id.edt_charge_money, "field 'edtChargeMoney'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    unbinder.chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that also clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChargeActivity> implements Unbinder {
    private T target;

    /**
     * These three views are kept only so unbind can remove their listeners; the fields on the
     * target are cleared separately.
     */
    View cancelView;

    View flytChargeView;

    View chargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: it is nulled after the first unbind, so a
      // second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views and the target's fields are then nulled, so
      // the views no longer keep the activity reachable.
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvTitle = null;
      target.ivPayWay = null;
      target.tvPayWay = null;
      flytChargeView.setOnClickListener(null);
      target.flytCharge = null;
      target.edtChargeMoney = null;
      chargeView.setOnClickListener(null);
      target.tvCharge = null;
    }
  }
}
