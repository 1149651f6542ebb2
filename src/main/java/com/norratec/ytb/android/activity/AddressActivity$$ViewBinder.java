/*
 * Wires AddressActivity's views for ButterKnife: bind looks up the required views in source,
 * stores the RecyclerView in the activity's rvAddress field and sends clicks on the back and
 * add-address views to onViewClicked through debouncing listeners. The returned InnerUnbinder
 * keeps both clickable views so that unbind can detach their listeners and clear the field, and it
 * allows only one unbind.
 */
package com.norratec.ytb.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
    @Override
    @android.support.annotation.CallSuper
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is absent from source, and the quoted description names
        // the member in that error.
        target.rvAddress = finder.castView(finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'"), R.id.rv_address, "field 'rvAddress'");
        View llytBackView;
        llytBackView = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
        // Kept so unbind can later remove this listener.
        unbinder.llytBackView = llytBackView;
        ((View) llytBackView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvAddAddressView;
        tvAddAddressView = finder.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
        unbinder.tvAddAddressView = tvAddAddressView;
        ((View) tvAddAddressView).setOnClickListener(new DebouncingOnClickListener() {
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

    protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
        private T target;

        View llytBackView;

        View tvAddAddressView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.rvAddress = null;
            llytBackView.setOnClickListener(null);
            tvAddAddressView.setOnClickListener(null);
        }
    }
}
