/*
 * Shows one order's sender, recipient, payment, product rows, time, order number and total from
 * Intent extras, and sends them as a GBK-encoded receipt to a Bluetooth printer over an RFCOMM
 * socket. The connect button opens DeviceListActivity to get a device address. onActivityResult
 * then opens the socket, takes its input stream and starts ReadThread, which lives for the whole
 * activity and is paused or resumed through bRun. Received bytes build up in fmsg (raw) and smsg
 * (CR LF folded), which the main-thread handler shows in dis and Save can write to a file.
 * Printing needs a connected _socket; otherwise the send tap only shows a toast.
 */
package ipd.zcalliance.merchant.activity.order;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ipd.zcalliance.merchant.Btprinter.DeviceListActivity;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.adapter.OrderPrintAdater;
import ipd.zcalliance.merchant.objectpojo.MyorderprodModle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements OnClickListener only for the toolbar back icon; the two action buttons get their own
 * anonymous listeners in initView.
 */
public class OrderPrintActivity extends AppCompatActivity implements View.OnClickListener {

    private Intent in;
    private Toolbar toolbar;
    private ImageView ivBack;
    private TextView tvTitle, buy_num, order_time;
    private TextView snm_txt;
    private TextView smo_txt;
    private TextView sad_txt;
    private TextView enm_txt;
    private TextView emo_txt;
    private TextView ead_txt;
    private TextView pay_style;
    private TextView tvOrderDetail_time;
    private TextView tvOrderDetail_Text;
    private TextView tvOrderDetail_Money;
    private TextView tvOrderDetail_Remark;

    private ListView list_name;

    private TextView com_name, price_unit;
    /**
     * Replaced in init by the list carried in the "data" extra; the print loop uses its size to
     * bound the rows it reads back from orderPrintAdater.
     */
    private List<MyorderprodModle> prod = new ArrayList<>();

    OrderPrintAdater orderPrintAdater;

    /**
     * Request code passed to startActivityForResult for the device picker and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;

    private Button btnOrderDetail_delete;
    private Button cancel_send_order;
    private ScrollView sv;

    /**
     * Both receive buffers are appended on ReadThread and read on the main thread, hence volatile.
     * smsg holds text with each CR LF pair folded to LF for display; fmsg holds the raw text that
     * Save writes out.
     */
    private volatile String smsg = "";
    private volatile String fmsg = "";
    /**
     * Transfer serial from the "Serial" extra, printed at the very end of the receipt after a
     * count byte.
     */
    private String Serial;

