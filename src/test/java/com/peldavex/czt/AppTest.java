package com.peldavex.czt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.server.CztServer;
import com.peldavex.czt.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in. Each test class gets a server with
 * fresh state on the same HTTP address (URLUtil reads the address once).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static CztServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = 0;
        if (server != null) {
            port = server.httpPort();
            server.stop();
        }
        server = new CztServer();
        server.start(port, 0, Files.createTempDirectory("czt-server"));
        System.setProperty("czt.server", server.baseUrl());
    }

    /**
     * utilcode keeps the previous test's Application and preferences: start it on this test's.
     * The crash reporter's handler ends the process on a worker thread's exception, which here
     * would end the whole test run: such an exception is printed instead.
     */
    @Before
    public void freshUtilcode() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        Utils.init(RuntimeEnvironment.getApplication());
        Field instances = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    protected static ServerState state() {
        return server.state();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs the account in through LoginModel and keeps the user as the login screen does for a
     * verified account (privacy read, user saved, status stored).
     */
    protected static LoginResponse signIn(String userName, String password) {
        AtomicReference<Message> reply = new AtomicReference<>();
        new LoginModel(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set(Message.obtain(msg));
            }
        }).login(userName, password, "");
        waitFor(() -> reply.get() != null);
        LoginResponse response = (LoginResponse) reply.get().obj;
        DataUtil.saveIsRead(true);
        DataUtil.saveUser(RuntimeEnvironment.getApplication(), response);
        BaseApplication.userDataBean = response.getUserData();
        return response;
    }

    /** Counts the rows the adapter is told were inserted from now on. */
    protected static AtomicInteger insertions(RecyclerView.Adapter<?> adapter) {
        AtomicInteger rows = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows.addAndGet(itemCount);
            }
        });
        return rows;
    }
}
