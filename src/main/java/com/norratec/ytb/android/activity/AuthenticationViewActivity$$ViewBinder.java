/*
 * Binds AuthenticationViewActivity's views for ButterKnife: each required view is found in source,
 * cast and stored in the matching field, and the back, bind and three clear views also get
 * debouncing click listeners. A back click calls both onViewClicked overloads, while every other
 * clickable view calls only onViewClicked(View). The returned InnerUnbinder keeps the five
 * clickable views so unbind can detach their listeners and then clear every bound field, and it
 * allows only one unbind.
 */
package com.norratec.ytb.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AuthenticationViewActivity$$ViewBinder<T extends AuthenticationViewActivity> implements ViewBinder<T> {
    @Override
    @android.support.annotation.CallSuper
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // castView checks the found view against the field's type, and the description string
        // names the field in any error.
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        View _llyt_back;
        // One lookup serves three bindings, the field and two click methods, which is why the
        // description lists all of them.
        _llyt_back = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack', method 'onViewClicked', and method 'onViewClicked'");
        target.llytBack = finder.castView(_llyt_back, R.id.llyt_back, "field 'llytBack'");
        // Recorded so unbind can detach this listener.
        unbinder.llytBackView = _llyt_back;
        _llyt_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The two overloads run in this order on each click: onViewClicked(View) calls
                // finish() for this id, then onViewClicked() calls onBackPressed().
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        // Views with no click handler are only assigned to the target and are not kept on the
        // unbinder.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.pbProgress = finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'"), R.id.pb_progress, "field 'pbProgress'");
        target.edtIdNo = finder.castView(finder.findRequiredView(source, R.id.edt_id_no, "field 'edtIdNo'"), R.id.edt_id_no, "field 'edtIdNo'");
        target.edtRealName = finder.castView(finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
        target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
        View _tv_bind;
        // From here each clickable view follows the same pattern: find it, assign the field,
        // record it on the unbinder and attach a listener.
        _tv_bind = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = finder.castView(_tv_bind, R.id.tv_bind, "field 'tvBind'");
        unbinder.tvBindView = _tv_bind;
        _tv_bind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View _iv_clear_id_no;
        _iv_clear_id_no = finder.findRequiredView(source, R.id.iv_clear_id_no, "field 'clearIdNo' and method 'onViewClicked'");
        target.clearIdNo = finder.castView(_iv_clear_id_no, R.id.iv_clear_id_no, "field 'clearIdNo'");
        unbinder.clearIdNoView = _iv_clear_id_no;
        _iv_clear_id_no.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View _iv_clear_real_name;
        _iv_clear_real_name = finder.findRequiredView(source, R.id.iv_clear_real_name, "field 'clearRealName' and method 'onViewClicked'");
        target.clearRealName = finder.castView(_iv_clear_real_name, R.id.iv_clear_real_name, "field 'clearRealName'");
        unbinder.clearRealNameView = _iv_clear_real_name;
        _iv_clear_real_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View _iv_clear_phone;
        _iv_clear_phone = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'clearPhone' and method 'onViewClicked'");
        target.clearPhone = finder.castView(_iv_clear_phone, R.id.iv_clear_phone, "field 'clearPhone'");
        unbinder.clearPhoneView = _iv_clear_phone;
        _iv_clear_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the clickable views separately because their listeners have to be cleared even though
     * the target's fields are nulled.
     */
    protected static class InnerUnbinder<T extends AuthenticationViewActivity> implements Unbinder {
        private T target;

        View llytBackView;

        View tvBindView;

        View clearIdNoView;

        View clearRealNameView;

        View clearPhoneView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the reference marks this unbinder as used.
            target = null;
        }

        /**
         * Each listener is detached before its field is cleared, and every field bound in bind is
         * set to null here.
         */
        protected void unbind(T target) {
            target.tvBack = null;
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            target.tvTitle = null;
            target.pbProgress = null;
            target.edtIdNo = null;
            target.edtRealName = null;
            target.edtPhone = null;
            tvBindView.setOnClickListener(null);
            target.tvBind = null;
            clearIdNoView.setOnClickListener(null);
            target.clearIdNo = null;
            clearRealNameView.setOnClickListener(null);
            target.clearRealName = null;
            clearPhoneView.setOnClickListener(null);
            target.clearPhone = null;
        }
    }
}
