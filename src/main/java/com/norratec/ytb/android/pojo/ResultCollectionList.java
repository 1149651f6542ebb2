/*
 * The user's collected items, as a list under data.
 */
package com.norratec.ytb.android.pojo;

import java.util.List;

public class ResultCollectionList extends ResultBase {

    private List<CollectionItem> data;

    public List<CollectionItem> getData() { return data; }
}
