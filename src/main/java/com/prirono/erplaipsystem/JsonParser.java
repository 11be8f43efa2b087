package com.prirono.erplaipsystem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class JsonParser {
    //Lấy JSON từ đường dẫn, trả về null khi yêu cầu hoặc phân tích không thành công
    public JSONObject getJSONFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
