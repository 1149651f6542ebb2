/*
 * Pages through a commodity's picture URLs in a ViewPager. Each page is a new ImageView that fills
 * the pager, crops its picture to fill, and gets its picture from Glide. The view is removed again
 * when the pager destroys the page.
 */
package com.norratec.ytb.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** A commodity's pictures, one page each. */
public class CommodityImgAdapter extends PagerAdapter {

    private final ArrayList<String> mUrls;
    private final Context mContext;

    public CommodityImgAdapter(ArrayList<String> urls, Context context) {
        // A null list gives zero pages.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mUrls.get(position)).into(imageView);
        // The page is added at the pager's full width and height.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView from instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }
}