    public String address = "";
    public String filename = "";
    BluetoothDevice _device = null;
    BluetoothSocket _socket = null;
    boolean _discoveryFinished = false;
    /**
     * Gate for ReadThread: while false the thread only sleeps and polls, so disconnecting pauses
     * it without ending it.
     */
    volatile boolean bRun = true;
    /**
     * Records whether ReadThread has been started, because a Thread object can be started only
     * once; later connections set bRun instead.
     */
    boolean bThread = false;
    private String PhoneNum = "";
    /**
     * Service UUID used to create the RFCOMM client socket in onActivityResult.
     */
    private static final String MY_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private TextView dis;
    private BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    String time;
    /**
     * Socket input stream, set on the main thread after connecting and polled by ReadThread.
     */
    private volatile InputStream is;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_print);
        // initView must run first, since init writes into the views it looks up.
        initView();
        init();
    }

    private void initView() {
        toolbar = findViewById(R.id.tbToolBar);
        ivBack = findViewById(R.id.ivTool_Back);
        tvTitle = findViewById(R.id.tvTool_text);
        snm_txt = findViewById(R.id.snm_txt);
        tvOrderDetail_time = findViewById(R.id.tvOrderDetail_time);
        cancel_send_order = findViewById(R.id.cancel_send_order);
        btnOrderDetail_delete = findViewById(R.id.btnOrderDetail_delete);
        btnOrderDetail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendButtonClicked(v);
            }
        });
        list_name = findViewById(R.id.list_name);
        cancel_send_order.setVisibility(View.VISIBLE);
        cancel_send_order.setText("连接");
        cancel_send_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConnectButtonClicked(v);
            }
        });
        smo_txt = findViewById(R.id.smo_txt);
        sad_txt = findViewById(R.id.sad_txt);
        enm_txt = findViewById(R.id.enm_txt);
        emo_txt = findViewById(R.id.emo_txt);
        ead_txt = findViewById(R.id.ead_txt);
        pay_style = findViewById(R.id.pay_style);

        com_name = findViewById(R.id.com_name);
        price_unit = findViewById(R.id.price_unit);
        buy_num = findViewById(R.id.buy_num);

        order_time = findViewById(R.id.order_time);
        tvOrderDetail_Text = findViewById(R.id.tvOrderDetail_Text);
        tvOrderDetail_Money = findViewById(R.id.tvOrderDetail_Money);
        tvOrderDetail_Remark = findViewById(R.id.tvOrderDetail_Remark);
        dis = findViewById(R.id.dis);
        sv = findViewById(R.id.sv);

        // With no adapter the activity finishes, and the return skips only the rest of initView.
        // Otherwise a background thread switches Bluetooth on if it is off. enable() only starts
        // the switch, so onConnectButtonClicked checks isEnabled again before picking a device.
        if (_bluetooth == null) {
            Toast.makeText(this, "无无法打开手机蓝牙，请确认手机是否有蓝牙功能！", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            new Thread() {
                public void run() {
                    if (_bluetooth.isEnabled() == false) {
                        _bluetooth.enable();
                    }
                }
            }.start();
        }
    }

    private void init() {
        toolbar.setTitle("");
        tvTitle.setText("");
        setSupportActionBar(toolbar);
        ivBack.setOnClickListener(this);
        in = getIntent();
        // Any extra may be absent. Values joined with "" (time, snm, enm, order_num, total) then
        // show the literal text null; for example, a missing total displays as "null".
        String snm = in.getStringExtra("snm");
        String smo = in.getStringExtra("smo");
        String sad = in.getStringExtra("sad");
        String enm = in.getStringExtra("name");
        String emo = in.getStringExtra("emo");
        String ead = in.getStringExtra("ead");
        Serial = in.getStringExtra("Serial");
        String pay_sty = in.getStringExtra("pay");
        // Unchecked cast: the sender must put a Serializable List of MyorderprodModle under
        // "data". The adapter below is built over this same list.
        prod = (List<MyorderprodModle>) getIntent().getSerializableExtra("data");
        String total = in.getStringExtra("total");
        time = in.getStringExtra("time");
        String order_num = in.getStringExtra("num");

        tvOrderDetail_time.setText(time + "");
        snm_txt.setText(snm + "");
        smo_txt.setText("发货人电话：" + smo);
        sad_txt.setText(sad);
        enm_txt.setText(enm + "");
        emo_txt.setText("收货人电话：" + emo);
        ead_txt.setText(ead);
        pay_style.setText(pay_sty);
        orderPrintAdater = new OrderPrintAdater(OrderPrintActivity.this, prod);
        list_name.setAdapter(orderPrintAdater);
        tvOrderDetail_Text.setText(order_num + "");
        tvOrderDetail_Money.setText(total + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTool_Back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the receipt from the texts currently shown in the views, not from the extras, and
     * writes it block by block to the socket's output stream. Nothing is sent unless a socket was
     * connected through the device picker.
     */
    public void onSendButtonClicked(View v) {
        if (_socket == null) {
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
        } else
            try {
                OutputStream os = _socket.getOutputStream();
                String topname = "";
                String topinfoname = snm_txt.getText().toString() + "  ";


                String topinfomodel = smo_txt.getText().toString();
                String topinfoadder = "" + sad_txt.getText().toString();
                // Every text block is encoded as GBK. An unsupported charset throws
                // UnsupportedEncodingException, a subclass of IOException, so it lands in the same
                // catch as a failed write and shows the failure toast.
                byte[] info = topname.getBytes("GBK");
                byte[] infoname = topinfoname.getBytes("GBK");
                byte[] infophone = topinfomodel.getBytes("GBK");
                byte[] infoadder = topinfoadder.getBytes("GBK");


                String topname1 = "";
                String topinfoname1 = enm_txt.getText().toString() + "  ";
                String topinfomodel1 = emo_txt.getText().toString();
                String topinfoadder1 = "" + ead_txt.getText().toString();
                byte[] info1 = topname1.getBytes("GBK");
                byte[] infoname1 = topinfoname1.getBytes("GBK");
                byte[] infophone1 = topinfomodel1.getBytes("GBK");
                byte[] infoadder1 = topinfoadder1.getBytes("GBK");

                String topname5 = tvOrderDetail_Text.getText().toString();
                String topnamepay5 = "";
                String topinfoname5 = "" + tvOrderDetail_Money.getText().toString();

                byte[] infoadder5 = topname5.getBytes("GBK");

                byte[] infoime5 = topnamepay5.getBytes("GBK");
                byte[] infopay5 = topinfoname5.getBytes("GBK");

                String topinfomodelend = "";
                String topinfoadderend = "您好，请尽快发货，谢谢！";

                byte[] infoend = topinfomodelend.getBytes("GBK");

                byte[] infonameend = topinfoadderend.getBytes("GBK");

                // Serial read from the extra; its GBK bytes form the last data block of the
                // receipt.
                byte[] zhuanyundi = Serial.getBytes("GBK");
                String num = "450";
                byte[] requrednmu = num.getBytes("GBK");

                byte[] title = new byte[]{};



                // A single line-feed byte, written as the line break between blocks.
                byte[] temp = new byte[]{10};
                byte[] temp1 = new byte[]{};
                byte[] ziti = new byte[]{};
                byte[] ziti3 = new byte[]{29, 33, 0};

                byte[] ziti1 = new byte[]{};
                byte[] ziti2 = new byte[]{};
                byte[] ziti4 = new byte[]{};
                byte[] codelen = new byte[]{};
                byte[] code = new byte[]{123, 66};
                byte[] gap = new byte[]{};


                byte[] jiazhu = new byte[]{27, 69, 1};// 设置字体为加粗字体
                byte[] qxjiazhu = new byte[]{27, 69,
                        0};// 设置字体为取消字体加粗
                byte[] left = new byte[]{27, 97, 0};

                byte[] set = new byte[]{};
                byte[] space = new byte[]{};

                byte[] cut = new byte[]{};
                byte[] jump = new byte[]{};
                byte[] space1 = new byte[]{};


                //						 左
                os.write(left);
                os.write(ziti3);
//						 换行
                os.write(temp);
                // Sender block: a bold heading, then name and phone on one line (the name already
                // ends in two spaces), then the address, followed by an empty line.
                os.write(jiazhu);
                os.write(jiazhu);
                os.write(info);
                os.write(qxjiazhu);

                os.write(temp);

                os.write(infoname);
                os.write(infophone);
                os.write(temp);
                os.write(infoadder);

                os.write(temp);
                os.write(temp);

                // Recipient block, laid out like the sender block.
                os.write(jiazhu);
                os.write(info1);
                os.write(qxjiazhu);

                os.write(temp);
                os.write(infoname1);
                os.write(infophone1);

                os.write(temp);
                os.write(infoadder1);

                os.write(temp);

                String topname2 = "";
                String topnamepay2 = "" + pay_style.getText().toString();
                byte[] info2 = topname2.getBytes("GBK");

                byte[] infopay2 = topnamepay2.getBytes("GBK");


                // Payment style follows its bold label on a single line.
                os.write(temp);
                os.write(jiazhu);
                os.write(info2);
                os.write(qxjiazhu);
                os.write(infopay2);
                os.write(temp);


                // Each product prints three lines: name, price followed by unit, and quantity
                // followed by unit padded with spaces. For example, name A, price 5, unit kg and
                // num 2 print A, 5kg and 2kg. Rows are read back through orderPrintAdater at
                // positions 0 to prod.size()-1.
                for (int u = 0; u < prod.size(); u++) {
                    String topinfoname2 = "" + orderPrintAdater.getItem(u).getName();
                    String topinfomodel2 = "" + orderPrintAdater.getItem(u).getPrice() + ""
                            + orderPrintAdater.getItem(u).getUnit();

                    String topinfoadder2 = "" + orderPrintAdater.getItem(u).getNum() + orderPrintAdater.getItem(u).getUnit() + "        ";
                    byte[] infoname2 = topinfoname2.getBytes("GBK");
                    byte[] infophone2 = topinfomodel2.getBytes("GBK");
                    byte[] infoadder2 = topinfoadder2.getBytes("GBK");
                    os.write(temp);
                    os.write(infoname2);
                    os.write(temp);
                    os.write(infophone2);

                    os.write(temp);
                    os.write(infoadder2);
                    os.write(temp);
                }
                // Footer: order time from the extra, then order number, then total, each on its
                // own line.
                os.write(temp);
                String topinfotime2 = "" + time;

                byte[] infoime2 = topinfotime2.getBytes("GBK");
                os.write(infoime2);
                os.write(temp);

                os.write(infoadder5);
                os.write(temp);

                os.write(infoime5);
                os.write(infopay5);
                os.write(temp);


                // Closing message in plain weight after an empty bold label, followed by four line
                // feeds.
                os.write(temp);
                os.write(jiazhu);
                os.write(infoend);
                os.write(qxjiazhu);
                os.write(temp);
                os.write(infonameend);

                os.write(temp);
                os.write(temp);
                os.write(temp);
                os.write(temp);
                os.write(ziti);
                os.write(codelen);
                // The count byte equals the serial's GBK length plus the two bytes written right
                // after it, so a five-byte serial gives 7. Only the low eight bits are sent, so
                // lengths above 253 wrap around.
                os.write((byte) (zhuanyundi.length + 2));

                os.write(49);
                os.write(50);

                os.write(zhuanyundi);
                os.write(12);
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "打印失败", Toast.LENGTH_LONG).show();
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                // Only a successful pick is handled; cancelling the picker leaves the current
                // connection state untouched.
                if (resultCode == RESULT_OK) {
                    // 连接到指定BLUETOOTH设备
                    String address = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // getRemoteDevice takes the MAC address string returned by the picker.
                    _device = _bluetooth.getRemoteDevice(address);

                    try {
                        _socket = _device
                                .createRfcommSocketToServiceRecord(UUID
                                        .fromString(MY_UUID));
                    } catch (IOException e) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // connect() blocks until the link is up or fails, and runs here on the main
                    // thread. On failure the socket is closed and cleared, so the next tap on the
                    // connect button opens the picker again instead of disconnecting.
                    try {
                        _socket.connect();
                        Toast.makeText(this, "" + _device.getName() + "",
                                Toast.LENGTH_SHORT).show();
                        // The label switches to the disconnect wording, matching the non-null
                        // socket that onConnectButtonClicked checks.
                        cancel_send_order.setText("断开");
                    } catch (IOException e) {
                        try {
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                            _socket.close();
                            _socket = null;
                        } catch (IOException ee) {
                            Toast.makeText(this, "", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        return;
                    }

                    try {
                        is = _socket.getInputStream();
                    } catch (IOException e) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The first connection starts ReadThread. After that the thread is already
                    // running in its polling loop and only needs bRun set again.
                    if (bThread == false) {
                        ReadThread.start();
                        bThread = true;
                    } else {
                        bRun = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting ends ReadThread through its InterruptedException branch when it is sleeping
        // in the poll loop. The socket is then closed, and close errors are ignored.
        ReadThread.interrupt();
        if (_socket != null) {
            try {
                _socket.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Toggles on _socket. When it is null, DeviceListActivity opens for a result. Otherwise the
     * stream and socket are closed, the reference is cleared and bRun is dropped, so ReadThread
     * returns to polling.
     */
    public void onConnectButtonClicked(View v) {
        if (_bluetooth.isEnabled() == false) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            return;
        }

        if (_socket == null) {
            Intent serverIntent = new Intent(this, DeviceListActivity.class);
            startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
        } else {
            try {

                // is can still be null when an earlier connection failed before its stream was
                // taken.
                if (is != null) {
                    is.close();
                }

                _socket.close();
                _socket = null;
                bRun = false;
                cancel_send_order.setText("连接");

            } catch (IOException e) {
            }
        }
        return;
    }

    public void onSaveButtonClicked(View v) {
        Save();
    }

    /**
     * Empties both receive buffers and the display; with fmsg cleared, a later Save writes only
     * data received afterwards.
     */
    public void onClearButtonClicked(View v) {
        smsg = "";
        fmsg = "";
        dis.setText(smsg);
    }

    public void onQuitButtonClicked(View v) {
        finish();
    }

    public void onDoubleButtonClicked(View v) {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
    }

    public void onbardataClicked(View v) {
        Toast.makeText(this, "条码数据为12位数字", Toast.LENGTH_LONG).show();
    }

    /**
     * Receiver loop that runs until interrupted. It sleeps in 10 ms steps while paused or while no
     * bytes are available, then drains every available byte before posting one display refresh.
     */
    Thread ReadThread = new Thread() {

        public void run() {

            int num;
            byte[] buffer = new byte[1024];
            byte[] buffer_new = new byte[1024];
            int i;
            int n;
            // Set at start so the first connection is read at once.
            bRun = true;
            // 接收线程：断开时等待重新连接，界面销毁时结束
            while (true) {
                try {
                    while (bRun == false || is.available() == 0) {
                        Thread.sleep(10);
                    }
                    while (true) {
                        // Reads up to 1024 bytes. The inner loop repeats until available() reports
                        // nothing more, so a burst split across several reads yields a single
                        // refresh.
                        num = is.read(buffer);         // 读入数据
                        n = 0;

                        // The raw chunk is decoded with the platform default charset and appended
                        // unchanged to fmsg.
                        String s0 = new String(buffer, 0, num);
                        fmsg += s0;    // 保存收到数据
                        // Folds each CR LF pair into one LF for display: bytes 41 0D 0A 42 become
                        // 41 0A 42, with n = 3. A CR that ends the chunk is copied as is, because
                        // its LF arrives in the next read. Output is never longer than input, so
                        // buffer_new's 1024 bytes suffice.
                        for (i = 0; i < num; i++) {
                            if ((i + 1 < num) && (buffer[i] == 0x0d) && (buffer[i + 1] == 0x0a)) {
                                buffer_new[n] = 0x0a;
                                i++;
                            } else {
                                buffer_new[n] = buffer[i];
                            }
                            n++;
                        }
                        String s = new String(buffer_new, 0, n);
                        smsg += s;   // 写入接收缓存
                        if (is.available() == 0) {
                            break;
                        }
                    }
                    handler.sendMessage(handler.obtainMessage());     // 发送显示消息，进行显示刷新
                } catch (IOException e) {
                    bRun = false;    // 连接已断开，停止接收
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main looper and handleMessage may touch views.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dis.setText(smsg);   // 显示数据
            // Scrolling by the measured text height moves sv toward the newest received data.
            sv.scrollTo(0, dis.getMeasuredHeight()); // 跳至数据最后一页
        }
    };

    /**
     * Asks for a file name in a dialog. When external storage is mounted, it writes the raw fmsg
     * bytes to that name plus .txt in a data folder under the external storage root, creating the
     * folder if needed.
     */
    private void Save() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View DialogView = factory.inflate(R.layout.sname, null);
        new AlertDialog.Builder(this).setTitle("").setView(DialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EditText text1 = DialogView.findViewById(R.id.sname);
                        filename = text1.getText().toString();
                        try {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                // For example, entering log gives log.txt; the extension is
                                // appended even when the entered name is empty.
                                filename = filename + ".txt";
                                File sdCardDir = Environment.getExternalStorageDirectory();
                                File BuildDir = new File(sdCardDir, "/data");
                                if (!BuildDir.exists()) {
                                    BuildDir.mkdirs();
                                }
                                File saveFile = new File(BuildDir, filename);
                                FileOutputStream stream = new FileOutputStream(
                                        saveFile);
                                try {
                                    // getBytes() uses the platform default charset. The finally
                                    // block closes the stream even when writing fails, and that
                                    // IOException still reaches the outer catch.
                                    stream.write(fmsg.getBytes());
                                } finally {
                                    stream.close();
                                }
                                Toast.makeText(OrderPrintActivity.this, "", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OrderPrintActivity.this, "没有存储卡！", Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            Toast.makeText(OrderPrintActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
