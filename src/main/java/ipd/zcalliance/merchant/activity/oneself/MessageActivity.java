/*
 * Shows only the shared toolbar layout with the 消息 title and no message content; the back arrow
 * finishes the activity.
 */
package ipd.zcalliance.merchant.activity.oneself;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;

/**
 * 消息
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        Toolbar toolbar = findViewById(R.id.tbToolBar);
        // The toolbar's own title is blanked so that only the tvTool_text view carries the screen
        // name.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.tvTool_text)).setText("消息");
        setSupportActionBar(toolbar);
        findViewById(R.id.ivTool_Back).setOnClickListener(v -> finish());
    }
}
