package ipd.zcalliance.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds one Pullable view. Dragging it down while it can pull down starts a refresh, dragging it
 * up while it can pull up starts a load; each lasts until refreshFinish or loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /**
     * How far, in pixels, a drag must go to start a refresh or a load.
     */
    private static final float PULL_DISTANCE = 100;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private int state = INIT;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == INIT && mListener != null) {
            Pullable pullable = (Pullable) getChildAt(0);
            float distance = ev.getY() - downY;
            if (distance > PULL_DISTANCE && pullable.canPullDown()) {
                state = REFRESHING;
                mListener.onRefresh(this);
            } else if (-distance > PULL_DISTANCE && pullable.canPullUp()) {
                state = LOADING;
                mListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends a refresh; its result code (0 when it succeeded) is not shown.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = INIT;
        }
    }

    /**
     * Ends a load; its result code (0 when it succeeded) is not shown.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state == LOADING) {
            state = INIT;
        }
    }
}
