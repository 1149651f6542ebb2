/*
 * Binds JoinGroupByQrActivity's layout views to its fields and sends clicks on the back row and
 * the join button to its onViewClicked method. bind finds each view by id in the source, casts it
 * to the field's type and stores it on the activity. It also keeps the two clickable views in an
 * InnerUnbinder so their listeners can be removed later. The returned unbinder is meant for a
 * single use: unbind clears every bound field and listener and then drops its target, so a second
 * call fails.
 */
package com.norratec.ytb.android.activity.conversion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JoinGroupByQrActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.conversion.JoinGroupByQrActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as binding goes
    // on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvBack = finder.castView(finder.<View>findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    View view;
    // findRequiredView fails with a message built from the description string if the layout has no
    // view with this id. The same view is stored as a field and also kept for detaching its
    // listener.
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    unbinder.llytBackView = view;
    // The ButterKnife debouncing listener ignores a click that arrives while an earlier one is
    // still being dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rivAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvGroupName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'");
    target.tvMembercount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_membercount, "field 'tvMembercount'"), R.id.tv_membercount, "field 'tvMembercount'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    // Keeping the view here lets unbind remove the listener even after the activity's tvJoin field
    // has been set to null.
    unbinder.tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llytCanJoinGroup = finder.castView(finder.<View>findRequiredView(source, R.id.llyt_can_join_group, "field 'llytCanJoinGroup'"), R.id.llyt_can_join_group, "field 'llytCanJoinGroup'");
    target.llytCanNotJoinGroup = finder.castView(finder.<View>findRequiredView(source, R.id.llyt_can_not_join_group, "field 'llytCanNotJoinGroup'"), R.id.llyt_can_not_join_group, "field 'llytCanNotJoinGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simple helper class that is non-final so users can create their own unbinders which
   * delegate to this base class to free their views.
   */
  protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.conversion.JoinGroupByQrActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvJoinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null target is the guard: the first call clears the bindings and sets target to null, so
     * any later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the saved view references rather than through target fields,
     * because those fields are nulled in this same method. A subclass may override this and call
     * through to free its own views.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      llytBackView.setOnClickListener(null);
      target.llytBack = null;
      target.rivAvatar = null;
      target.tvGroupName = null;
      target.tvMembercount = null;
      tvJoinView.setOnClickListener(null);
      target.tvJoin = null;
      target.llytCanJoinGroup = null;
      target.llytCanNotJoinGroup = null;
    }
  }
}
