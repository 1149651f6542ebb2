/*
 * Binds the six views of one group member grid cell into a ViewHolder, each looked up by id in the
 * cell's root view and cast to its field's type. None of them gets a listener, so the returned
 * unbinder only sets those six fields back to null, and calling it a second time throws
 * IllegalStateException.
 */
package com.norratec.ytb.android.activity.conversion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupDetailActivity$GroupMembersAdapter$ViewHolder$$ViewBinder<T extends GroupDetailActivity.GroupMembersAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups, matching the activity binder, although here it
    // records no views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view whose type does not match the field makes findRequiredView or
    // castView throw, so the cell layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.llyt_member, "field 'llytMember'");
    target.llytMember = finder.castView(view, R.id.llyt_member, "field 'llytMember'");
    view = finder.findRequiredView(source, R.id.iv_option, "field 'ivOption'");
    target.ivOption = finder.castView(view, R.id.iv_option, "field 'ivOption'");
    view = finder.findRequiredView(source, R.id.flyt_add_delete, "field 'flytAddDelete'");
    target.flytAddDelete = finder.castView(view, R.id.flyt_add_delete, "field 'flytAddDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupDetailActivity.GroupMembersAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call is what lets a second unbind fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rivAvatar = null;
      target.flag = null;
      target.tvNickname = null;
      target.llytMember = null;
      target.ivOption = null;
      target.flytAddDelete = null;
    }
  }
}
