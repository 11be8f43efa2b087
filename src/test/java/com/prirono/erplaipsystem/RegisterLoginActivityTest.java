/*
 * Drives RegisterLoginActivity under Robolectric against a local ErpServer that knows a single
 * account, "an" with password "mk1". The tests check the kept account, the toast, the alert and
 * the screen opened next. Each test gets a fresh server, and a row inserted before the activity
 * starts stands for an account already kept on the device.
 */
package com.prirono.erplaipsystem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import example.erp.ErpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {
    private HttpServer server;
    private final myDbAdapter db = new myDbAdapter(RuntimeEnvironment.getApplication());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        server = ErpServer.start(0, "an:mk1");
        // Plain http requests to any host name, such as erp.example below, go through this proxy
        // and so reach the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The intent must carry both the name and the password; starting MainActivity with it then
     * checks that the name becomes its title.
     */
    private void assertOpensMainActivity(RegisterLoginActivity activity, String username, String password) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(username, next.getStringExtra("usernameget"));
        assertEquals(password, next.getStringExtra("passwordget"));
        assertEquals(username, Robolectric.buildActivity(MainActivity.class, next).setup().get().getTitle());
    }

    /**
     * Passing means the sign-in neither stored an account nor moved to another screen.
     */
    private void assertNothingKept(RegisterLoginActivity activity) {
        assertEquals(0, db.checkDbHasValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void keptAccountOpensMainActivityWithoutAskingTheServer() {
        db.insertData("cu", "mk0");
        RegisterLoginActivity activity = Robolectric.setupActivity(RegisterLoginActivity.class);
        // No dialog appeared, so the kept account was used without a sign-in request.
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensMainActivity(activity, "cu", "mk0");
    }

    @Test
    public void rightPasswordKeepsTheAccountAndOpensMainActivity() throws Exception {
        RegisterLoginActivity activity = StartApp.signIn("an", "mk1");
        assertEquals("Tài khoản của bạn sẽ được lưu trên thiết bị này !", ShadowToast.getTextOfLatestToast());
        assertEquals("an", db.getUserData().get(0).getnameUser());
        assertOpensMainActivity(activity, "an", "mk1");
    }

    @Test
    public void accountOfAnotherDeviceReplacesTheKeptOne() throws Exception {
        // Signs "an" in first with the token "old", so the app's own sign-in, made with a
        // different token, gets "success1" back from the server.
        new JsonParser().getJSONFromUrl("http://erp.example/Account/RegisterMobileLogIn", "username=an&password=mk1&tokeID=old&nameToke=Android");
        db.insertData("cu", "mk0");
        StartApp.signIn("an", "mk1");
        assertEquals("Tài khoản của bạn đã được xóa ở thiết bị đăng nhập lần trước và lưu ở thiết bị này ! ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.checkDbHasValue());
        // Only the new account remains: "cu" was deleted and "an" was stored with mk1.
        assertEquals("mk1", db.getUserData().get(0).getPass());
    }

    @Test
    public void wrongPasswordShowsTheAlert() throws Exception {
        RegisterLoginActivity activity = StartApp.signIn("an", "sai");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Tài khoản hoặc mật khẩu không đúng !"));
        assertNothingKept(activity);
    }

    @Test
    public void noServerClosesTheProgressDialog() throws Exception {
        // With the server down the request fails, and the sign-in must still close its progress
        // dialog.
        server.stop(0);
        RegisterLoginActivity activity = StartApp.signIn("an", "mk1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNothingKept(activity);
    }

    @Test
    public void exitButtonFinishes() {
        RegisterLoginActivity activity = Robolectric.setupActivity(RegisterLoginActivity.class);
        // Clicking button2 must finish the activity.
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.isFinishing());
    }
}
