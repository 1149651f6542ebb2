/*
 * Binds AddFriendMainActivity's header, search, scan, phone and QR-card views into its fields and
 * attaches click listeners to five views. All five call the one onViewClicked(View), which
 * dispatches on the clicked id. The returned InnerUnbinder keeps a reference to each clickable
 * view so unbind can detach each listener while clearing the fields. unbind may run only once and
 * throws on a second call.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AddFriendMainActivity$$ViewBinder<T extends AddFriendMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // tvBack is bound without a listener; clicks on the back area are handled by llytBack below.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, and later tvMyPhone, are display-only, so neither is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.flyt_search, "field 'flytSearch' and method 'onViewClicked'");
    target.flytSearch = finder.castView(view, R.id.flyt_search, "field 'flytSearch'");
    unbinder.view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_qr_scan, "field 'flytQrScan' and method 'onViewClicked'");
    target.flytQrScan = finder.castView(view, R.id.flyt_qr_scan, "field 'flytQrScan'");
    unbinder.view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'");
    target.tvMyPhone = finder.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'");
    view = finder.findRequiredView(source, R.id.llyt_my_qr_card, "field 'llytMyQrCard' and method 'onViewClicked'");
    target.llytMyQrCard = finder.castView(view, R.id.llyt_my_qr_card, "field 'llytMyQrCard'");
    unbinder.view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flyt_invite has no field on the activity, only a click handler, so after binding this view
    // is reachable only through the unbinder.
    view = finder.findRequiredView(source, R.id.flyt_invite, "method 'onViewClicked'");
    unbinder.view2131296468 = view;
    // Each DebouncingOnClickListener ignores a tap that follows too closely on the last one, which
    // keeps the invite share from opening twice.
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

  protected static class InnerUnbinder<T extends AddFriendMainActivity> implements Unbinder {
    private T target;

    View view2131296606;

    View view2131296490;

    View view2131296485;

    View view2131296622;

    View view2131296468;

    /**
     * Takes the activity being bound; its fields are cleared through this reference.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target drops the activity reference and marks the bindings as cleared for the
      // check above.
      this.target = null;
    }

    /**
     * flyt_invite needs only its listener removed, since no activity field holds it.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      view2131296606.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      view2131296490.setOnClickListener(null);
      target.flytSearch = null;
      view2131296485.setOnClickListener(null);
      target.flytQrScan = null;
      target.tvMyPhone = null;
      view2131296622.setOnClickListener(null);
      target.llytMyQrCard = null;
      view2131296468.setOnClickListener(null);
    }
  }
}
