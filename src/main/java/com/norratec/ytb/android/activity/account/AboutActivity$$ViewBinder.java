/*
 * Binds AboutActivity's five views from a layout source into the activity's fields and wires three
 * of them to click handlers. It returns an InnerUnbinder that later undoes both steps. bind must
 * run after the source holds the inflated layout, because each findRequiredView throws if its id
 * is absent and names the field in the message. The unbinder keeps its own references to the
 * clickable views because unbind nulls the activity's fields and still has to reach those views to
 * detach their listeners.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Kept so unbind can remove this view's listener without going through the activity's llytBack
    // field.
    unbinder.view2131296606 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'agreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    unbinder.view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'yonghu'");
    target.tvYonghu = finder.castView(view, R.id.tv_yonghu, "field 'tvYonghu'");
    unbinder.view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yonghu();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View view2131296606;

    View view2131297109;

    View view2131297243;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because target is nulled after the first call finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvBack = null;
      view2131296606.setOnClickListener(null);
      target.llytBack = null;
      target.tvVersion = null;
      view2131297109.setOnClickListener(null);
      target.tvAgreement = null;
      view2131297243.setOnClickListener(null);
      target.tvYonghu = null;
    }
  }
}
