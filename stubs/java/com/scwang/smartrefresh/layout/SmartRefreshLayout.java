// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.SmartRefreshLayout (library not served).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Wraps one content view with a header shown while refreshing and a footer shown while loading more
 * or once there is no more data. A downward drag on the content while it is at its top refreshes
 * on release; scrolling a RecyclerView content to its end loads more.
 */
public class SmartRefreshLayout extends ViewGroup {

    public interface OnRefreshListener { void onRefresh(SmartRefreshLayout refreshLayout); }

    public interface OnLoadMoreListener { void onLoadMore(SmartRefreshLayout refreshLayout); }

    /**
     * Unlike the library, which creates a default header and footer when none is set, this stub
     * shows neither until setRefreshHeader or setRefreshFooter is called.
     */
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoading, mNoMoreData, mPulling;
    private float mDownY;

    public SmartRefreshLayout(Context context) { super(context); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        addView(header);
        updateState();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = footer;
        addView(footer);
        updateState();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    private void refresh() {
        if (mRefreshing || mLoading) return;
        mRefreshing = true;
        updateState();
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (mRefreshing || mLoading || mNoMoreData || mLoadMoreListener == null) return;
        mLoading = true;
        updateState();
        mLoadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        updateState();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        updateState();
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateState();
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateState();
        return this;
    }

    private void updateState() {
        if (mHeader != null) {
            mHeader.setText(mRefreshing ? ClassicsHeader.REFRESHING : ClassicsHeader.PULL_DOWN);
            // The header appears only once refreshing has begun; nothing moves with the finger
            // during the drag, whereas the library pulls the header and content down as the user
            // drags.
            mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setText(mLoading ? ClassicsFooter.LOADING : mNoMoreData ? ClassicsFooter.NO_MORE : ClassicsFooter.PULL_UP);
            mFooter.setVisibility(mLoading || mNoMoreData ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        // Load more is wired only to a RecyclerView already present when inflation finishes, so
        // content of another type, or added later in code, never loads more here, unlike the
        // library.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    /** Whether this event continues a downward drag, past the touch slop, with the content at its top. */
    private boolean pulled(MotionEvent ev) {
        View content = content();
        // A drag of just the touch slop is enough to refresh on release, where the library asks
        // for a pull past a threshold tied to the header height.
        return ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPulling = pulled(ev);
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mPulling |= pulled(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (mPulling) refresh();
                mPulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int bars = 0;
        for (View bar : new View[]{mHeader, mFooter}) {
            if (bar != null && bar.getVisibility() != GONE) {
                bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                bars += bar.getMeasuredHeight();
            }
        }
        View content = content();
        if (content != null) {
            int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, height - bars), MeasureSpec.EXACTLY);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        }
        setMeasuredDimension(width, resolveSize(bars + (content == null ? 0 : content.getMeasuredHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0, width = r - l, bottom = b - t;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
            top = mHeader.getMeasuredHeight();
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(0, bottom - mFooter.getMeasuredHeight(), width, bottom);
            bottom -= mFooter.getMeasuredHeight();
        }
        View content = content();
        if (content != null) content.layout(0, top, width, Math.max(top, bottom));
    }
}
