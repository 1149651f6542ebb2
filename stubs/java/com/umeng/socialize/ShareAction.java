// Stand-in for Umeng share's com.umeng.socialize.ShareAction (library not served).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link: share() hands the title, description and URL on as an ACTION_SEND chooser, then
 * tells the listener onStart, and onResult when the chooser could be started or onError when not.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) { mActivity = activity; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { mPlatform = platform; return this; }

    public ShareAction withMedia(UMWeb web) { mWeb = web; return this; }

    public ShareAction setCallback(UMShareListener listener) { mListener = listener; return this; }

    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        StringBuilder text = new StringBuilder();
        if (mWeb.getTitle() != null) text.append(mWeb.getTitle()).append('\n');
        if (mWeb.getDescription() != null) text.append(mWeb.getDescription()).append('\n');
        text.append(mWeb.toUrl());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            mActivity.startActivity(Intent.createChooser(send, "分享到" + (mPlatform != null ? mPlatform.getName() : "")));
            if (mListener != null) mListener.onResult(mPlatform);
        } catch (ActivityNotFoundException e) {
            if (mListener != null) mListener.onError(mPlatform, e);
        }
    }
}
