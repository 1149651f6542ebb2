/*
 * Wires AddAddressActivity to its layout views. bind finds each required view in source by id,
 * casts it and stores it in the activity's fields. It attaches debouncing click listeners to three
 * views, all of which route to onViewClicked. It returns an InnerUnbinder that keeps those three
 * views, so that unbind can clear the fields and remove the listeners. An unbinder can be used
 * once; a second unbind throws IllegalStateException.
 */
package com.norratec.ytb.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first because it must hold the clickable views, which have no field on the activity.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the given description if the layout lacks the
    // id, so each of these ids must exist in activity_add_address.
    target.evName = finder.castView(finder.findRequiredView(source, R.id.ev_name, "field 'evName'"), R.id.ev_name, "field 'evName'");
    target.evPhone = finder.castView(finder.findRequiredView(source, R.id.ev_phone, "field 'evPhone'"), R.id.ev_phone, "field 'evPhone'");
    target.evProvince = finder.castView(finder.findRequiredView(source, R.id.ev_province, "field 'evProvince'"), R.id.ev_province, "field 'evProvince'");
    target.evCity = finder.castView(finder.findRequiredView(source, R.id.ev_city, "field 'evCity'"), R.id.ev_city, "field 'evCity'");
    target.evArea = finder.castView(finder.findRequiredView(source, R.id.ev_area, "field 'evArea'"), R.id.ev_area, "field 'evArea'");
    target.evStreet = finder.castView(finder.findRequiredView(source, R.id.ev_street, "field 'evStreet'"), R.id.ev_street, "field 'evStreet'");
    target.tvChooseAddress = finder.castView(finder.findRequiredView(source, R.id.tv_choose_address, "field 'tvChooseAddress'"), R.id.tv_choose_address, "field 'tvChooseAddress'");
    target.evAddress = finder.castView(finder.findRequiredView(source, R.id.ev_address, "field 'evAddress'"), R.id.ev_address, "field 'evAddress'");
    target.swDefault = finder.castView(finder.findRequiredView(source, R.id.sw_default, "field 'swDefault'"), R.id.sw_default, "field 'swDefault'");
    target.clSetDefault = finder.castView(finder.findRequiredView(source, R.id.cl_set_default, "field 'clSetDefault'"), R.id.cl_set_default, "field 'clSetDefault'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // Kept on the unbinder rather than the activity only so that unbind can remove its listener
    // later.
    unbinder.llytBack = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on submit does not
    // send two requests.
    unbinder.llytBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.tvSubmit = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    unbinder.tvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.clChooseAddress = finder.findRequiredView(source, R.id.cl_choose_address, "method 'onViewClicked'");
    unbinder.clChooseAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View llytBack;

    View tvSubmit;

    View clChooseAddress;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeated call fail loudly instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field the activity was given and detaches the three click listeners,
     * dropping references to the layout.
     */
    protected void unbind(T target) {
      target.evName = null;
      target.evPhone = null;
      target.evProvince = null;
      target.evCity = null;
      target.evArea = null;
      target.evStreet = null;
      target.tvChooseAddress = null;
      target.evAddress = null;
      target.swDefault = null;
      target.clSetDefault = null;
      target.tvTitle = null;
      llytBack.setOnClickListener(null);
      tvSubmit.setOnClickListener(null);
      clChooseAddress.setOnClickListener(null);
    }
  }
}
