package com.prirono.erplaipsystem;

import android.content.Context;
import android.widget.Toast;

public class Message {
    //Phương thức thông báo cho người dùng bằng Toast
    public static void message(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
