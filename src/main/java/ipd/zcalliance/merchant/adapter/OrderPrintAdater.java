/*
 * Lists ordered products, one row per MyorderprodModle, showing the product name, price per unit
 * and bought quantity with its unit. Rows are recycled through a ViewHolder kept as the view's
 * tag, and each text is rewritten on every getView call.
 */
package ipd.zcalliance.merchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.objectpojo.MyorderprodModle;

import java.util.ArrayList;
import java.util.List;

public class OrderPrintAdater extends BaseAdapter {

	private Context fa;

	public List<MyorderprodModle> market = new ArrayList<MyorderprodModle>();

	private LayoutInflater layoutInflater;
	private TextView manage_list_date, manage_list_money, manage_list_finish;

	public OrderPrintAdater(Context fa, List<MyorderprodModle> market) {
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
	public MyorderprodModle getItem(int position) {
		return market.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public final class ViewHolder {
		public TextView com_name, price_unit,buy_num,order_time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MyorderprodModle prod = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so the item root's layout_ attributes from XML are not
			// applied and the list supplies default layout parameters.
			convertView = layoutInflater.inflate(R.layout.listname_item, null);
			holder.com_name = convertView.findViewById(R.id.com_name);
			holder.price_unit = convertView.findViewById(R.id.price_unit);
			holder.buy_num = convertView.findViewById(R.id.buy_num);
			holder.order_time = convertView.findViewById(R.id.order_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (market != null) {
			holder.com_name.setText(prod.getName());
			// Joins price and unit, so price "12" with unit "斤" shows "12元/斤".
			holder.price_unit.setText(prod.getPrice()+"元/"+ prod.getUnit());
			if (prod.getNum()!=null){
				// The unit follows the count as well, so num "3" with unit "斤" shows "购买数量：3斤"; a
				// null num clears the text so a recycled row drops the old quantity.
				holder.buy_num.setText("购买数量：" + prod.getNum()+ prod.getUnit());
			}else {
				holder.buy_num.setText("");
			}

		}
	
		return convertView;
	}

}
