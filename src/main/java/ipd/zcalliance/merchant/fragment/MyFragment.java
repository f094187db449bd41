/*
 * A single TextView, built in code, is the whole tab.
 */
package ipd.zcalliance.merchant.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 我的: shows the name of the store that signed in.
 */
public class MyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tvStore = new TextView(getActivity());
        tvStore.setTextSize(18);
        tvStore.setPadding(48, 40, 48, 40);
        // Read once, when the view is made, from the user preferences file; an empty string shows
        // when store_name is unset, and a later change needs a new view.
        tvStore.setText(getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("store_name", ""));
        return tvStore;
    }
}
