/*
 * Binds the views of AddFriendSendRequestActivity to its fields and sends taps on the cancel,
 * complete and two clear-icon views to the activity's onViewClicked. bind looks up each required
 * view by id, casts it into the matching field and attaches a debounced click listener where a
 * method is bound. It returns an InnerUnbinder that remembers the clickable views. Calling unbind
 * on it later removes those listeners and nulls every bound field of the activity.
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

public class AddFriendSendRequestActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.AddFriendSendRequestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound;
    // unbind later needs these references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so the failure raised when the layout
    // has no view with this id says which binding was missing.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    unbinder.tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message field has no click binding, so only the target field is set and the unbinder
    // keeps no reference to this view.
    view = finder.findRequiredView(source, R.id.edt_msg, "field 'edtMsg'");
    target.edtMsg = finder.castView(view, R.id.edt_msg, "field 'edtMsg'");
    view = finder.findRequiredView(source, R.id.iv_clear_msg, "field 'ivClearMsg' and method 'onViewClicked'");
    target.ivClearMsg = finder.castView(view, R.id.iv_clear_msg, "field 'ivClearMsg'");
    unbinder.ivClearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_note_name, "field 'edtNoteName'");
    target.edtNoteName = finder.castView(view, R.id.edt_note_name, "field 'edtNoteName'");
    view = finder.findRequiredView(source, R.id.iv_clear_note_name, "field 'ivClearNoteName' and method 'onViewClicked'");
    target.ivClearNoteName = finder.castView(view, R.id.iv_clear_note_name, "field 'ivClearNoteName'");
    unbinder.ivClearNoteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the caller's only handle for undoing these bindings.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views until unbind is called; the two edit texts need
   * only their fields cleared.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.AddFriendSendRequestActivity> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvCompleteView;

    View ivClearMsgView;

    View ivClearNoteNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the work is done is what makes the guard above catch a repeated
      // call.
      this.target = null;
    }

    /**
     * All four click listeners are removed, along with all six fields the bind step set, so the
     * activity holds no view references afterwards.
     */
    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvCompleteView.setOnClickListener(null);
      target.tvComplete = null;
      target.edtMsg = null;
      ivClearMsgView.setOnClickListener(null);
      target.ivClearMsg = null;
      target.edtNoteName = null;
      ivClearNoteNameView.setOnClickListener(null);
      target.ivClearNoteName = null;
    }
  }
}
