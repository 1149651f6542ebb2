// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity;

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
 * Binds no fields; it attaches one click listener to each of the three tab views, and all of them
 * call onTabClicked with the tapped view.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Required: binding throws if the layout lacks this view, with the quoted method name in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_tab_msg, "method 'onTabClicked'");
    // Held only so unbind can detach the listener.
    unbinder.tvTabMsgView = view;
    // Debounced, so a fast second tap while the first is pending is ignored rather than swapping
    // the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_contacts, "method 'onTabClicked'");
    unbinder.tvTabContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_me, "method 'onTabClicked'");
    unbinder.tvTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View tvTabMsgView;

    View tvTabContactsView;

    View tvTabMeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, as target is cleared after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are released here, since no field of MainActivity was bound.
     */
    protected void unbind(T target) {
      tvTabMsgView.setOnClickListener(null);
      tvTabContactsView.setOnClickListener(null);
      tvTabMeView.setOnClickListener(null);
    }
  }
}
