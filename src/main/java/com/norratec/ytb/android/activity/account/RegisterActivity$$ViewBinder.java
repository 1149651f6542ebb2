/*
 * Wires the register screen's views into RegisterActivity's fields and sends clicks on six views
 * to the activity's one onViewClicked handler, which tells them apart by view id. bind looks up
 * each id in source, casts it to the field's type, and stores every clickable view in an
 * InnerUnbinder. Later, unbind uses those stored views to remove the listeners and nulls the
 * activity's fields. bind must run before unbind, and unbind may run only once per returned
 * unbinder.
 */
package com.norratec.ytb.android.activity.account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports the quoted field description when the id is missing from the
    // layout, and castView reports it when the view's type doesn't match the field, so a layout
    // change fails at bind time rather than later.
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The view is kept in the unbinder as well as the target field, so unbind can still reach it
    // to remove its listener.
    unbinder.llytBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a button such as
    // register reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler, which branches on p0's id, so a new clickable
        // view needs its own case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtCode = finder.castView(finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'"), R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    target.chAgreement = finder.castView(finder.findRequiredView(source, R.id.ch_agreement, "field 'chAgreement'"), R.id.ch_agreement, "field 'chAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    unbinder.tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgree = finder.castView(finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'"), R.id.tv_agree, "field 'tvAgree'");
    target.edtPwdAgain = finder.castView(finder.findRequiredView(source, R.id.edt_pwd_again, "field 'edtPwdAgain'"), R.id.edt_pwd_again, "field 'edtPwdAgain'");
    target.edtNickName = finder.castView(finder.findRequiredView(source, R.id.edt_nick_name, "field 'edtNickName'"), R.id.edt_nick_name, "field 'edtNickName'");
    target.rivAvatar = finder.castView(finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_yonghu, "field 'tvYonghu' and method 'onViewClicked'");
    target.tvYonghu = finder.castView(view, R.id.tv_yonghu, "field 'tvYonghu'");
    unbinder.tvYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar frame has no field on the activity, only a click binding, so the unbinder holds
    // the only reference to it.
    view = finder.findRequiredView(source, R.id.flyt_avatar, "method 'onViewClicked'");
    unbinder.flytAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind on it when the views should be released.
    return unbinder;
  }

  /**
   * It is protected so a subclass binder can return its own InnerUnbinder, for example one that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target activity and each view that got a click listener; target set to null marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    View llytBackView;

    View tvGetCodeView;

    View tvAgreementView;

    View tvRegisterView;

    View tvYonghuView;

    View flytAvatarView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target happens only after unbind(target) returns, so an exception during clearing
      // leaves the unbinder callable again.
      target = null;
    }

    /**
     * Each listener is removed through the view stored at bind time, then the matching field is
     * nulled; the stored view references in the unbinder themselves stay set.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.tvTitle = null;
      target.edtPhone = null;
      target.edtCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.edtPwd = null;
      target.chAgreement = null;
      tvAgreementView.setOnClickListener(null);
      target.tvAgreement = null;
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
      target.tvAgree = null;
      target.edtPwdAgain = null;
      target.edtNickName = null;
      target.rivAvatar = null;
      tvYonghuView.setOnClickListener(null);
      target.tvYonghu = null;
      flytAvatarView.setOnClickListener(null);
    }
  }
}
