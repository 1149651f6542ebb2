// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.conversion.redpacket;

import com.norratec.ytb.android.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.IllegalStateException;
import java.lang.Object;
import java.lang.Override;

/**
 * Binds RedPacketDetailActivity's avatar, name, remark, amount, summary and receiver list views
 * from its layout, and routes clicks on the back area to onViewClicked.
 */
public class RedPacketDetailActivity$$ViewBinder<T extends RedPacketDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made before the lookups so the back area view can be saved on it as soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if its id is missing, and castView checks the view against the
    // field's declared type, so a layout mismatch fails during binding.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.lv_receives, "field 'lvReceives'");
    target.lvReceives = finder.castView(view, R.id.lv_receives, "field 'lvReceives'");
    // The back area has no field on the target; the unbinder's llytBackView is the only reference
    // kept for removing its listener.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on to match the target's onViewClicked(View) signature.
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RedPacketDetailActivity> implements Unbinder {
    private T target;

    View llytBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled once unbinding has run, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all six view fields and detaches the back area's listener so nothing keeps pointing
     * into the activity.
     */
    protected void unbind(T target) {
      target.rivAvatar = null;
      target.tvName = null;
      target.tvRemark = null;
      target.tvMoney = null;
      target.tvSummary = null;
      target.lvReceives = null;
      llytBackView.setOnClickListener(null);
    }
  }
}
