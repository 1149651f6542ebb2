// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.conversion;

import com.norratec.ytb.android.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Object;
import java.lang.Override;

/**
 * Binds SearchChatRecordActivity's result list from its layout, sends back area clicks to
 * onViewClicked, and forwards each edit of the search box to onSearchChanged.
 */
public class SearchChatRecordActivity$$ViewBinder<T extends SearchChatRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so the back area and search box views can be stored on it for unbind.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_records, "field 'lvRecords'");
    target.lvRecords = finder.castView(view, R.id.lv_records, "field 'lvRecords'");
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The search box is not a field of the target, so the unbinder's edtSearchView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.edt_search, "method 'onSearchChanged'");
    unbinder.edtSearchView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything, and it passes the box's whole current text, not
        // just the changed part; the other two callbacks are empty.
        target.onSearchChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchChatRecordActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View edtSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the list field and removes the back area's click listener through the view saved at
     * bind time.
     */
    protected void unbind(T target) {
      target.lvRecords = null;
      llytBackView.setOnClickListener(null);
      ((TextView) edtSearchView).addTextChangedListener(null);
    }
  }
}
