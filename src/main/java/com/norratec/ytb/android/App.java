/*
 * Sets up process-wide services when the application starts. attachBaseContext installs MultiDex
 * before anything else runs. onCreate stores the static instance for getAppContext and sets the
 * WeChat platform credentials. It then initialises RongIM and registers each custom message class
 * with its item provider, adds a contact-card extension fed from the local friend list, and swaps
 * the SDK's default extension module for YChatExtensionModule. It ends by configuring the image
 * picker and the logger.
 */
package com.norratec.ytb.android;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.view.View;

import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.common.GlideImageLoader;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.rc.YChatAppContext;
import com.norratec.ytb.android.rc.message.CMDMessage;
import com.norratec.ytb.android.rc.message.ContactNotificationMessageProvider;
import com.norratec.ytb.android.rc.message.EmoticonItemProvider;
import com.norratec.ytb.android.rc.message.EmoticonMessage;
import com.norratec.ytb.android.rc.message.GroupInviteConfimMessage;
import com.norratec.ytb.android.rc.message.GroupInviteConfirmItemProvider;
import com.norratec.ytb.android.rc.message.RedPackageItemProvider;
import com.norratec.ytb.android.rc.message.RedPackageMessage;
import com.norratec.ytb.android.rc.message.RedPackageOpenItemProvider;
import com.norratec.ytb.android.rc.message.RedPackageOpenMessage;
import com.norratec.ytb.android.rc.message.ShareImageMessage;
import com.norratec.ytb.android.rc.message.ShareImageMessageItemProvider;
import com.norratec.ytb.android.rc.message.ShareUrlMessage;
import com.norratec.ytb.android.rc.message.ShareUrlMessageItemProvider;
import com.norratec.ytb.android.rc.message.SystemMessage;
import com.norratec.ytb.android.rc.message.SystemMessageItemProvider;
import com.norratec.ytb.android.rc.message.TransferMessage;
import com.norratec.ytb.android.rc.message.TransferMessageItemProvider;
import com.norratec.ytb.android.rc.message.YLocationMessage;
import com.norratec.ytb.android.rc.message.YLocationMessageItemProvider;
import com.norratec.ytb.android.rc.module.YChatExtensionModule;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.umeng.socialize.PlatformConfig;

import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Holds the running Application; it is null until onCreate assigns it, so getAppContext
     * returns null before then.
     */
    private static Application instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);//解决64k问题
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that getAppContext already works for everything registered below,
        // including the contact-card provider callback.
        instance = this;
        PlatformConfig.setWeixin(Consts.WX_APP_ID, Consts.WX_APP_SECRET);

            /**
             * IMKit SDK调用第一步 初始化
             */
            RongIM.init(this, Consts.RC_APP_KEY);

            YChatAppContext.init(this);
            // Each registerMessageType call is directly followed by registerMessageTemplate with
            // the provider that renders that message in a conversation; add any new custom message
            // the same way, as a pair.
            RongIM.registerMessageType(RedPackageMessage.class);
            RongIM.registerMessageTemplate(new RedPackageItemProvider());

            RongIM.registerMessageType(RedPackageOpenMessage.class);
            RongIM.registerMessageTemplate(new RedPackageOpenItemProvider());

            RongIM.registerMessageType(TransferMessage.class);
            RongIM.registerMessageTemplate(new TransferMessageItemProvider());

        RongIM.registerMessageType(YLocationMessage.class);
        RongIM.registerMessageTemplate(new YLocationMessageItemProvider());

        RongIM.registerMessageType(EmoticonMessage.class);
        RongIM.registerMessageTemplate(new EmoticonItemProvider());

        RongIM.registerMessageType(GroupInviteConfimMessage.class);
        RongIM.registerMessageTemplate(new GroupInviteConfirmItemProvider());

        RongIM.registerMessageType(SystemMessage.class);
        RongIM.registerMessageTemplate(new SystemMessageItemProvider());

        RongIM.registerMessageType(CMDMessage.class);
        RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());

        RongIM.registerMessageType(ShareUrlMessage.class);
        RongIM.registerMessageTemplate(new ShareUrlMessageItemProvider());

        RongIM.registerMessageType(ShareImageMessage.class);
        RongIM.registerMessageTemplate(new ShareImageMessageItemProvider());

// Registered before the replacement loop below, which only removes a DefaultExtensionModule, so
// this contact-card module stays in the list.
RongExtensionManager.getInstance().registerExtensionModule(
        new ContactCardExtensionModule(new IContactCardInfoProvider() {
            @Override
            public void getContactAllInfoProvider(IContactCardInfoProvider.IContactCardInfoCallback iContactCardInfoCallback) {
                // The friend list is read synchronously on whatever thread the SDK calls this
                // from. Each entry is converted to the SDK's own UserInfo type before the callback
                // is invoked once with the whole list.
                List<UserInfo> userInfoList = DataManager.getInstance().getFriendList(getAppContext(),false,null,true);
                List<io.rong.imlib.model.UserInfo> userInfoRCList = new ArrayList<>();
                for (UserInfo userInfo : userInfoList) {
                    // The SDK's UserInfo is written fully qualified because the app's own UserInfo
                    // is imported under the same simple name. The portrait string is turned into a
                    // Uri.
                    userInfoRCList.add(new io.rong.imlib.model.UserInfo(userInfo.getUserId(),userInfo.getNickName(), Uri.parse(userInfo.getHeadPortrait())));
                }
                iContactCardInfoCallback.getContactCardInfoCallback(userInfoRCList);
            }

            @Override
            public void getContactAppointedInfoProvider(String userId, String name, String portrait, IContactCardInfoProvider.IContactCardInfoCallback iContactCardInfoCallback) {

            }
        }, new IContactCardClickListener() {
            @Override
            public void onContactCardClick(View view, ContactMessage contactMessage) {

            }
        }));





        // The module list may be null, and the swap below runs only when it is not.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();

        // 用自定义扩展模块替换默认扩展模块
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                // Only the first DefaultExtensionModule found is taken. If none is present,
                // YChatExtensionModule is never registered either.
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new YChatExtensionModule());
            }
        }


        // The picker loads thumbnails through GlideImageLoader and tints its toolbar with the
        // app's accent colour.
        SImagePicker.init(new PickerConfig.Builder()
                .setAppContext(this)
                .setImageLoader(new GlideImageLoader())
                .setToolbaseColor(getResources().getColor(R.color.colorAccent))
                .build());

        // Every Logger call from here on uses the pretty format under one fixed tag.
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .tag("YiTuan")
                .build()));
    }
}
