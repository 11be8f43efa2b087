package com.prirono.erplaipsystem;

import android.app.Activity;
import android.os.Bundle;

//Màn hình sau khi đăng nhập: hiện tên người dùng đã đăng nhập
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("usernameget"));
    }
}
