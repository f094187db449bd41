package ipd.zcalliance.merchant.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a message, shown while a list loads.
 */
public class ProgressView extends ProgressDialog {

    public ProgressView(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
    }
}
