/*
 * Binds the group detail screen's views into GroupDetailActivity's fields and routes taps on ten
 * of them to its onViewClicked method. bind looks up each view by its resource id, casts it to the
 * field's type and stores it on the activity. For each clickable view it attaches a debouncing
 * listener and records the view in the returned unbinder. Calling unbind on that unbinder later
 * removes those listeners and sets every bound field back to null; a second unbind throws.
 */
package com.norratec.ytb.android.activity.conversion;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.view.GridViewForScrollView;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field (and method) in that error; castView also reports a type mismatch against
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
    target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
    // The unbinder keeps the view itself rather than reading it back from the activity, so unbind
    // can still detach the listener after it has nulled the field.
    unbinder.llytBackView = view;
    // ButterKnife's DebouncingOnClickListener uses one enabled flag shared by all such listeners
    // and re-enables it on a later main-thread post, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_members, "field 'gvMembers'");
    target.gvMembers = finder.castView(view, R.id.gv_members, "field 'gvMembers'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    unbinder.tvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_group_code, "field 'flytGroupCode' and method 'onViewClicked'");
    target.flytGroupCode = finder.castView(view, R.id.flyt_group_code, "field 'flytGroupCode'");
    unbinder.flytGroupCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_group_notice, "field 'flytGroupNotice' and method 'onViewClicked'");
    target.flytGroupNotice = finder.castView(view, R.id.flyt_group_notice, "field 'flytGroupNotice'");
    unbinder.flytGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_group_manage, "field 'flytGroupManage' and method 'onViewClicked'");
    target.flytGroupManage = finder.castView(view, R.id.flyt_group_manage, "field 'flytGroupManage'");
    unbinder.flytGroupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_group_nick_name, "field 'tvMyGroupNickName'");
    target.tvMyGroupNickName = finder.castView(view, R.id.tv_my_group_nick_name, "field 'tvMyGroupNickName'");
    view = finder.findRequiredView(source, R.id.flyt_my_group_nick_name, "field 'flytMyGroupNickName' and method 'onViewClicked'");
    target.flytMyGroupNickName = finder.castView(view, R.id.flyt_my_group_nick_name, "field 'flytMyGroupNickName'");
    unbinder.flytMyGroupNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switches get no click binding here; the activity attaches its own checked-change
    // listeners to them after bind returns.
    view = finder.findRequiredView(source, R.id.sw_notif, "field 'swNotif'");
    target.swNotif = finder.castView(view, R.id.sw_notif, "field 'swNotif'");
    view = finder.findRequiredView(source, R.id.flyt_notif, "field 'flytNotif'");
    target.flytNotif = finder.castView(view, R.id.flyt_notif, "field 'flytNotif'");
    view = finder.findRequiredView(source, R.id.sw_top, "field 'swTop'");
    target.swTop = finder.castView(view, R.id.sw_top, "field 'swTop'");
    view = finder.findRequiredView(source, R.id.flyt_top, "field 'flytTop'");
    target.flytTop = finder.castView(view, R.id.flyt_top, "field 'flytTop'");
    view = finder.findRequiredView(source, R.id.flyt_search_chat_record, "field 'flytSearchChatRecord' and method 'onViewClicked'");
    target.flytSearchChatRecord = finder.castView(view, R.id.flyt_search_chat_record, "field 'flytSearchChatRecord'");
    unbinder.flytSearchChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_clear_chat_record, "field 'flytClearChatRecord' and method 'onViewClicked'");
    target.flytClearChatRecord = finder.castView(view, R.id.flyt_clear_chat_record, "field 'flytClearChatRecord'");
    unbinder.flytClearChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flyt_complain, "field 'flytComplain' and method 'onViewClicked'");
    target.flytComplain = finder.castView(view, R.id.flyt_complain, "field 'flytComplain'");
    unbinder.flytComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quite, "field 'tvQuite' and method 'onViewClicked'");
    target.tvQuite = finder.castView(view, R.id.tv_quite, "field 'tvQuite'");
    unbinder.tvQuiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup binds a text view whose click listener the activity sets itself, so it is
    // not stored in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_ckqcy, "field 'tv_ckqcy'");
    target.tv_ckqcy = finder.castView(view, R.id.tv_ckqcy, "field 'tv_ckqcy'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the activity can return an unbinder with more
   * fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind is called, plus one reference for each view that received a
   * click listener in bind.
   */
  protected static class InnerUnbinder<T extends GroupDetailActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvGroupNameView;

    View flytGroupCodeView;

    View flytGroupNoticeView;

    View flytGroupManageView;

    View flytMyGroupNickNameView;

    View flytSearchChatRecordView;

    View flytClearChatRecordView;

    View flytComplainView;

    View tvQuiteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any repeated call fail here instead of
      // touching the released views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and fields without listeners are only
     * nulled, in the same order they were bound.
     */
    protected void unbind(T target) {
      target.tvBack = null;

      llytBackView.setOnClickListener(null);
      target.llytBack = null;

      target.tvTitle = null;
      target.gvMembers = null;

      tvGroupNameView.setOnClickListener(null);
      target.tvGroupName = null;

      flytGroupCodeView.setOnClickListener(null);
      target.flytGroupCode = null;

      flytGroupNoticeView.setOnClickListener(null);
      target.flytGroupNotice = null;

      flytGroupManageView.setOnClickListener(null);
      target.flytGroupManage = null;

      target.tvMyGroupNickName = null;

      flytMyGroupNickNameView.setOnClickListener(null);
      target.flytMyGroupNickName = null;

      target.swNotif = null;
      target.flytNotif = null;

      target.swTop = null;
      target.flytTop = null;

      flytSearchChatRecordView.setOnClickListener(null);
      target.flytSearchChatRecord = null;

      flytClearChatRecordView.setOnClickListener(null);
      target.flytClearChatRecord = null;

      flytComplainView.setOnClickListener(null);
      target.flytComplain = null;

      tvQuiteView.setOnClickListener(null);
      target.tvQuite = null;

      target.tv_ckqcy = null;
    }
  }
}
