package com.qualeria.culturalVariant;

import android.os.Looper;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.application.StaticBean;
import com.qualeria.culturalVariant.entity.UserBean;
import com.qualeria.culturalVariant.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, serving a fresh data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected File data;
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("backend").toFile();
        server = new BackendServer(data, 0);
        System.setProperty(NetworkManager.SERVER_PROPERTY, server.url());
        MyApplication.staticBean = new StaticBean();
        StaticBean.originType = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stand-in answers path (e.g. "/login/doLogin.do") with json. */
    protected void answer(String path, String json) throws Exception {
        File file = new File(data, path.substring(1) + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The request the stand-in got for path, waiting for it. */
    protected BackendServer.Request request(final String path) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(path) != null;
            }
        });
        return find(path);
    }

    private BackendServer.Request find(String path) {
        for (BackendServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Runs the main looper until done holds (requests answer on a background thread). */
    protected static void idleUntil(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until every request sent so far was answered and delivered. */
    protected void settle() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a user in as the app keeps one. */
    protected static void login(String userId, String userType) {
        String json = "{\"userId\":\"" + userId + "\",\"userName\":\"张三\",\"userType\":\"" + userType
                + "\",\"userIntegral\":\"12\",\"teamUserSize\":\"0\"}";
        MyApplication.putPref(new com.google.gson.Gson().fromJson(json, UserBean.userinfo.class));
    }
}
