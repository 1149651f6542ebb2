/*
 * Binds UserInfoActivity's view fields and row click handlers to the views found in a source
 * object, and returns an unbinder that later undoes that wiring. bind looks up each required view
 * through the Finder, casts it and stores it in the activity's fields. For the eight clickable
 * rows it installs a listener that forwards every tap to the activity's single onViewClicked
 * method. Those row views are also kept in an InnerUnbinder, so unbind can remove their listeners
 * and clear the activity's fields. The fields may be read only after bind, and unbind may run only
 * once per bind.
 */
package com.norratec.ytb.android.activity.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norratec.ytb.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity$$ViewBinder<T extends com.norratec.ytb.android.activity.account.UserInfoActivity>
        implements ViewBinder<T> {
    /**
     * Every findRequiredView fails with its description string when the id is absent from the
     * source, so the message names the field or method that needed the view. The returned unbinder
     * is the only handle that can undo these bindings.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each clickable row view can be stored in it as soon as it is looked up.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvBack = finder.castView(finder.<View>findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        View view;
        // A single lookup serves both the field and the click handler, which is why the
        // description string names both uses.
        view = finder.findRequiredView(source, R.id.llyt_back, "field 'llytBack' and method 'onViewClicked'");
        target.llytBack = finder.castView(view, R.id.llyt_back, "field 'llytBack'");
        // Held here so unbind can detach the listener from this exact view even after the
        // activity's field has been set to null.
        unbinder.llytBackView = view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier debounced tap is
        // still pending, so a quick double tap opens a row's screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.rivAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'"), R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.flyt_avatar, "field 'flytAvatar' and method 'onViewClicked'");
        target.flytAvatar = finder.castView(view, R.id.flyt_avatar, "field 'flytAvatar'");
        unbinder.flytAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = finder.castView(finder.<View>findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.flyt_nickname, "field 'flytNickname' and method 'onViewClicked'");
        target.flytNickname = finder.castView(view, R.id.flyt_nickname, "field 'flytNickname'");
        unbinder.flytNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.flyt_my_code, "field 'flytMyCode' and method 'onViewClicked'");
        target.flytMyCode = finder.castView(view, R.id.flyt_my_code, "field 'flytMyCode'");
        unbinder.flytMyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSex = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.flyt_sex, "field 'flytSex' and method 'onViewClicked'");
        target.flytSex = finder.castView(view, R.id.flyt_sex, "field 'flytSex'");
        unbinder.flytSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = finder.castView(finder.<View>findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.flyt_address, "field 'flytAddress' and method 'onViewClicked'");
        target.flytAddress = finder.castView(view, R.id.flyt_address, "field 'flytAddress'");
        unbinder.flytAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSignature = finder.castView(finder.<View>findRequiredView(source, R.id.tv_signature, "field 'tvSignature'"), R.id.tv_signature, "field 'tvSignature'");
        view = finder.findRequiredView(source, R.id.flyt_signature, "field 'flytSignature' and method 'onViewClicked'");
        target.flytSignature = finder.castView(view, R.id.flyt_signature, "field 'flytSignature'");
        unbinder.flytSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_platform_number = finder.castView(finder.<View>findRequiredView(source, R.id.tv_platform_number, "field 'tv_platform_number'"), R.id.tv_platform_number, "field 'tv_platform_number'");
        // The activity has no field for this row, so only the click is bound and the view is kept
        // by the unbinder alone.
        view = finder.findRequiredView(source, R.id.flyt_platform_number, "method 'onViewClicked'");
        unbinder.flytPlatformNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected, so a subclass of this binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple unbinder that holds the View and Target references.
     */
    protected static class InnerUnbinder<T extends com.norratec.ytb.android.activity.account.UserInfoActivity>
            implements Unbinder {
        /**
         * Non-null while the bindings are active; setting it to null is what marks them as
         * cleared.
         */
        private T target;

        View llytBackView;

        View flytAvatarView;

        View flytNicknameView;

        View flytMyCodeView;

        View flytSexView;

        View flytAddressView;

        View flytSignatureView;

        View flytPlatformNumberView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Checks, clears, then nulls target in that order, so a second call throws
         * IllegalStateException instead of clearing twice.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views held here rather than through the target's
         * fields, because those fields are being nulled in the same pass.
         */
        protected void unbind(T target) {
            target.tvBack = null;
            llytBackView.setOnClickListener(null);
            target.llytBack = null;
            target.rivAvatar = null;
            flytAvatarView.setOnClickListener(null);
            target.flytAvatar = null;
            target.tvNickname = null;
            flytNicknameView.setOnClickListener(null);
            target.flytNickname = null;
            target.tvPhone = null;
            flytMyCodeView.setOnClickListener(null);
            target.flytMyCode = null;
            target.tvSex = null;
            flytSexView.setOnClickListener(null);
            target.flytSex = null;
            target.tvAddress = null;
            flytAddressView.setOnClickListener(null);
            target.flytAddress = null;
            target.tvSignature = null;
            flytSignatureView.setOnClickListener(null);
            target.flytSignature = null;
            target.tv_platform_number = null;
            // This row only loses its listener, since no target field was ever assigned for it.
            flytPlatformNumberView.setOnClickListener(null);
        }
    }
}
