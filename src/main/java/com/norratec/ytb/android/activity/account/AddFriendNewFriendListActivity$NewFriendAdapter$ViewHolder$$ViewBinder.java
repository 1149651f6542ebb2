/*
 * Fills a row ViewHolder of NewFriendAdapter from an inflated row view. bind finds seven required
 * views by id and casts each into the holder field of the same name, with no click handling. The
 * InnerUnbinder it returns only clears those fields, and it works once: a second unbind throws
 * because target has already been set to null.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddFriendNewFriendListActivity$NewFriendAdapter$ViewHolder$$ViewBinder<T extends AddFriendNewFriendListActivity.NewFriendAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // If a required view is missing or has the wrong type, findRequiredView or castView throws;
    // the fields set before that point stay assigned and no unbinder is returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.tv_letter, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject'");
    target.tvReject = finder.castView(view, R.id.tv_reject, "field 'tvReject'");
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'");
    target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tvAlert'");
    target.tvAlert = finder.castView(view, R.id.tv_alert, "field 'tvAlert'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddFriendNewFriendListActivity.NewFriendAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the references are dropped. The views and the click listeners the adapter puts on them
     * are left untouched.
     */
    protected void unbind(T target) {
      target.tvLetter = null;
      target.rivAvatar = null;
      target.tvName = null;
      target.tvMsg = null;
      target.tvReject = null;
      target.tvAccept = null;
      target.tvAlert = null;
    }
  }
}
