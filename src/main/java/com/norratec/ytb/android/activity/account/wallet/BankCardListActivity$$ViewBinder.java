/*
 * Binds BankCardListActivity's list and empty-label fields and its two click targets from a view
 * source, and returns an unbinder that reverses the wiring. `bind` looks up each required view by
 * id and casts it into the target's fields. It then puts debouncing click listeners on the back
 * and bind-card views, and both listeners forward to `target.onViewClicked`. The returned unbinder
 * keeps those two views so that `unbind` can remove their listeners. It can be used only once.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class BankCardListActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.wallet.BankCardListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` throws when the layout has no view with this id, and the quoted
    // description names the field in that error.
    target.rvBankCard = finder.castView(finder.findRequiredView(source, R.id.rv_bank_card, "field 'rvBankCard'"), R.id.rv_bank_card, "field 'rvBankCard'");
    target.nolist = finder.castView(finder.findRequiredView(source, R.id.nolist, "field 'nolist'"), R.id.nolist, "field 'nolist'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // The clickable view is kept on the unbinder because the target has no field for it, and
    // `unbind` needs it to detach the listener.
    unbinder.viewLlytBack = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap cannot
    // run `onViewClicked` twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bindCard, "method 'onViewClicked'");
    unbinder.viewIvBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own `InnerUnbinder` with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.wallet.BankCardListActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewIvBindCard;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing `target` after the first unbind makes any second call fail here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvBankCard = null;
      target.nolist = null;

      viewLlytBack.setOnClickListener(null);
      viewIvBindCard.setOnClickListener(null);
    }
  }
}
