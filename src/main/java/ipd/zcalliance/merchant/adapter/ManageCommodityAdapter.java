/*
 * Binds a list of goods to the platform's two-line list item: text1 takes the name, text2 the
 * price with 元 appended. The adapter keeps the caller's list itself, not a copy, so the row count
 * and contents follow that list, and a change shows once the adapter is notified.
 */
package ipd.zcalliance.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ipd.zcalliance.merchant.objectpojo.ManageComList;

import java.util.List;

/**
 * A row per goods: its name, and its price below.
 */
public class ManageCommodityAdapter extends RecyclerView.Adapter<ManageCommodityAdapter.ViewHolder> {

    private Context context;
    private List<ManageComList.Goods> lists;

    public ManageCommodityAdapter(Context context, List<ManageComList.Goods> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row gets layout params made for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(lists.get(position).name);
        holder.tvPrice.setText(lists.get(position).price + "元");
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(android.R.id.text1);
            tvPrice = itemView.findViewById(android.R.id.text2);
        }
    }
}
