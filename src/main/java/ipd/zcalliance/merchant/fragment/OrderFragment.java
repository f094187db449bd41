/*
 * Builds the order tab as a bare ListView, then posts the stored store id to order/orderlist. A
 * successful reply replaces the orders list and rebuilds the rows from it in the same order, so a
 * tapped row's position picks its order. showOrder copies that order's products into Serializable
 * MyorderprodModle objects and starts OrderPrintActivity with the order's fields as extras.
 */
package ipd.zcalliance.merchant.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import ipd.zcalliance.merchant.activity.order.OrderPrintActivity;
import ipd.zcalliance.merchant.objectpojo.MyorderprodModle;
import ipd.zcalliance.merchant.objectpojo.OrderForJson;
import ipd.zcalliance.merchant.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单: the store's orders from order/orderlist; a tap opens the order for printing.
 */
public class OrderFragment extends Fragment {

    private ListView lvOrder;
    private List<OrderForJson.Order> orders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lvOrder = new ListView(getActivity());
        // orders is read at tap time, so the handler sees the list from the latest successful
        // reply.
        lvOrder.setOnItemClickListener((parent, view, position, id) -> showOrder(orders.get(position)));
        getDataFromNet(getActivity());
        return lvOrder;
    }

    /**
     * 请求网络
     */
    private void getDataFromNet(final Context context) {
        // The id is the user key of the user preferences file; with no sign-in it is empty and is
        // still sent.
        String sid = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
        HttpUtils http = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("sid", sid);
        http.send(HttpRequest.HttpMethod.POST, URLUtils.Url + "order/orderlist", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                OrderForJson list = new Gson().fromJson(responseInfo.result, OrderForJson.class);
                // An empty error string marks success; any other text shows the failure toast and
                // keeps the old rows.
                if (list.error.equals("")) {
                    orders = list.order;
                    List<String> rows = new ArrayList<>();
                    for (OrderForJson.Order order : orders) {
                        // Example: serial A1 with total 25 gives A1 on the first line and the
                        // time, then 合计：25元, on the second.
                        rows.add(order.serial + "\n" + order.time + "  合计：" + order.total + "元");
                    }
                    lvOrder.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                } else {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure shows a different toast from an error the server reports.
                Toast.makeText(context, "请求网络失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 打开订单打印
     */
    private void showOrder(OrderForJson.Order order) {
        // An ArrayList of Serializable items, so putExtra stores the whole list as one
        // Serializable extra.
        ArrayList<MyorderprodModle> data = new ArrayList<>();
        for (OrderForJson.Order.Prod prod : order.prod) {
            data.add(new MyorderprodModle(prod.name, prod.price, prod.unit, prod.num, prod.img));
        }
        Intent in = new Intent(getActivity(), OrderPrintActivity.class);
        in.putExtra("snm", order.snm);
        in.putExtra("smo", order.smo);
        in.putExtra("sad", order.sad);
        // The field enm travels under the key name, while emo and ead keep their field names as
        // keys.
        in.putExtra("name", order.enm);
        in.putExtra("emo", order.emo);
        in.putExtra("ead", order.ead);
        in.putExtra("Serial", order.serial);
        in.putExtra("pay", order.pay);
        in.putExtra("total", order.total);
        in.putExtra("time", order.time);
        in.putExtra("num", order.num);
        in.putExtra("data", data);
        startActivity(in);
    }
}
