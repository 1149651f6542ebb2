/*
 * Binds the four views of one collection row to the fields of CollectionListAdapter.ViewHolder: an
 * avatar, a nickname, a timestamp and an image. No click listeners are attached here, so the
 * unbinder keeps only the holder and clears its four fields on unbind.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AlipayRedpacketActivity$CollectionListAdapter$ViewHolder$$ViewBinder<T extends com.norratec.ytb.android.activity.account.AlipayRedpacketActivity.CollectionListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a row layout that lacks any of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_timestamp, "field 'tv_timestamp'");
    target.tv_timestamp = finder.castView(view, R.id.tv_timestamp, "field 'tv_timestamp'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'iv_collection'");
    target.iv_collection = finder.castView(view, R.id.iv_collection, "field 'iv_collection'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Unlike the activity unbinders, this one stores no views, since nothing in the row had a
   * listener bound.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.AlipayRedpacketActivity.CollectionListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulling the fields lets the holder drop its references to the row's views.
     */
    protected void unbind(T target) {
      target.riv_avatar = null;
      target.tv_nickname = null;
      target.tv_timestamp = null;
      target.iv_collection = null;
    }
  }
}
