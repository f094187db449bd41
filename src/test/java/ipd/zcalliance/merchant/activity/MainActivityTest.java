/*
 * Drives the merchant home screen under Robolectric. It covers tab clicks that swap the visible
 * fragment and the tab icons, the message icon that appears only on the My tab, recreation while
 * on My, the double-back exit, the stored store name on the My tab, and the message screen's title
 * and back icon. Each test builds its own activity. The helpers read the resource a tab image came
 * from and find the fragment that has a view and is not hidden.
 */
package ipd.zcalliance.merchant.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ipd.zcalliance.merchant.AppTestBase;
import ipd.zcalliance.merchant.MyApp;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.activity.oneself.MessageActivity;
import ipd.zcalliance.merchant.fragment.MainFragment;
import ipd.zcalliance.merchant.fragment.MyFragment;
import ipd.zcalliance.merchant.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Reads the resource id that the ImageView's drawable was created from, so it can be compared
     * with R.mipmap ids; the view must be an ImageView holding a drawable.
     */
    private static int imageOf(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the first fragment that has a view and is not hidden, or null when there is none, in
     * which case the instanceof checks fail instead of throwing.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getView() != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndHighlightTheirImage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View message = activity.findViewById(R.id.ivMain_Message);
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(R.mipmap.main_yes, imageOf(activity, R.id.ivMain));
        assertEquals(View.GONE, message.getVisibility());

        activity.findViewById(R.id.ivMain_order).performClick();
        // Fragment transactions started by the click are committed on the main looper, so it is
        // idled before the shown fragment is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof OrderFragment);
        assertEquals(R.mipmap.order_yes, imageOf(activity, R.id.ivMain_order));
        assertEquals(R.mipmap.main_no, imageOf(activity, R.id.ivMain));
        assertEquals(View.GONE, message.getVisibility());

        activity.findViewById(R.id.lyMain_my).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof MyFragment);
        assertEquals(R.mipmap.my_yes, imageOf(activity, R.id.ivMain_my));
        // Leaving the Order tab sets its icon to order1, and the message icon becomes visible only
        // while My is selected.
        assertEquals(R.mipmap.order1, imageOf(activity, R.id.ivMain_order));
        assertEquals(View.VISIBLE, message.getVisibility());

        message.performClick();
        // Robolectric records the started intent instead of launching it, so the target class is
        // read from that record.
        assertEquals(MessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.lyMain_main).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void recreationOnTheMyTabShowsOnlyTheMainTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.lyMain_my).performClick();
        ShadowLooper.idleMainLooper();
        // Recreation rebuilds the activity from saved state, and the check below allows exactly
        // one visible fragment, the Main one, so a My fragment restored from before must come back
        // hidden or without a view.
        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getFragmentManager().getFragments().stream().filter(f -> f.getView() != null && !f.isHidden()).count());
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity added = Robolectric.buildActivity(Activity.class).setup().get();
        MyApp.getInstance().addActivity(added);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moving exitTime back 2001 ms makes the first press older than two seconds, so this press
        // counts as a new first press and must not finish.
        activity.exitTime -= 2001;
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());

        // Moving it back only 1000 ms more keeps this third press within two seconds of the
        // second, so MainActivity and the activity registered with MyApp must both finish.
        activity.exitTime -= 1000;
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
        assertTrue(added.isFinishing());
    }

    @Test
    public void myTabShowsStoredStoreName() {
        // commit writes synchronously, so the name is already stored when the activity is built
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("store_name", "城南鲜果铺").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.lyMain_my).performClick();
        ShadowLooper.idleMainLooper();
        // The My fragment's root view is itself the TextView holding the name.
        assertEquals("城南鲜果铺", ((TextView) shown(activity).getView()).getText().toString());
    }

    @Test
    public void messageScreenIsTitledAndBackCloses() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息", ((TextView) activity.findViewById(R.id.tvTool_text)).getText().toString());
        activity.findViewById(R.id.ivTool_Back).performClick();
        assertTrue(activity.isFinishing());
    }
}
