package com.norratec.ytb.android.pojo;

import java.io.Serializable;

/** A row of the friend picker: selectable unless locked, and whether it starts selected. */
public class SortSelectFriend implements Serializable {

    private UserInfo userInfo;
    private boolean canSelect = true;
    private boolean selected;

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public boolean isCanSelect() { return canSelect; }
    public void setCanSelect(boolean canSelect) { this.canSelect = canSelect; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
