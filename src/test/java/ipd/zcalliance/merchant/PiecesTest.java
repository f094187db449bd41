/*
 * Robolectric tests that each build one piece of the app directly on the test application, with no
 * server: the search history DAO, the market and order detail adapters, PullToRefreshLayout driven
 * by MyListener, the Parcelable OrderForJson, SaveUserId and the two share callback activities.
 * Adapter rows come from calling getView with no recycled view, and touches are fed straight into
 * dispatchTouchEvent.
 */
package ipd.zcalliance.merchant;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import ipd.zcalliance.merchant.adapter.OrderDetailAdapter;
import ipd.zcalliance.merchant.adapter.SearchAdater;
import ipd.zcalliance.merchant.db.TextInfoDao;
import ipd.zcalliance.merchant.entity.MarketInfo;
import ipd.zcalliance.merchant.objectpojo.MyorderprodModle;
import ipd.zcalliance.merchant.objectpojo.OrderForJson;
import ipd.zcalliance.merchant.sinaweb.WBShareActivity;
import ipd.zcalliance.merchant.utils.SaveUserId;
import ipd.zcalliance.merchant.view.MyListener;
import ipd.zcalliance.merchant.view.PullToRefreshLayout;
import ipd.zcalliance.merchant.view.Pullable;
import ipd.zcalliance.merchant.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchHistoryIsSavedListedAndCleared() {
        TextInfoDao dao = new TextInfoDao(context);
        // The table starts with no rows; after clearing, getData returns an empty list rather than
        // null, as the last assertion checks.
        assertFalse(dao.hasData());
        dao.saveText("苹果");
        dao.saveText("香蕉");
        assertTrue(dao.hasData());
        // Entries come back in the order they were saved.
        assertEquals(Arrays.asList("苹果", "香蕉"), dao.getData());
        dao.clearTable();
        assertFalse(dao.hasData());
        assertTrue(dao.getData().isEmpty());
    }

    @Test
    public void marketListShowsEachMarketsName() {
        // The TypeToken keeps the generic element type, so Gson builds Market objects rather than
        // maps.
        ArrayList<MarketInfo.Market> markets = new Gson().fromJson("[{\"name\":\"城南农贸市场\"},{\"name\":\"北苑菜市场\"}]",
                new TypeToken<ArrayList<MarketInfo.Market>>() { }.getType());
        SearchAdater adapter = new SearchAdater(context, markets);
        ListView parent = new ListView(context);
        assertEquals(2, adapter.getCount());
        // Row 1 is the second market; passing null as convertView asks for a fresh row.
        assertEquals("北苑菜市场", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.item_list_market)).getText().toString());
    }

    @Test
    public void orderDetailRowShowsTheProductAndLoadsOnlyImagePaths() {
        OrderDetailAdapter adapter = new OrderDetailAdapter(Arrays.asList(
                new MyorderprodModle("红富士苹果", "6.5", "斤", "2", "file:///sdcard/11.jpg"),
                new MyorderprodModle("赣南脐橙", "5.2", "斤", null, "none")), context);
        ListView parent = new ListView(context);
        View row = adapter.getView(0, null, parent);
        assertEquals("红富士苹果", ((TextView) row.findViewById(R.id.tvOrderDetail_title)).getText().toString());
        assertEquals("6.5", ((TextView) row.findViewById(R.id.tvOrderDetail_Price)).getText().toString());
        assertEquals("购买数量：2", ((TextView) row.findViewById(R.id.tvOrderDetail_Num)).getText().toString());
        // Checked by prefix, so anything the loader adds after the URI does not matter.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.ivOrderDetail))
                .startsWith("file:///sdcard/11.jpg"));

        row = adapter.getView(1, null, parent);
        // A null quantity shows an empty text, not the 购买数量： prefix.
        assertEquals("", ((TextView) row.findViewById(R.id.tvOrderDetail_Num)).getText().toString());
        // none is not an image path, so no load is started for this row's ImageView.
        assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.ivOrderDetail)));
    }

    /**
     * Content whose pull directions a test sets.
     */
    private static class PullableView extends View implements Pullable {
        boolean down;
        boolean up;

        PullableView(Context context) {
            super(context);
        }

        @Override
        public boolean canPullDown() {
            return down;
        }

        @Override
        public boolean canPullUp() {
            return up;
        }
    }

    /**
     * A whole drag as just two events, down at fromY then up at toY, both at x 50;
     * PullToRefreshLayout acts only on the up, using toY minus fromY.
     */
    private static void drag(PullToRefreshLayout layout, float fromY, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullStartsARefreshOrALoadThatMyListenerEndsAfterFiveSeconds() {
        PullToRefreshLayout layout = new PullToRefreshLayout(context, null);
        PullableView content = new PullableView(context);
        content.down = true;
        layout.addView(content);
        int[] calls = {0, 0};
        layout.setOnRefreshListener(new MyListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls[0]++;
                super.onRefresh(pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls[1]++;
                super.onLoadMore(pullToRefreshLayout);
            }
        });

        // 50 pixels is under the 100-pixel threshold, so nothing starts.
        drag(layout, 0, 50);
        assertEquals(0, calls[0]);
        drag(layout, 0, 300);
        // The second pull lands while the first refresh is running, so it is ignored and the count
        // stays 1.
        drag(layout, 0, 300);
        assertEquals(1, calls[0]);
        // Advances five seconds of looper time; the test expects MyListener to have ended the
        // refresh by then.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        drag(layout, 300, 0);
        assertEquals(0, calls[1]);
        content.up = true;
        drag(layout, 300, 0);
        // A downward drag during the load is ignored too: nothing starts until the load ends.
        drag(layout, 0, 300);
        assertEquals(1, calls[1]);
        assertEquals(1, calls[0]);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // With the load ended the layout is idle again, and the same drag starts a second refresh.
        drag(layout, 0, 300);
        assertEquals(2, calls[0]);
    }

    @Test
    public void ordersSurviveAParcelRoundTrip() throws Exception {
        Gson gson = new Gson();
        // The path is relative to the working directory; only the order array of store S1001 is
        // taken.
        String orders = JsonParser.parseReader(new FileReader("stubs/server/merchantserver/merchant-data.json"))
                .getAsJsonObject().getAsJsonObject("S1001").get("order").toString();
        // The order array is wrapped in the reply's shape, with an empty error and a count of 2.
        OrderForJson original = gson.fromJson("{\"error\":\"\",\"count\":\"2\",\"order\":" + orders + "}", OrderForJson.class);
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OrderForJson copy = OrderForJson.CREATOR.createFromParcel(parcel);
        assertEquals(2, copy.order.size());
        // Comparing the Gson JSON of both objects checks every field, nested products included,
        // without an equals method.
        assertEquals(gson.toJson(original), gson.toJson(copy));
    }

    @Test
    public void savedUserIdComesBackUntilRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A new SaveUserId for each call, so the id is not held in one object's fields.
        new SaveUserId(activity).saveUid("S1001", "城南鲜果铺", "1");
        assertEquals("S1001", new SaveUserId(activity).getUid());
        new SaveUserId(activity).removeUid("S1001");
        assertEquals("", new SaveUserId(activity).getUid());
    }

    @Test
    public void shareCallbacksClose() {
        // Only create() runs, so each callback activity must call finish during onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).create().get().isFinishing());
    }
}
