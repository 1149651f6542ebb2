// Stand-in for Umeng share's com.umeng.socialize.media.UMWeb (library not served).
package com.umeng.socialize.media;

/** A web link to share, with its title and description (the thumbnail is taken and not kept). */
public class UMWeb {

    private final String mUrl;
    private String mTitle, mDescription;

    public UMWeb(String url) { mUrl = url; }

    public void setTitle(String title) { mTitle = title; }

    public void setThumb(UMImage thumb) { }

    public void setDescription(String description) { mDescription = description; }

    public String toUrl() { return mUrl; }

    public String getTitle() { return mTitle; }

    public String getDescription() { return mDescription; }
}
