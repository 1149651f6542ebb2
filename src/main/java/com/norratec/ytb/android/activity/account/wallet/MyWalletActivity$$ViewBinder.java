/*
 * Wires MyWalletActivity's views to the activity. bind looks up each required view in source and
 * stores three of them (tvBack, llytBack, tvMoney) in the activity's fields. It gives six views a
 * debounced click listener that forwards to onViewClicked. Five of those clickable views have no
 * field on the activity, so the returned InnerUnbinder keeps its own reference to each of the six.
 * Its unbind removes those listeners and nulls the three fields, and it may be called only once.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

/**
 * Parameterised on T so a subclass of MyWalletActivity can be bound with the same field and method
 * wiring.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout the activity has set, and the
    // description string names the field or method in that error, so every id here must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is also kept in the unbinder, so its listener can be removed through this reference
    // rather than through the activity field.
    unbinder.llytBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // dispatching, so a quick repeat tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // flyt_money is bound only for its click handler and has no activity field, so the unbinder's
    // reference is the only place this view is held; the same holds for the four bindings below.
    view = finder.findRequiredView(source, R.id.flyt_money, "method 'onViewClicked'");
    unbinder.flytMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_gather, "method 'onViewClicked'");
    unbinder.flytGatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_record, "method 'onViewClicked'");
    unbinder.flytRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_pay_pwd, "method 'onViewClicked'");
    unbinder.flytPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_card_layout, "method 'onViewClicked'");
    unbinder.bindCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The unbinder is returned with all six view references set; unbind relies on none of them
    // being null.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass, and bind fills
   * the view fields of whatever is returned.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyWalletActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; the null value is what marks the
     * bindings as released.
     */
    private T target;

    View llytBackView;

    View flytMoneyView;

    View flytGatherView;

    View flytRecordView;

    View flytPayPwdView;

    View bindCardLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of running the cleanup against a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after the cleanup hook has run is what makes any later call fail at
      // the check above.
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references because only llytBack,
     * among the six clickable views, has a field on the activity.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvMoney = null;
      flytMoneyView.setOnClickListener(null);
      flytGatherView.setOnClickListener(null);
      flytRecordView.setOnClickListener(null);
      flytPayPwdView.setOnClickListener(null);
      bindCardLayoutView.setOnClickListener(null);
    }
  }
}
