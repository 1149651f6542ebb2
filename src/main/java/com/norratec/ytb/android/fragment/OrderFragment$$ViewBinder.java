/*
 * Binds the order list and the refresh layout of an OrderFragment to its fields and returns an
 * unbinder that sets both back to null; unbinding twice throws.
 */
package com.norratec.ytb.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment$$ViewBinder<T extends com.norratec.ytb.android.fragment.OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails at bind time if the layout has no view with this id, instead of
    // leaving the field null.
    target.rvOrder = finder.castView(finder.<android.support.v7.widget.RecyclerView>findRequiredView(source, R.id.rv_order, "field 'rvOrder'"), R.id.rv_order, "field 'rvOrder'");
    target.refreshLayout = finder.castView(finder.<com.scwang.smartrefresh.layout.SmartRefreshLayout>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.fragment.OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear its own bound fields as well.
     */
    protected void unbind(T target) {
      target.rvOrder = null;
      target.refreshLayout = null;
    }
  }
}
