/*
 * Adds no behaviour: crowd-funding goods are bound exactly as ManageCommodityAdapter binds them,
 * name over price.
 */
package ipd.zcalliance.merchant.adapter;

import android.content.Context;

import ipd.zcalliance.merchant.objectpojo.ManageComList;

import java.util.List;

/**
 * Crowd-funding goods share the goods row.
 */
public class ManageCrowdAdater extends ManageCommodityAdapter {

    public ManageCrowdAdater(Context context, List<ManageComList.Goods> lists) {
        super(context, lists);
    }
}
