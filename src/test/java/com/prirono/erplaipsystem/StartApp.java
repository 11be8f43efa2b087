/*
 * Runs the sign-in screen as a test from the command line. start reads the username and password
 * from system properties, using empty strings when they are missing, signs in with them, then
 * prints the latest toast, any alert still showing and the screen and extras that would open next.
 * signIn is also the shared sign-in step used by RegisterLoginActivityTest.
 */
package com.prirono.erplaipsystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

//Chạy ứng dụng: mvn test -Dtest=StartApp -Dusername=... -Dpassword=... (xem README)
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        RegisterLoginActivity activity = signIn(System.getProperty("username", ""), System.getProperty("password", ""));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getMessage());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Screen: " + next.getComponent().getShortClassName() + " " + next.getExtras());
        }
    }

    //Mở màn hình đăng nhập, nhập tài khoản, bấm Đăng nhập và chờ đến khi hộp thoại đang kiểm tra đóng lại
    static RegisterLoginActivity signIn(String username, String password) throws InterruptedException {
        RegisterLoginActivity activity = Robolectric.setupActivity(RegisterLoginActivity.class);
        ((EditText) activity.findViewById(R.id.editText1)).setText(username);
        ((EditText) activity.findViewById(R.id.editText2)).setText(password);
        activity.findViewById(R.id.button1).performClick();
        // Taken right after the click, the latest dialog is treated as the progress dialog that
        // the click opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits up to 500 rounds of 20 ms, about 10 seconds, and runs queued main-thread work each
        // round so the sign-in result can close the dialog; after the last round it returns even
        // if the dialog is still showing.
        for (int i = 0; progress.isShowing() && i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
