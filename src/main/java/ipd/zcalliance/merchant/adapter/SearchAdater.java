/*
 * Shows a list of markets, one text row per MarketInfo.Market holding only its name, with rows
 * recycled through a ViewHolder kept as the view's tag.
 */
package ipd.zcalliance.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.entity.MarketInfo;

import java.util.ArrayList;

public class SearchAdater extends BaseAdapter {

	private Context fa;

	/**
	 * The constructor replaces this default with the caller's list, and getCount reads its size on
	 * each call.
	 */
	public ArrayList<MarketInfo.Market> market = new ArrayList<MarketInfo.Market>();

	private LayoutInflater layoutInflater;
	private TextView manage_list_date, manage_list_money, manage_list_finish;

	public SearchAdater(Context fa, ArrayList<MarketInfo.Market> market) {
		super();
		this.fa = fa;
		this.market = market;
		layoutInflater = (LayoutInflater) fa
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return market.size();
	}

	@Override
	public MarketInfo.Market getItem(int position) {
		return market.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public final class ViewHolder {
		public TextView item_list_market;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MarketInfo.Market userinfo = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the root's layout_ attributes from XML are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.market_list_item, null);
			holder.item_list_market = convertView.findViewById(R.id.item_list_market);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (market != null) {
			// The name is rewritten on every call, so a recycled row shows the new market's name.
			holder.item_list_market.setText(userinfo.getName());

		}
	
		return convertView;
	}

}
