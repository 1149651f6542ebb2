/*
 * Binds the trading record screen's views to fields of a TradingRecordActivity and wires its two
 * clickable views to onViewClicked. bind looks each view up by id in the source, casts it to the
 * field's type and returns an InnerUnbinder that remembers the clickable views. Calling unbind on
 * that object removes the listeners and nulls every bound field, and it may be called only once.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class TradingRecordActivity$$ViewBinder<T extends TradingRecordActivity> implements ViewBinder<T> {

  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail. The quoted
   * strings name the field and method for that failure's message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The debouncing listener drops repeated taps that arrive together. The back row and the date
    // text share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = finder.castView(view, R.id.tv_select_date, "field 'tvSelectDate'");
    unbinder.tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
    target.flyt_title = finder.castView(finder.findRequiredView(source, R.id.flyt_title, "field 'flyt_title'"), R.id.flyt_title, "field 'flyt_title'");
    target.tv_year_month = finder.castView(finder.findRequiredView(source, R.id.tv_year_month, "field 'tv_year_month'"), R.id.tv_year_month, "field 'tv_year_month'");
    target.tv_money_total = finder.castView(finder.findRequiredView(source, R.id.tv_money_total, "field 'tv_money_total'"), R.id.tv_money_total, "field 'tv_money_total'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the two views that received listeners, because the target's fields are nulled during
   * unbind and can no longer reach them.
   */
  protected static class InnerUnbinder<T extends TradingRecordActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second unbind throws instead
      // of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      tvSelectDateView.setOnClickListener(null);
      target.tvSelectDate = null;
      target.lvData = null;
      target.flyt_title = null;
      target.tv_year_month = null;
      target.tv_money_total = null;
    }
  }
}
