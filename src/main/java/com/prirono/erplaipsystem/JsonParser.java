package com.prirono.erplaipsystem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JsonParser {
    //Gửi tham số (POST) đến đường dẫn và lấy JSON, trả về null khi yêu cầu hoặc phân tích không thành công
    public JSONObject getJSONFromUrl(String url, String params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(params.getBytes("UTF-8"));
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
