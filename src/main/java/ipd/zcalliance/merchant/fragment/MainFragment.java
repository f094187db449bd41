/*
 * Builds the home tab in code as a vertical column of tappable text entries. Each entry comes from
 * addEntry, which ties a label to an activity class and starts that activity when tapped; entries
 * appear in the order they are added.
 */
package ipd.zcalliance.merchant.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.zcalliance.merchant.activity.main.EditComActivity;
import ipd.zcalliance.merchant.activity.main.ManageCommodityActivity;
import ipd.zcalliance.merchant.activity.main.ManageCrowdFundingActivity;

/**
 * 首页: one entry for each screen that manages the store's goods.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        addEntry(layout, "管理商品", ManageCommodityActivity.class);
        addEntry(layout, "管理众筹商品", ManageCrowdFundingActivity.class);
        addEntry(layout, "发布商品", EditComActivity.class);
        return layout;
    }

    private void addEntry(LinearLayout layout, String text, final Class<?> screen) {
        TextView entry = new TextView(getActivity());
        entry.setText(text);
        entry.setTextSize(18);
        // Padding is in raw pixels.
        entry.setPadding(48, 40, 48, 40);
        // getActivity() is called when the tap happens, not when the entry is built.
        entry.setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
        layout.addView(entry);
    }
}
