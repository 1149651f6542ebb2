/*
 * Wires the SetSafeQuestionActivity layout to its fields and click handler, and later undoes that
 * wiring. bind looks up ten views by id in source, casts each to its field's type and stores it on
 * target. The complete view and the back layout also get a click listener that forwards to
 * onViewClicked. The returned InnerUnbinder keeps those two views so unbind can detach their
 * listeners and then clear every field. bind must run after the layout is set, and unbind may run
 * only once.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class SetSafeQuestionActivity$$ViewBinder<T extends SetSafeQuestionActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first so that each clickable view can be recorded on it as soon as
        // its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so a layout missing any of these views stops binding here instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.sp_question1, "field 'spQuestion1'");
        target.spQuestion1 = finder.castView(view, R.id.sp_question1, "field 'spQuestion1'");
        view = finder.findRequiredView(source, R.id.edt_question1, "field 'edtQuestion1'");
        target.edtQuestion1 = finder.castView(view, R.id.edt_question1, "field 'edtQuestion1'");
        view = finder.findRequiredView(source, R.id.sp_question2, "field 'spQuestion2'");
        target.spQuestion2 = finder.castView(view, R.id.sp_question2, "field 'spQuestion2'");
        view = finder.findRequiredView(source, R.id.edt_question2, "field 'edtQuestion2'");
        target.edtQuestion2 = finder.castView(view, R.id.edt_question2, "field 'edtQuestion2'");
        view = finder.findRequiredView(source, R.id.sp_question3, "field 'spQuestion3'");
        target.spQuestion3 = finder.castView(view, R.id.sp_question3, "field 'spQuestion3'");
        view = finder.findRequiredView(source, R.id.edt_question3, "field 'edtQuestion3'");
        target.edtQuestion3 = finder.castView(view, R.id.edt_question3, "field 'edtQuestion3'");
        view = finder.findRequiredView(source, R.id.tv_cimplete, "field 'tvCimplete' and method 'onViewClicked'");
        target.tvCimplete = finder.castView(view, R.id.tv_cimplete, "field 'tvCimplete'");
        // Kept so that unbind can remove this listener from the view itself, independent of the
        // field it clears.
        unbinder.tvCimpleteView = view;
        // The debouncing listener drops clicks that arrive while a previous click is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        // Shares onViewClicked with the complete view; that method tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        unbinder.llytBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }


    /**
     * Overridable hook that returns the unbinder which bind fills in and returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the two views with listeners until unbind is called; a null target
     * marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends SetSafeQuestionActivity> implements Unbinder {
        View tvCimpleteView;
        View llytBackView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.spQuestion1 = null;
            target.edtQuestion1 = null;
            target.spQuestion2 = null;
            target.edtQuestion2 = null;
            target.spQuestion3 = null;
            target.edtQuestion3 = null;
            // The listener is removed through the view kept at bind time, so the view no longer
            // calls back into the activity.
            tvCimpleteView.setOnClickListener(null);
            target.tvCimplete = null;
            target.tvBack = null;
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
        }
    }
}
