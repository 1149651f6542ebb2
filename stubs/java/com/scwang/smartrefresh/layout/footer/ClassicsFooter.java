// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.footer.ClassicsFooter (library not served).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The load-more footer: a line of text telling the loading state. */
public class ClassicsFooter extends TextView {

    public static final String PULL_UP = "上拉加载更多";
    public static final String LOADING = "正在加载...";
    public static final String NO_MORE = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(PULL_UP);
    }
}
