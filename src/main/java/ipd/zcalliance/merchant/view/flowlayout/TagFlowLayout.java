package ipd.zcalliance.merchant.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its adapter's tag views out left to right, starting a new row where the next tag would
 * pass its width.
 */
public class TagFlowLayout extends ViewGroup {

    private static final int SPACING = 16;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : width - getPaddingRight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = place(maxRight, false) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingRight(), true);
    }

    /**
     * Walks the tags row by row, laying each out when asked, and returns the bottom of the last
     * row.
     */
    private int place(int maxRight, boolean layout) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += rowHeight + SPACING;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(left, top, left + w, top + h);
            }
            left += w + SPACING;
            rowHeight = Math.max(rowHeight, h);
        }
        return top + rowHeight;
    }
}
