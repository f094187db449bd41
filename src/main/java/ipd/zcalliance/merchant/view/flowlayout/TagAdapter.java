package ipd.zcalliance.merchant.view.flowlayout;

import android.view.View;

/**
 * Makes the view of each tag that a TagFlowLayout shows.
 */
public abstract class TagAdapter<T> {

    private T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.length;
    }

    public T getItem(int position) {
        return datas[position];
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
