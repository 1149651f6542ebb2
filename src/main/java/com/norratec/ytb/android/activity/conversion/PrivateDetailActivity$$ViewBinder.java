/*
 * Binds PrivateDetailActivity's layout views to its fields and wires five clickable views to its
 * onViewClicked method. Each required view is found by id, cast to its field's type and stored on
 * the activity. The clickable views are also recorded on the InnerUnbinder so their listeners can
 * be detached later. The clear-chat-record row is bound for clicks only and has no field on the
 * activity, so the unbinder holds the only reference to it. Calling unbind a second time throws.
 */
package com.norratec.ytb.android.activity.conversion;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PrivateDetailActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.conversion.PrivateDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted description if the id is missing, and castView fails if
    // the view is not of the field's type. A layout change must therefore keep both the ids and
    // the widget types in step with the activity.
    target.tvBack = finder.castView(finder.<View>findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    View view;
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so one quick double tap triggers a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rivAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvNickname = finder.castView(finder.<View>findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // The view is saved on the unbinder so its listener can still be removed after target.ivAdd is
    // nulled.
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flytPreview = finder.castView(finder.<View>findRequiredView(source, R.id.flyt_preview, "field 'flytPreview'"), R.id.flyt_preview, "field 'flytPreview'");
    view = finder.findRequiredView(source, R.id.flyt_chat_record, "field 'flytChatRecord' and method 'onViewClicked'");
    target.flytChatRecord = finder.castView(view, R.id.flyt_chat_record, "field 'flytChatRecord'");
    unbinder.flytChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both switches are bound as plain fields. Their checked-change listeners are set by the
    // activity itself, so unbind does not clear them.
    target.swTop = finder.castView(finder.<View>findRequiredView(source, R.id.sw_top, "field 'swTop'"), R.id.sw_top, "field 'swTop'");
    target.flytTop = finder.castView(finder.<View>findRequiredView(source, R.id.flyt_top, "field 'flytTop'"), R.id.flyt_top, "field 'flytTop'");
    target.swNotif = finder.castView(finder.<View>findRequiredView(source, R.id.sw_notif, "field 'swNotif'"), R.id.sw_notif, "field 'swNotif'");
    target.flytNotif = finder.castView(finder.<View>findRequiredView(source, R.id.flyt_notif, "field 'flytNotif'"), R.id.flyt_notif, "field 'flytNotif'");
    view = finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.flytComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is bound only for its click. There is no matching activity field, so it is stored
    // only on the unbinder.
    view = finder.findRequiredView(source, R.id.flyt_clear_chat_record, "method 'onViewClicked'");
    unbinder.clearChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simple helper class that is non-final so users can create their own unbinders which
   * delegate to this base class to free their views.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.conversion.PrivateDetailActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View ivAddView;

    View flytChatRecordView;

    View flytComplainView;

    /**
     * This is the only reference to the clear-chat-record view, and unbind needs it to remove the
     * listener.
     */
    View clearChatRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null target is the guard: the first call clears everything and nulls target, so any
     * later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears each field and each of the five click listeners set in bind. The switch listeners set
     * by the activity stay on their views. clearChatRecordView loses its listener but is not
     * itself nulled.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.rivAvatar = null;
      target.tvNickname = null;
      ivAddView.setOnClickListener(null);
      target.ivAdd = null;
      target.flytPreview = null;
      flytChatRecordView.setOnClickListener(null);
      target.flytChatRecord = null;
      target.swTop = null;
      target.flytTop = null;
      target.swNotif = null;
      target.flytNotif = null;
      flytComplainView.setOnClickListener(null);
      target.flytComplain = null;
      clearChatRecordView.setOnClickListener(null);
    }
  }
}
