/*
 * Connects the authorization fragment's scope text, app icon, app name and authorize button to
 * their views, and routes button clicks through a debouncing listener to the fragment's
 * onViewClicked. The unbinder keeps the button view so unbind can detach the listener alongside
 * nulling the fields. It also clears its own target, so any second unbind throws. The fragment
 * must call unbind when its view is destroyed.
 */
package com.norratec.ytb.android.activity.auth2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AuthFragment$$ViewBinder<T extends AuthFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scopeTV, "field 'scopeTV'");
    target.scopeTV = finder.castView(view, R.id.scopeTV, "field 'scopeTV'");
    view = finder.findRequiredView(source, R.id.appIcon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.appIcon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.appName, "field 'appName'");
    target.appName = finder.castView(view, R.id.appName, "field 'appName'");
    // The button serves both as a field and as the click source, so one lookup feeds both uses.
    view = finder.findRequiredView(source, R.id.authButton, "field 'authButton' and method 'onViewClicked'");
    target.authButton = finder.castView(view, R.id.authButton, "field 'authButton'");
    unbinder.authButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AuthFragment> implements Unbinder {
    private T target;

    View authButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scopeTV = null;
      target.appIcon = null;
      target.appName = null;
      // The listener is cleared through the kept view reference, which stays valid after the
      // target's authButton field is nulled on the next line.
      authButtonView.setOnClickListener(null);
      target.authButton = null;
    }
  }
}
