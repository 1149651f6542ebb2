/*
 * Wires MuteActivity's layout views to its fields and sends clicks on three containers to its
 * onViewClicked method. bind looks up nine views by id, casts each one and stores it in the
 * activity. For the back row and the two time frames it also installs a debouncing click listener
 * and records those views in the unbinder. InnerUnbinder later removes the listeners and nulls
 * every bound field, and it works only once.
 */
package com.norratec.ytb.android.activity.account;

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

public class MuteActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.MuteActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every lookup is required, so a missing id makes the finder throw, and the description
        // string names the field, and the method where there is one, so the error shows which
        // binding failed. The single view variable is reused for each lookup.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        // Kept on the unbinder so unbind can clear this listener through the view itself, apart
        // from the target field it nulls.
        unbinder.llytBackView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession. All three
        // listeners call the activity's single onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sw_mute, "field 'swMute'");
        target.swMute = finder.castView(view, R.id.sw_mute, "field 'swMute'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.flyt_start_time, "field 'flytStartTime' and method 'onViewClicked'");
        target.flytStartTime = finder.castView(view, R.id.flyt_start_time, "field 'flytStartTime'");
        unbinder.flytStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.flyt_end_time, "field 'flytEndTime' and method 'onViewClicked'");
        target.flytEndTime = finder.castView(view, R.id.flyt_end_time, "field 'flytEndTime'");
        unbinder.flytEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llyt_time, "field 'llytTime'");
        target.llytTime = finder.castView(view, R.id.llyt_time, "field 'llytTime'");

        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return an unbinder that clears more bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.MuteActivity>
            implements Unbinder {
        private T target;
        View llytBackView;
        View flytStartTimeView;
        View flytEndTimeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a second unbind throws here instead of
            // quietly passing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Relies on bind having filled the three view fields. Dropping each listener means those
         * views stop holding the anonymous listener that captured the activity.
         */
        protected void unbind(T target) {
            target.tvBack = null;
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            target.swMute = null;
            target.tvMsg = null;
            target.tvStartTime = null;
            flytStartTimeView.setOnClickListener(null);
            target.flytStartTime = null;
            target.tvEndTime = null;
            flytEndTimeView.setOnClickListener(null);
            target.flytEndTime = null;
            target.llytTime = null;
        }
    }
}
