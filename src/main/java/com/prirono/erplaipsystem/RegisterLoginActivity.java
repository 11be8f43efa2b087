/*
 * Login screen that either goes straight to MainActivity with an account already saved in the
 * local database, or sends typed credentials plus the Firebase device token to the server in the
 * background. The click handler copies the fields into the static userNameNew and passwordNew,
 * then starts AsyncTaskParseJson, whose background step reads them. Its result step replaces the
 * saved account, shows a Toast through Message and opens MainActivity with both values as extras.
 * Any reply code other than the three success codes opens an error dialog instead.
 */
package com.prirono.erplaipsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterLoginActivity extends Activity {

    private Button dangNhap, thoat;
    private EditText username, password;
    /**
     * Static so onCreate, the click handler and the inner task share one pair of values; they hold
     * either the saved account or the last typed input, whichever was written last.
     */
    public static String userNameNew, passwordNew;
    /**
     * Local account store; its count, read, delete and insert calls decide whether login is
     * skipped and how a new account is saved.
     */
    myDbAdapter helper;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.registerlogin);

        dangNhap =  findViewById(R.id.button1);
        thoat =  findViewById(R.id.button2);
        username =  findViewById(R.id.editText1);
        password =  findViewById(R.id.editText2);

        helper = new myDbAdapter(this);
        //Kiểm tra trong cơ sở dữ liệu có tài khoản không, nếu có thì chuyển vào Activity MainActivity
        if(helper.checkDbHasValue() > 0) {
            List<userModels> Arrayusermodel = helper.getUserData();
            // If several rows come back, the loop keeps the values of the last one.
            for(userModels userget: Arrayusermodel){
                userNameNew = userget.getnameUser();
                passwordNew = userget.getPass();
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("usernameget",userNameNew);
            localBundle.putString("passwordget",passwordNew);
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.putExtras(localBundle);
            // The activity is not finished here, so the rest of onCreate still wires up the
            // buttons and this screen stays under MainActivity on the back stack.
            startActivity(i);
        }

        dangNhap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These must be set before execute, because doInBackground reads the static fields
                // rather than its arguments, and arg0 is always empty.
                userNameNew = username.getText().toString();
                passwordNew = password.getText().toString();
                new AsyncTaskParseJson().execute();
            }
        });
        thoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs one login round trip: a progress dialog on the UI thread, the network call off it, then
     * reply handling back on the UI thread.
     */
    public class AsyncTaskParseJson extends AsyncTask<String, String, JSONObject> {
        //Tạo thông báo đang kiểm tra ở màn hình đăng nhập
        private ProgressDialog pDialog;
        final String TAG = "AsyncTaskParseJson.java";
        JSONArray dataJsonArr = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RegisterLoginActivity.this);
            pDialog.setMessage("Đang kiểm tra thông tin...");
            pDialog.setIndeterminate(false);
            // Cancelling only closes the dialog; the task keeps running and onPostExecute still
            // fires.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... arg0) {
            try {
                // Sent so the server can tie this login to the device and its platform.
                String android_token = FirebaseInstanceId.getInstance().getToken();
                String android_type = "Android";

                String url = "http://erp.example/Account/RegisterMobileLogIn";
                // Encoding keeps characters such as & and = inside the value, so a password a&b is
                // sent as a%26b instead of starting a new parameter.
                String params = "username=" + URLEncoder.encode(userNameNew, "UTF-8");
                params = params + "&password=" + URLEncoder.encode(passwordNew, "UTF-8");
                params = params + "&tokeID=" + android_token;
                params = params + "&nameToke=" + android_type;

                JsonParser jParser = new JsonParser();
                JSONObject json = jParser.getJSONFromUrl(url, params);
                // Returning null here and on any exception means onPostExecute treats every
                // failure alike, as no server connection.
                if (json != null) {
                    return json;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // Checked because the user may already have cancelled the dialog.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            if (json != null) {
                try {
                    // getString throws if the key is missing; that is only logged, so the user
                    // sees neither a Toast nor a dialog.
                    String data = json.getString("data");
                    // All three codes count as success; only success1 gets its own message after
                    // saving.
                    if (data.equals("success") || data.equals("success1") || data.equals("success2")) {
                        // Replacing rather than adding keeps at most one saved account for the
                        // startup check. If deleteAll reports zero rows, nothing is inserted and
                        // no Toast appears, yet MainActivity still opens below.
                        if (helper.checkDbHasValue() > 0) {
                            int checkDelete = helper.deleteAll();
                            if (checkDelete > 0) {
                                long kqtt = helper.insertData(userNameNew, passwordNew);
                                // A result of zero or less counts as a failed save, but the login
                                // still goes on to MainActivity.
                                if (kqtt <= 0) {
                                    Message.message(getApplicationContext(), "Không lưu tài khoản được trên thiết bị này !");
                                } else {
                                    if (data.equals("success1")) {
                                        Message.message(getApplicationContext(), "Tài khoản của bạn đã được xóa ở thiết bị đăng nhập lần trước và lưu ở thiết bị này ! ");
                                    } else {
                                        Message.message(getApplicationContext(), "Tài khoản của bạn sẽ được lưu trên thiết bị này !");
                                    }
                                }
                            }
                        } else {
                            long kqtt = helper.insertData(userNameNew, passwordNew);
                            if (kqtt <= 0) {
                                Message.message(getApplicationContext(), "Không lưu tài khoản được trên thiết bị này !");
                            } else {
                                Message.message(getApplicationContext(), "Tài khoản của bạn sẽ được lưu trên thiết bị này !");
                            }
                        }
                        Bundle localBundle = new Bundle();
                        localBundle.putString("usernameget", userNameNew);
                        localBundle.putString("passwordget", passwordNew);
                        // Same extras keys as the startup path, so MainActivity receives both
                        // cases the same way.
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.putExtras(localBundle);
                        startActivity(i);
                    }else {
                        // For example, fail2 shows the old-device text, while an unknown code
                        // falls through to the default wrong-credentials text.
                        showAlertDialog(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Message.message(getApplicationContext(), "Không kết nối được với máy chủ, xin vui lòng thử lại !");
            }
        }

        //Tạo thông báo khi đăng nhập không thành công
        public void showAlertDialog(String data) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RegisterLoginActivity.this);
            switch (data){
                case "fail": {
                    builder.setMessage("Tài khoản hoặc mật khẩu không đúng ! \n Xin vui lòng liên hệ hỗ trợ.");
                    break;
                }
                case "fail1": {
                    builder.setMessage("Không thể đăng nhập trên thiết bị này ! \n Xin vui lòng liên hệ hỗ trợ.");
                    break;
                }
                case "fail2": {
                    builder.setMessage("Thiết bị cũ đang đăng nhập ! \n Xin vui lòng liên hệ hỗ trợ.");
                    break;
                }
                // Same text as fail, so any unrecognised reply reads as wrong credentials.
                default: {
                    builder.setMessage("Tài khoản hoặc mật khẩu không đúng ! \n Xin vui lòng liên hệ hỗ trợ.");
                    break;
                }
            }
            // Not cancelable, so it closes only through one of the two buttons; both just dismiss
            // it and leave the user on this screen.
            builder.setCancelable(false);

            builder.setPositiveButton("Không", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.setNegativeButton("Có", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
