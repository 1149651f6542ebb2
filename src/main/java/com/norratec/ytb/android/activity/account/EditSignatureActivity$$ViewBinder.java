/*
 * Binds the signature screen's views into an EditSignatureActivity and later undoes that binding.
 * bind looks up each required view by id and casts it into the target's field. For the cancel and
 * complete views it also attaches a debounced click listener that forwards to onViewClicked, and
 * it keeps those two views in the unbinder. The returned InnerUnbinder removes those listeners and
 * nulls every bound field, and it refuses a second call.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class EditSignatureActivity$$ViewBinder<T extends EditSignatureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The view is kept here so unbind can remove its listener without going through the target's
    // field.
    unbinder.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views only get fields and no listener, so the unbinder keeps no reference to them.
    target.edtSignature = finder.castView(finder.findRequiredView(source, R.id.edt_signature, "field 'edtSignature'"), R.id.edt_signature, "field 'edtSignature'");
    target.tvNumLeft = finder.castView(finder.findRequiredView(source, R.id.tv_num_left, "field 'tvNumLeft'"), R.id.tv_num_left, "field 'tvNumLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditSignatureActivity> implements Unbinder {
    private T target;

    View viewCancel;

    View viewComplete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeat call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewCancel.setOnClickListener(null);
      target.tvCancel = null;
      viewComplete.setOnClickListener(null);
      target.tvComplete = null;
      target.edtSignature = null;
      target.tvNumLeft = null;
    }
  }
}
