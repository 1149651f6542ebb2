/*
 * Binds BindCardInfoActivity's four input fields and six click targets from a view source, and
 * returns an unbinder that reverses the wiring. `bind` looks up each required view by id, casts
 * the four `EditText`s into the target's fields, and then gives each clickable view a debouncing
 * listener. Every one of those listeners forwards to the single `target.onViewClicked`, which
 * tells them apart by view id. The unbinder keeps the six clickable views so that `unbind` can
 * detach their listeners after clearing the fields. It can be used only once.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class BindCardInfoActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.wallet.BindCardInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, naming the field, if the layout lacks the id, so a layout missing any of
    // these views fails at bind time rather than later.
    target.edtCardNumber = finder.castView(finder.findRequiredView(source, R.id.edt_card_number, "field 'edtCardNumber'"), R.id.edt_card_number, "field 'edtCardNumber'");
    target.edtIdNo = finder.castView(finder.findRequiredView(source, R.id.edt_id_no, "field 'edtIdNo'"), R.id.edt_id_no, "field 'edtIdNo'");
    target.edtRealName = finder.castView(finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    // The back, clear and bind views share one handler, so adding a new click target means adding
    // a case to the activity's switch as well as a binding here.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // Each clickable view is saved on the unbinder only so that its listener can be removed later;
    // the target has no field for it.
    unbinder.viewLlytBack = view;
    // The debouncing listener collapses rapid repeat taps. This matters most for the bind button,
    // where each click can start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_card_number, "method 'onViewClicked'");
    unbinder.viewIvClearCardNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_id_no, "method 'onViewClicked'");
    unbinder.viewIvClearIdNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_real_name, "method 'onViewClicked'");
    unbinder.viewIvClearRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "method 'onViewClicked'");
    unbinder.viewIvClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    unbinder.viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; dropping it leaves the listeners
    // attached.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus one reference per click-bound view.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.wallet.BindCardInfoActivity> implements Unbinder {
    private T target;

    View viewLlytBack;

    View viewIvClearCardNumber;

    View viewIvClearIdNo;

    View viewIvClearRealName;

    View viewIvClearPhone;

    View viewTvBind;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because `target` was cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled first and listeners removed after. Removing the listeners stops them from
     * calling into the activity once its views are released.
     */
    protected void unbind(T target) {
      target.edtCardNumber = null;
      target.edtIdNo = null;
      target.edtRealName = null;
      target.edtPhone = null;

      viewLlytBack.setOnClickListener(null);
      viewIvClearCardNumber.setOnClickListener(null);
      viewIvClearIdNo.setOnClickListener(null);
      viewIvClearRealName.setOnClickListener(null);
      viewIvClearPhone.setOnClickListener(null);
      viewTvBind.setOnClickListener(null);
    }
  }
}
