/*
 * Callback interface that hands over the clicked View and its integer position.
 */
package ipd.zcalliance.merchant.interfaces;

import android.view.View;

public interface OnItemClickListener {
    public void OnItemClick(View view, int position);
}
