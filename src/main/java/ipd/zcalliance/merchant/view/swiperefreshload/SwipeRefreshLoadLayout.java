/*
 * Watches touches before the normal handling: the finger-down y is kept, and on finger-up with a
 * listener set, no refresh running and an upward move beyond the touch slop, onLoadMore fires if
 * the list cannot scroll further down. Every event still reaches SwipeRefreshLayout, so
 * pull-to-refresh keeps working.
 */
package ipd.zcalliance.merchant.view.swiperefreshload;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that also tells a listener when its list is pulled up at its end.
 */
public class SwipeRefreshLoadLayout extends SwipeRefreshLayout {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;

    public SwipeRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && loadMoreListener != null
                && !isRefreshing() && downY - event.getY() > touchSlop) {
            // The list is the last child: SwipeRefreshLayout adds its own spinner first.
            View list = getChildAt(getChildCount() - 1);
            // canScrollVertically(1) is false at the bottom and also when the content is shorter
            // than the view. Example: slop 8, down at y 400, up at 300 gives 100, enough to check.
            if (!list.canScrollVertically(1)) {
                loadMoreListener.onLoadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
