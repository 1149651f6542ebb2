/*
 * Binds the note-name editor, its clear icon and the cancel and complete buttons of
 * AddFriendAccceptActivity into its fields. All three clickable views go to the single
 * onViewClicked(View), which tells them apart by id. The returned InnerUnbinder holds its own
 * references to those three views so unbind can detach their listeners, then nulls the activity
 * fields. It may be used only once.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AddFriendAccceptActivity$$ViewBinder<T extends AddFriendAccceptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if tv_cancel is missing from the source, with this description in
    // the message; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtNoteName gets no listener, so it is not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.edt_note_name, "field 'edtNoteName'");
    target.edtNoteName = finder.castView(view, R.id.edt_note_name, "field 'edtNoteName'");
    view = finder.findRequiredView(source, R.id.iv_clear_note_name, "field 'ivClearNoteName' and method 'onViewClicked'");
    target.ivClearNoteName = finder.castView(view, R.id.iv_clear_note_name, "field 'ivClearNoteName'");
    unbinder.view2131296548 = view;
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

  protected static class InnerUnbinder<T extends AddFriendAccceptActivity> implements Unbinder {
    private T target;

    View view2131297118;

    View view2131297132;

    View view2131296548;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Rejects a second call; target is nulled only after unbind(target) has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views, not through the target fields, which are
     * nulled alongside them.
     */
    protected void unbind(T target) {
      view2131297118.setOnClickListener(null);
      target.tvCancel = null;
      view2131297132.setOnClickListener(null);
      target.tvComplete = null;
      target.edtNoteName = null;
      view2131296548.setOnClickListener(null);
      target.ivClearNoteName = null;
    }
  }
}
