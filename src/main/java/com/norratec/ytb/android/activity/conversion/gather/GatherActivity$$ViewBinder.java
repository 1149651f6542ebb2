/*
 * Binds the views of GatherActivity by resource id into its fields and sends four clickable views
 * to the activity's one click handler. bind looks up each id as a required view in the source,
 * casts it into the matching field, and attaches a debouncing listener to each clickable view. It
 * then returns an unbinder that undoes this work. bind runs once the layout exists, and the
 * returned unbinder may be used only once; a second unbind throws.
 */
package com.norratec.ytb.android.activity.conversion.gather;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GatherActivity$$ViewBinder<T extends GatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted description
    // names the field in the error. The same lookup-then-cast pair repeats for every field below.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The raw view is kept in the unbinder so unbind can detach its listener even after the
    // target's field has been nulled.
    unbinder.llytBackView = view;
    // All four listeners forward to the same onViewClicked, which tells them apart by view id. The
    // debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_set_money, "field 'tvSetMoney' and method 'onViewClicked'");
    target.tvSetMoney = finder.castView(view, R.id.tv_set_money, "field 'tvSetMoney'");
    unbinder.tvSetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tvMoney1'");
    target.tvMoney1 = finder.castView(view, R.id.tv_money1, "field 'tvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_remark1, "field 'tvRemark1'");
    target.tvRemark1 = finder.castView(view, R.id.tv_remark1, "field 'tvRemark1'");
    view = finder.findRequiredView(source, R.id.iv_qr1, "field 'ivQr1'");
    target.ivQr1 = finder.castView(view, R.id.iv_qr1, "field 'ivQr1'");
    view = finder.findRequiredView(source, R.id.riv_avatar1, "field 'rivAvatar1'");
    target.rivAvatar1 = finder.castView(view, R.id.riv_avatar1, "field 'rivAvatar1'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.llyt_qr_view, "field 'llytQrView'");
    target.llytQrView = finder.castView(view, R.id.llyt_qr_view, "field 'llytQrView'");
    return unbinder;
  }

  /**
   * A protected factory lets a subclass supply its own InnerUnbinder subclass that clears extra
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got listeners; target becomes null after the first
   * unbind.
   */
  protected static class InnerUnbinder<T extends GatherActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvSetMoneyView;

    View tvSaveView;

    View tvSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and makes any later call hit the check above.
      target = null;
    }

    /**
     * Each listener is removed from the view before the matching field is nulled, so no view keeps
     * a handler that points at the cleared activity.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.ivQr = null;
      target.rivAvatar = null;
      tvSetMoneyView.setOnClickListener(null);
      target.tvSetMoney = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      target.tvMoney = null;
      target.tvRemark = null;
      target.tvMoney1 = null;
      target.tvRemark1 = null;
      target.ivQr1 = null;
      target.rivAvatar1 = null;
      target.tvNickname = null;
      target.llytQrView = null;
    }
  }
}
