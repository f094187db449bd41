/*
 * Builds its whole screen in code: one ListView whose rows are name-over-address strings for the
 * bonded devices. The click handler reads the address from the same list by position, returns it
 * under EXTRA_DEVICE_ADDRESS with RESULT_OK and finishes, so a caller gets a result only when a
 * row is tapped.
 */
package ipd.zcalliance.merchant.Btprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices; a tap returns the chosen device's address.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A List copy of the bonded Set gives one fixed order, so position p in the adapter and
        // devices.get(p) name the same device.
        final List<BluetoothDevice> devices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        List<String> rows = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        ListView lvDevices = new ListView(this);
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvDevices.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress());
            setResult(RESULT_OK, intent);
            finish();
        });
        setContentView(lvDevices);
    }
}
