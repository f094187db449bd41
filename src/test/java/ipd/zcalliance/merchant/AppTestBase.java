package ipd.zcalliance.merchant;

import android.content.Context;

import ipd.zcalliance.merchant.utils.URLUtils;
import merchantserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the stub merchant server for each test and points the app at it.
 */
public abstract class AppTestBase {

    protected MerchantServer server;

    @Before
    public void startServer() throws Exception {
        server = new MerchantServer();
        URLUtils.Url = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stores the store id as sign-in does.
     */
    protected static void signIn(String sid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("user", sid).commit();
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until a background request has been
     * answered and done holds.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
