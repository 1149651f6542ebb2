/*
 * Connects the views of CommodityInfoActivity's layout to its fields and sends clicks on three
 * views to its onViewClicked method. bind looks up each view by id in the source through the
 * Finder, casts it to the field's type and stores it on the target. The three clickable views are
 * kept on an InnerUnbinder, because the target has no fields for them. That unbinder is returned
 * so the caller can release everything later; unbind may be called only once, since the target
 * reference is cleared after the first call.
 */
package com.norratec.ytb.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;

public class CommodityInfoActivity$$ViewBinder<T extends CommodityInfoActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the inflated layout; the quoted
     * description names the field or method in that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.vpGoodsImg = finder.castView(finder.findRequiredView(source, R.id.vp_goods_img, "field 'vpGoodsImg'"), R.id.vp_goods_img, "field 'vpGoodsImg'");
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.tvGoodName = finder.castView(finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'"), R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodPrice = finder.castView(finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'");
        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
        target.tvBrand = finder.castView(finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'"), R.id.tv_brand, "field 'tvBrand'");
        target.tvUnit = finder.castView(finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
        target.tvShelfLife = finder.castView(finder.findRequiredView(source, R.id.tv_shelfLife, "field 'tvShelfLife'"), R.id.tv_shelfLife, "field 'tvShelfLife'");
        target.tvGoodStock = finder.castView(finder.findRequiredView(source, R.id.tv_good_stock, "field 'tvGoodStock'"), R.id.tv_good_stock, "field 'tvGoodStock'");
        // The clickable view is stored on the unbinder rather than the target so that unbind can
        // later detach its listener.
        unbinder.viewLlytBack = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
        // onViewClicked only once.
        unbinder.viewLlytBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        unbinder.viewLlServiceOnline = finder.findRequiredView(source, R.id.ll_service_online, "method 'onViewClicked'");
        unbinder.viewLlServiceOnline.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        unbinder.viewTvAddToCart = finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        unbinder.viewTvAddToCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass binder can return its own InnerUnbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CommodityInfoActivity> implements Unbinder {
        View viewLlytBack;
        View viewLlServiceOnline;
        View viewTvAddToCart;

        /**
         * Non-null while the bindings are live; unbind sets it to null to mark them as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of touching fields that are
            // already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each bound field is nulled so the activity no longer holds its views. Each listener is
         * removed so the views stop referencing the target through the anonymous click handlers.
         */
        protected void unbind(final T target) {
            target.vpGoodsImg = null;
            target.indicator = null;
            target.tvGoodName = null;
            target.tvGoodPrice = null;
            target.tvDetail = null;
            target.tvBrand = null;
            target.tvUnit = null;
            target.tvShelfLife = null;
            target.tvGoodStock = null;

            viewLlytBack.setOnClickListener(null);
            viewLlServiceOnline.setOnClickListener(null);
            viewTvAddToCart.setOnClickListener(null);
        }
    }
}
