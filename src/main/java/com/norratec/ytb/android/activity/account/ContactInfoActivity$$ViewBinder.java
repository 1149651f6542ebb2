/*
 * Connects the contact-profile screen's layout to its fields and forwards taps on seven of those
 * views to the screen's click handlers. bind looks up every view by id, checks its widget type and
 * stores it in the screen's field. For each view that takes clicks, it also records the view in an
 * InnerUnbinder and attaches a listener. The returned unbinder is the matching teardown: its
 * unbind detaches those listeners and nulls every bound field. It works once only, because the
 * stored target is cleared after the first call.
 */
package com.norratec.ytb.android.activity.account;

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

/**
 * Typed on the concrete screen class, so each field write below is a direct assignment to that
 * screen's package-visible field.
 */
public class ContactInfoActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.ContactInfoActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded as soon as it is
    // found. The unbind step later needs those views to detach their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // missing from the inflated layout. castView raises a similar error naming the field when the
    // widget has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The description names both the field and the click method, so a missing-view error also
    // points at the handler that depends on it.
    view = (View) finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = (LinearLayout) finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // Only the unbinder keeps this reference. The screen's field is nulled on unbind, but the
    // listener must still be removed from the same view.
    unbinder.llytBackView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a double tap
    // reaches the handler once instead of, for example, starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six views share this one handler, which tells them apart by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_showname, "field 'tvShowname'");
    target.tvShowname = (TextView) finder.castView(view, R.id.tv_showname, "field 'tvShowname'");
    view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = (View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = (TextView) finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = (View) finder.findRequiredView(source, R.id.flyt_preview, "field 'flytPreview' and method 'onViewClicked'");
    target.flytPreview = (FrameLayout) finder.castView(view, R.id.flyt_preview, "field 'flytPreview'");
    unbinder.flytPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.flyt_remark, "field 'flytRemark' and method 'onViewClicked'");
    target.flytRemark = (FrameLayout) finder.castView(view, R.id.flyt_remark, "field 'flytRemark'");
    unbinder.flytRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only click binding whose handler takes no View argument, so the clicked view is
    // not passed on.
    view = (View) finder.findRequiredView(source, R.id.comeintypeview, "field 'comeintypeview' and method 'comeintypeview'");
    target.comeintypeview = (FrameLayout) finder.castView(view, R.id.comeintypeview, "field 'comeintypeview'");
    unbinder.comeintypeviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comeintypeview();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comeintype, "field 'comeinType'");
    target.comeinType = (TextView) finder.castView(view, R.id.comeintype, "field 'comeinType'");
    view = (View) finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    // The signature, address and blacklist rows are bound as fields only and get no click listener
    // here.
    view = (View) finder.findRequiredView(source, R.id.flyt_signature, "field 'flytSignature'");
    target.flytSignature = (FrameLayout) finder.castView(view, R.id.flyt_signature, "field 'flytSignature'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.flyt_address, "field 'flytAddress'");
    target.flytAddress = (FrameLayout) finder.castView(view, R.id.flyt_address, "field 'flytAddress'");
    view = (View) finder.findRequiredView(source, R.id.sw_black, "field 'swBlack'");
    target.swBlack = (SwitchCompat) finder.castView(view, R.id.sw_black, "field 'swBlack'");
    view = (View) finder.findRequiredView(source, R.id.flyt_black, "field 'flytBlack'");
    target.flytBlack = (FrameLayout) finder.castView(view, R.id.flyt_black, "field 'flytBlack'");
    view = (View) finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = (FrameLayout) finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.flytComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.flyt_delete, "field 'flytDelete' and method 'onViewClicked'");
    target.flytDelete = (FrameLayout) finder.castView(view, R.id.flyt_delete, "field 'flytDelete'");
    unbinder.flytDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switch-related bindings get no listener from this binder, because the screen sets
    // its own change listener on the switch.
    view = (View) finder.findRequiredView(source, R.id.flyt_jinzhi, "field 'flyt_jinzhi'");
    target.flyt_jinzhi = (FrameLayout) finder.castView(view, R.id.flyt_jinzhi, "field 'flyt_jinzhi'");
    view = (View) finder.findRequiredView(source, R.id.sw_jinzhi, "field 'sw_jinzhi'");
    target.sw_jinzhi = (SwitchCompat) finder.castView(view, R.id.sw_jinzhi, "field 'sw_jinzhi'");
    // The caller must keep this unbinder to release the views later. Nothing else holds the
    // recorded listener views.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.ContactInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is how a repeated unbind
     * is detected.
     */
    private T target;

    View llytBackView;

    View flytPreviewView;

    View flytRemarkView;

    View comeintypeviewView;

    View flytComplainView;

    View flytDeleteView;

    View tvSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails loudly instead of silently nulling fields on a screen that may have
      // been bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the target is still referenced, and only then is the
      // reference dropped. This order lets the overridable unbind(T) see the live target.
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners from the seven recorded views and nulls all twenty-one bound fields.
     * After this, neither side references the other through a binding.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.rivAvatar = null;
      target.tvShowname = null;
      target.ivSex = null;
      target.tvRemark = null;
      target.tvGroupName = null;
      flytPreviewView.setOnClickListener(null);
      target.flytPreview = null;
      flytRemarkView.setOnClickListener(null);
      target.flytRemark = null;
      comeintypeviewView.setOnClickListener(null);
      target.comeintypeview = null;
      target.comeinType = null;
      target.tvSignature = null;
      target.flytSignature = null;
      target.tvAddress = null;
      target.flytAddress = null;
      target.swBlack = null;
      target.flytBlack = null;
      flytComplainView.setOnClickListener(null);
      target.flytComplain = null;
      flytDeleteView.setOnClickListener(null);
      target.flytDelete = null;
      tvSendView.setOnClickListener(null);
      target.tvSend = null;
      target.flyt_jinzhi = null;
      target.sw_jinzhi = null;
    }
  }
}
