/*
 * Connects ConversationActivity to its layout by resolving each view id against the source,
 * casting it and storing it in the matching field of the target, and by routing the clicks of four
 * views to target.onViewClicked. bind returns an InnerUnbinder that keeps those four clickable
 * views so that unbind can detach their listeners after the target's fields have been cleared.
 * unbind may run only once per binding.
 */
package com.norratec.ytb.android.activity.conversion;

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

/**
 * Each view is looked up as required, so a layout that lacks any of these ids makes bind fail. The
 * quoted description names the field, and the click method where there is one, for that error
 * message.
 */
public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is also kept in the unbinder because the target field is set to null on unbind, and
    // the listener still has to be removed from this view.
    unbinder.llytBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    unbinder.ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_content, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flyt_content, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.iv_redp_close, "field 'ivRedpClose' and method 'onViewClicked'");
    target.ivRedpClose = finder.castView(view, R.id.iv_redp_close, "field 'ivRedpClose'");
    unbinder.ivRedpCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_redp_open, "field 'ivRedpOpen' and method 'onViewClicked'");
    target.ivRedpOpen = finder.castView(view, R.id.iv_redp_open, "field 'ivRedpOpen'");
    unbinder.ivRedpOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'");
    target.tvAlert = finder.castView(view, R.id.tv_alert, "field 'tvAlert'");
    view = finder.findRequiredView(source, R.id.flyt_red_packet, "field 'flytRedPacket'");
    target.flytRedPacket = finder.castView(view, R.id.flyt_red_packet, "field 'flytRedPacket'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute'");
    target.ivMute = finder.castView(view, R.id.iv_mute, "field 'ivMute'");
    view = finder.findRequiredView(source, R.id.seeDetailTV, "field 'seeDetailTV'");
    target.seeDetailTV = finder.castView(view, R.id.seeDetailTV, "field 'seeDetailTV'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that have listeners, for as long as the binding lasts.
   */
  protected static class InnerUnbinder<T extends ConversationActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View ivMoreView;

    View ivRedpCloseView;

    View ivRedpOpenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the cleared-state check can't be bypassed: a second call finds target null and
     * throws IllegalStateException instead of clearing again.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every bound field and removes the four click listeners, so the views no longer hold
     * the activity through those listeners.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      target.flytContent = null;
      ivRedpCloseView.setOnClickListener(null);
      target.ivRedpClose = null;
      ivRedpOpenView.setOnClickListener(null);
      target.ivRedpOpen = null;
      target.rivAvatar = null;
      target.tvNickname = null;
      target.tvAlert = null;
      target.flytRedPacket = null;
      target.tvCount = null;
      target.ivMute = null;
      target.seeDetailTV = null;
    }
  }
}
