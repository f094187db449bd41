/*
 * Adds nothing to the support library divider; both arguments pass straight to its constructor.
 */
package ipd.zcalliance.merchant.utils;

import android.content.Context;

/**
 * RecyclerView's divider; orientation 1 is vertical.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
