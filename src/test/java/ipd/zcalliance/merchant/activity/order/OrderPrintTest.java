/*
 * Tests the Order tab and the order print screen. The first order of store S1001 must open a
 * screen showing sender, receiver, payment and product details. A paired Bluetooth printer is
 * connected through the device list, the receipt written to the socket is decoded as GBK, and
 * socket replies are shown, saved to external storage and cleared. Disconnecting and destroying
 * must close the socket and stop the reading thread, and Bluetooth off, missing storage, an
 * unknown store or a stopped server must only give toasts.
 */
package ipd.zcalliance.merchant.activity.order;

import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ipd.zcalliance.merchant.AppTestBase;
import ipd.zcalliance.merchant.Btprinter.DeviceListActivity;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.activity.MainActivity;
import ipd.zcalliance.merchant.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPrintTest extends AppTestBase {

    /**
     * Opens the Order tab and returns its list once the server has answered.
     */
    private static ListView orderList(MainActivity main) throws InterruptedException {
        // The toast count is taken first, so the wait below ends on either a filled list or a new
        // error toast.
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.ivMain_order).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = null;
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                list = (ListView) fragment.getView();
            }
        }
        // Copied into a local that is never reassigned, because the lambda below can only capture
        // effectively final variables.
        ListView orders = list;
        waitFor(() -> orders.getAdapter() != null || ShadowToast.shownToastCount() > toasts);
        return orders;
    }

    /**
     * Taps the first order of store S1001 and opens the print screen that it starts.
     */
    private static OrderPrintActivity openFirstOrder() throws InterruptedException {
        signIn("S1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = orderList(main);
        assertEquals(2, orders.getAdapter().getCount());
        // Item 1 must be order 202612020002, so item 0, tapped below, is order 202612010001, whose
        // details the first test checks.
        assertTrue(orders.getAdapter().getItem(1).toString().startsWith("202612020002"));
        shadowOf(orders).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(OrderPrintActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(OrderPrintActivity print, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by their shown text for controls located by label, and clicks the first
        // match; no match throws IndexOutOfBoundsException.
        print.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Pairs a printer, taps connect, picks it in the device list and hands the choice back.
     */
    private static BluetoothSocket connect(OrderPrintActivity print) {
        // The device must be bonded and the adapter enabled before connect is tapped, because the
        // device list must show it as name, newline, address.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        print.findViewById(R.id.cancel_send_order).performClick();
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Printer\n00:11:22:33:44:55", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertTrue(devices.isFinishing());
        // The device list's result code and intent go back to the print screen as the answer to
        // its request, which must make it open the socket.
        shadowOf(print).receiveResult(pick, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // _socket is read directly from the screen, so the socket returned is whatever the screen
        // holds after the result, or null.
        return print._socket;
    }

    @Test
    public void tappedOrderOpensThePrintScreenWithItsDetails() throws Exception {
        OrderPrintActivity print = openFirstOrder();
        assertEquals("城南鲜果铺", text(print.getWindow().getDecorView(), R.id.snm_txt));
        assertEquals("发货人电话：13800000001", text(print.getWindow().getDecorView(), R.id.smo_txt));
        assertEquals("城南路8号", text(print.getWindow().getDecorView(), R.id.sad_txt));
        assertEquals("王芳", text(print.getWindow().getDecorView(), R.id.enm_txt));
        assertEquals("收货人电话：13900000002", text(print.getWindow().getDecorView(), R.id.emo_txt));
        assertEquals("北苑小区3栋201", text(print.getWindow().getDecorView(), R.id.ead_txt));
        assertEquals("在线支付", text(print.getWindow().getDecorView(), R.id.pay_style));
        assertEquals("21.1", text(print.getWindow().getDecorView(), R.id.tvOrderDetail_Money));
        assertEquals("2026-12-01 09:30", text(print.getWindow().getDecorView(), R.id.tvOrderDetail_time));
        assertEquals("202612010001", text(print.getWindow().getDecorView(), R.id.tvOrderDetail_Text));

        ListView products = print.findViewById(R.id.list_name);
        assertEquals(2, products.getAdapter().getCount());
        // Calling getView with no recycled view inflates row 1, the second product, so its name,
        // unit price and quantity can be read.
        View row = products.getAdapter().getView(1, null, products);
        assertEquals("海南香蕉", text(row, R.id.com_name));
        assertEquals("3.8元/斤", text(row, R.id.price_unit));
        assertEquals("购买数量：1斤", text(row, R.id.buy_num));
    }

    @Test
    public void connectPrintReadReplySaveDisconnectAndDestroy() throws Exception {
        OrderPrintActivity print = openFirstOrder();
        BluetoothSocket socket = connect(print);
        assertTrue(socket.isConnected());
        // Once connected, the same button reads 断开 and disconnects; after disconnecting it reads
        // 连接.
        assertEquals("断开", text(print.getWindow().getDecorView(), R.id.cancel_send_order));

        print.findViewById(R.id.btnOrderDetail_delete).performClick();
        // Everything the screen wrote to the socket is read from Robolectric's output sink and
        // decoded as GBK, so the Chinese names match only if the receipt was encoded that way.
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] written = new byte[sink.available()];
        sink.read(written);
        String receipt = new String(written, Charset.forName("GBK"));
        for (String expected : new String[]{"王芳", "城南鲜果铺", "红富士苹果", "6.5斤", "海南香蕉", "202612010001", "21.1"}) {
            assertTrue(expected, receipt.contains(expected));
        }

        // Bytes fed into the socket's input are picked up by the reading thread, and the view must
        // show them with CR LF turned into a single newline.
        shadowOf(socket).getInputStreamFeeder().write("OK\r\n".getBytes());
        TextView dis = print.findViewById(R.id.dis);
        waitFor(() -> dis.getText().toString().equals("OK\n"));

        // Storage must report mounted for the save, and the name typed into the dialog's sname
        // field becomes data/receipt.txt under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(print, "保存");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((EditText) dialog.findViewById(R.id.sname)).setText("receipt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        File saved = new File(Environment.getExternalStorageDirectory(), "data/receipt.txt");
        // The file holds CR LF as received, unlike the view, so what is saved is not the displayed
        // text.
        assertEquals("OK\r\n", new String(Files.readAllBytes(saved.toPath())));

        click(print, "清除");
        assertEquals("", dis.getText().toString());

        print.findViewById(R.id.cancel_send_order).performClick();
        assertFalse(socket.isConnected());
        assertNull(print._socket);
        assertEquals("连接", text(print.getWindow().getDecorView(), R.id.cancel_send_order));
        // The reading thread must reach a timed wait after the disconnect, and onDestroy must then
        // end it within the 5 s join.
        waitFor(() -> print.ReadThread.getState() == Thread.State.TIMED_WAITING);
        print.onDestroy();
        print.ReadThread.join(5000);
        assertFalse(print.ReadThread.isAlive());
    }

    @Test
    public void failuresOnlyWarn() throws Exception {
        OrderPrintActivity print = openFirstOrder();
        // The adapter becomes enabled after the screen opens, and the test waits for that before
        // switching it off.
        waitFor(() -> BluetoothAdapter.getDefaultAdapter().isEnabled());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        int toasts = ShadowToast.shownToastCount();
        print.findViewById(R.id.cancel_send_order).performClick();
        // With Bluetooth off, connect must not start the device list, and connect and print
        // together must add exactly two toasts.
        assertNull(shadowOf(print).getNextStartedActivity());
        print.findViewById(R.id.btnOrderDetail_delete).performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // With storage removed, confirming the save dialog must toast 没有存储卡！ instead of writing
        // the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(print, "保存");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("没有存储卡！", ShadowToast.getTextOfLatestToast());

        // The Order tab must give the same two error toasts for an unknown store and for a stopped
        // server.
        signIn("S9999");
        orderList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        server.stop();
        orderList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("请求网络失败", ShadowToast.getTextOfLatestToast());
    }
}
