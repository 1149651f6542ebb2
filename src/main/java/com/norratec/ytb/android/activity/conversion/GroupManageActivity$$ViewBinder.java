/*
 * Wires GroupManageActivity's views and click handlers by looking up each id in the source and
 * assigning the cast view to the target's field. bind fills eight fields and attaches click
 * listeners to four views: the back bar and the group_avatar, transfer and manage ids. It returns
 * an InnerUnbinder that keeps those four clickable views. Calling unbind on that object nulls the
 * fields and removes the listeners, so the activity must not use the bound views afterwards. A
 * second unbind throws, because the target reference is cleared after the first.
 */
package com.norratec.ytb.android.activity.conversion;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupManageActivity$$ViewBinder<T extends GroupManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when an id is absent, so every id used
    // here must exist in the activity's content view. The quoted text names the field or method in
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is also kept in the unbinder, so unbind can still detach its listener after
    // target.llytBack has been set to null.
    unbinder.view2131296606 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sw_invite, "field 'swInvite'");
    target.swInvite = (SwitchCompat) finder.castView(view, R.id.sw_invite, "field 'swInvite'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'roundedImageView'");
    target.roundedImageView = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'roundedImageView'");
    view = finder.findRequiredView(source, R.id.sw_can_add_friend, "field 'swCanAddFriend'");
    target.swCanAddFriend = (SwitchCompat) finder.castView(view, R.id.sw_can_add_friend, "field 'swCanAddFriend'");
    view = finder.findRequiredView(source, R.id.sw_stop_send, "field 'swStopSend'");
    target.swStopSend = (SwitchCompat) finder.castView(view, R.id.sw_stop_send, "field 'swStopSend'");
    view = finder.findRequiredView(source, R.id.flyt_can_add_friend, "field 'flytCanAddFriend'");
    target.flytCanAddFriend = (FrameLayout) finder.castView(view, R.id.flyt_can_add_friend, "field 'flytCanAddFriend'");
    view = finder.findRequiredView(source, R.id.flyt_stop_send, "field 'flytStopSend'");
    target.flytStopSend = (FrameLayout) finder.castView(view, R.id.flyt_stop_send, "field 'flytStopSend'");
    // These three ids are bound only for clicks and are stored in no activity field, so the
    // unbinder's reference is the only handle used to remove their listeners.
    view = finder.findRequiredView(source, R.id.group_avatar, "method 'groupAvatar'");
    unbinder.view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.groupAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.transfer, "method 'transfer'");
    unbinder.view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.transfer();
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'manage'");
    unbinder.view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.manage();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupManageActivity> implements Unbinder {
    private T target;

    View view2131296606;

    View view2131296512;

    View view2131297098;

    View view2131296635;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run. Clearing target after the field pass makes
      // this guard enforce a single use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvBack = null;
      // The listener is removed through the saved view rather than through target.llytBack, which
      // is nulled on the next line.
      view2131296606.setOnClickListener(null);
      target.llytBack = null;
      target.swInvite = null;
      target.roundedImageView = null;
      target.swCanAddFriend = null;
      target.swStopSend = null;
      target.flytCanAddFriend = null;
      target.flytStopSend = null;

      view2131296512.setOnClickListener(null);

      view2131297098.setOnClickListener(null);

      view2131296635.setOnClickListener(null);

    }
  }
}
