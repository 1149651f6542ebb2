/*
 * Binds the views of a MeFragment to its fields and routes clicks on the edit frame to the
 * fragment's onViewClicked. bind looks each view up by id in the given source, casts it to the
 * field's type and stores it on the target. It then returns an unbinder that remembers the edit
 * frame, so the frame's listener can be removed later. Calling unbind on that unbinder clears
 * every bound field and may happen only once.
 */
package com.norratec.ytb.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment$$ViewBinder<T extends com.norratec.ytb.android.fragment.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rivAvatar = finder.castView(finder.<com.makeramen.roundedimageview.RoundedImageView>findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
    target.tvNickname = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.tvPhone = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    // The edit frame is looked up once because the same view feeds both the field and the click
    // listener.
    View view = finder.findRequiredView(source, R.id.flyt_edit, "field 'flytEdit' and method 'onViewClicked'");
    target.flytEdit = finder.castView(view, R.id.flyt_edit, "field 'flytEdit'");
    // Kept on the unbinder so unbind can still reach the view to detach its listener.
    unbinder.flytEditView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps and passes one on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_platform_number = finder.castView(finder.<android.widget.TextView>findRequiredView(source, R.id.tv_platform_number, "field 'tv_platform_number'"), R.id.tv_platform_number, "field 'tv_platform_number'");
    target.gridView = finder.castView(finder.<android.widget.GridView>findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.norratec.ytb.android.fragment.MeFragment> implements Unbinder {
    private T target;

    View flytEditView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder is good for one
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rivAvatar = null;
      target.tvNickname = null;
      target.tvPhone = null;
      // Detaching the listener stops the view from holding a listener that still points at the
      // fragment.
      flytEditView.setOnClickListener(null);
      target.flytEdit = null;
      target.tv_platform_number = null;
      target.gridView = null;
    }
  }
}
