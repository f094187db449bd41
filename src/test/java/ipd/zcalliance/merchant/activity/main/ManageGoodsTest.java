/*
 * Checks the goods and crowd-funding lists opened from the Main tab against the test server's
 * data. It covers their rows, the toasts for an empty store, an unknown store and a stopped
 * server, pull-to-refresh, load-more on a pull up, and the back icon. Each test signs in as a
 * store id, which decides what the lists hold. load waits out the screen's progress dialog and
 * delay, pull fires the refresh listener directly, and row binds one item to read its first two
 * text fields.
 */
package ipd.zcalliance.merchant.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import ipd.zcalliance.merchant.AppTestBase;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.activity.MainActivity;
import ipd.zcalliance.merchant.view.swiperefreshload.SwipeRefreshLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageGoodsTest extends AppTestBase {

    /**
     * Opens the screen, pauses and resumes it while it loads, waits until the progress view closes
     * and for the screen's 2 s delay, and returns its list.
     */
    private static RecyclerView load(Class<? extends Activity> screen, int list) throws InterruptedException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        // The progress dialog shown on creation must close when the screen pauses; resuming shows
        // another one, and that one is awaited.
        controller.pause().resume();
        assertFalse(first.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // Runs the main-looper tasks posted up to 2 s ahead, which the list needs before it is
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return controller.get().findViewById(list);
    }

    /**
     * Pulls the list down and runs the screen's 2 s delay, after which the reload is sent.
     */
    private static SwipeRefreshLoadLayout pull(RecyclerView list) throws Exception {
        SwipeRefreshLoadLayout swipe = ((Activity) list.getContext()).findViewById(R.id.recycler_swipe);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so
        // reflection is used to call it the way a real pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first, so the check below shows that the screen itself turned it
        // off after its delay.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(swipe.isRefreshing());
        return swipe;
    }

    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        ViewGroup row = (ViewGroup) holder.itemView;
        // Joins the row's first two TextViews with one space; for store S1001 row 0 gives 红富士苹果
        // 6.5元.
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }

    @Test
    public void mainTabEntriesOpenTheGoodsScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup entries = (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.flMain).getView();
        Class<?>[] screens = {ManageCommodityActivity.class, ManageCrowdFundingActivity.class, EditComActivity.class};
        // The Main fragment's first three children must open the goods, crowd-funding and edit
        // screens, in that order.
        for (int i = 0; i < screens.length; i++) {
            entries.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void goodsScreenListsTheStoresGoods() throws Exception {
        signIn("S1001");
        RecyclerView list = load(ManageCommodityActivity.class, R.id.lvManageCommodity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("红富士苹果 6.5元", row(list, 0));
        assertEquals("赣南脐橙 5.2元", row(list, 2));
        assertEquals("管理商品", ((TextView) ((Activity) list.getContext()).findViewById(R.id.tvTool_text)).getText().toString());
    }

    @Test
    public void crowdFundingScreenListsTheStoresGoods() throws Exception {
        signIn("S1001");
        RecyclerView list = load(ManageCrowdFundingActivity.class, R.id.lvManageCrowdFunding);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("有机蔬菜礼盒 128元", row(list, 1));
    }

    @Test
    public void emptyStoreUnknownStoreAndNoServerEachSaySo() throws Exception {
        signIn("S1002");
        // Store S1002 has no goods, so each screen must show its own empty toast, and the
        // crowd-funding list must be left with no items.
        load(ManageCommodityActivity.class, R.id.lvManageCommodity);
        assertEquals("当前没有商品", ShadowToast.getTextOfLatestToast());
        RecyclerView list = load(ManageCrowdFundingActivity.class, R.id.lvManageCrowdFunding);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        signIn("S9999");
        load(ManageCommodityActivity.class, R.id.lvManageCommodity);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the request cannot connect, which must give a different toast
        // from a server that answers with a failure.
        server.stop();
        load(ManageCrowdFundingActivity.class, R.id.lvManageCrowdFunding);
        assertEquals("请求网络失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloadsAndPullUpAtTheEndLoadsMore() throws Exception {
        signIn("S1001");
        RecyclerView list = load(ManageCommodityActivity.class, R.id.lvManageCommodity);
        RecyclerView.Adapter first = list.getAdapter();
        SwipeRefreshLoadLayout swipe = pull(list);
        // A refresh installs a new adapter instead of updating the old one, so the wait ends when
        // the adapter is swapped.
        waitFor(() -> list.getAdapter() != first);
        assertNotSame(first, list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());

        boolean[] loaded = {false};
        swipe.setLoadMoreListener(() -> loaded[0] = true);
        // A 50 ms gesture from y 100 down to 400 is a pull down and must not load more; the
        // reverse, from 400 up to 100, must.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 400, 0));
        assertFalse(loaded[0]);
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(loaded[0]);
    }

    @Test
    public void failedRefreshKeepsTheListShown() throws Exception {
        signIn("S1001");
        RecyclerView goods = load(ManageCommodityActivity.class, R.id.lvManageCommodity);
        RecyclerView crowd = load(ManageCrowdFundingActivity.class, R.id.lvManageCrowdFunding);
        server.stop();
        // The toast count is taken before each pull, so the wait ends only on the failure's toast,
        // after which the item count must not have changed.
        for (RecyclerView list : new RecyclerView[]{goods, crowd}) {
            int items = list.getAdapter().getItemCount();
            int toasts = ShadowToast.shownToastCount();
            pull(list);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(items, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        signIn("S1001");
        // The list's context is the screen itself, which gives the activity to close.
        Activity activity = (Activity) load(ManageCrowdFundingActivity.class, R.id.lvManageCrowdFunding).getContext();
        activity.findViewById(R.id.ivTool_Back).performClick();
        assertTrue(activity.isFinishing());
    }
}
