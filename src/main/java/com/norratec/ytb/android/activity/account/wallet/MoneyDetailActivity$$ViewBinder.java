// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.account.wallet;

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
 * Butter Knife binder for MoneyDetailActivity. It fills only the balance label field and wires
 * five views (back, charge, withdraw, payment management, payout account) to the one
 * onViewClicked(View), which switches on the view id.
 */
public class MoneyDetailActivity$$ViewBinder<T extends MoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if tv_money
    // is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // The five clickable views have no activity fields, so the unbinder keeps each reference in
    // order to detach its listener later.
    unbinder.llytBackView = view;
    // Debouncing drops a quick second tap, so a double tap on charge or withdraw opens one screen,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    unbinder.tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    unbinder.tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_manage, "method 'onViewClicked'");
    unbinder.tvPayManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_account, "method 'onViewClicked'");
    unbinder.tvPayAccountView = view;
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

  /**
   * Holds the activity until unbind, plus the five click views that the activity keeps no field
   * for.
   */
  protected static class InnerUnbinder<T extends MoneyDetailActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvChargeView;

    View tvWithdrawView;

    View tvPayManageView;

    View tvPayAccountView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * tvMoney is the only bound field to clear. The rest of the work is removing the five click
     * listeners set in bind.
     */
    protected void unbind(T target) {
      target.tvMoney = null;
      llytBackView.setOnClickListener(null);
      tvChargeView.setOnClickListener(null);
      tvWithdrawView.setOnClickListener(null);
      tvPayManageView.setOnClickListener(null);
      tvPayAccountView.setOnClickListener(null);
    }
  }
}
