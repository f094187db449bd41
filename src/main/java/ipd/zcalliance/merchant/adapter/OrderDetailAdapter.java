/*
 * Feeds a ListView with one row per ordered product, showing the name, price, quantity and picture
 * of each MyorderprodModle in the list given to the constructor. getView inflates the row layout
 * once and keeps its looked-up views in a HolderView stored as the view's tag. On every call it
 * refills those views, so a recycled row is overwritten field by field. Pictures go through the
 * shared ImageLoader singleton with one set of display options built in the constructor.
 */
package ipd.zcalliance.merchant.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.objectpojo.MyorderprodModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, because the constructor replaces this empty
     * default; after changing that list the owner must call notifyDataSetChanged for the rows to
     * update.
     */
    private List<MyorderprodModle> prod = new ArrayList<MyorderprodModle>();
    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    public OrderDetailAdapter(List<MyorderprodModle> prod, Context context) {
        this.prod = prod;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // One options object serves every row: images are cached in memory and on disk, rotated by
        // their EXIF data, scaled to the target view size and decoded as RGB_565, which uses 2
        // bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public int getCount() {
        return prod.size();
    }

    @Override
    public Object getItem(int position) {
        return prod.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv = new HolderView();
        if (convertView == null) {
            // Passing parent with false keeps the item root's XML layout parameters, while the
            // ListView, not the inflater, attaches the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_details_list_item_layout, parent, false);
            hv.tvTime = convertView.findViewById(R.id.tvOrderDetail_Time);//时间
            hv.tvState = convertView.findViewById(R.id.tvOrderDetail_State);//状态
            hv.tvTitleText = convertView.findViewById(R.id.tvOrderDetail_title);
            hv.tvPrice = convertView.findViewById(R.id.tvOrderDetail_Price);
            hv.tvNum = convertView.findViewById(R.id.tvOrderDetail_Num);
            hv.tvText = convertView.findViewById(R.id.tvOrderDetail_Text);// 等于
            hv.tvMoney = convertView.findViewById(R.id.tvOrderDetail_Money);// 小计
            hv.order_detail_weight_unit = convertView.findViewById(R.id.order_detail_weight_unit);
            hv.ivOrderDetail = convertView.findViewById(R.id.ivOrderDetail);
            // The holder kept as the tag lets a recycled row skip these findViewById calls; the
            // else branch reads it back.
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }

        // Name and price are set on every call, so a recycled row never keeps the previous item's
        // text.
        hv.tvTitleText.setText(prod.get(position).getName());
        hv.tvPrice.setText(prod.get(position).getPrice());

        // The quantity is shown as "购买数量：" followed by getNum(). When getNum() is null, this text
        // view is cleared, so a recycled row does not keep the previous item's quantity.
        if (prod.get(position).getNum() != null) {
            hv.tvNum.setText("购买数量：" + prod.get(position).getNum());
        } else {
            hv.tvNum.setText("");
        }

        // Only paths containing "jpg", "jpeg" or "png" anywhere in the string go to the image
        // loader. For any other path the ImageView is cleared, and a load still running for a
        // recycled row's previous item is cancelled.
        String path = prod.get(position).getImg();
        if (path.contains("jpg") || path.contains("jpeg") || path.contains("png")) {
            imageLoader.displayImage(path, hv.ivOrderDetail, options);
        } else {
            imageLoader.cancelDisplayTask(hv.ivOrderDetail);
            hv.ivOrderDetail.setImageDrawable(null);
        }


        return convertView;
    }

    /**
     * Holds the views of one row, looked up once when the row is first inflated and reused while
     * the row is recycled.
     */
    class HolderView {
        ImageView ivOrderDetail;
        ImageView ivMobile;
        TextView tvTime;
        TextView tvState;
        TextView tvTitleText;
        TextView tvPrice;
        TextView tvNum;
        TextView tvText;
        TextView tvMoney;
        TextView tvUser;
        TextView tvRemarkTitle;
        TextView tvRemark;
        TextView order_detail_weight_unit;
    }
}
