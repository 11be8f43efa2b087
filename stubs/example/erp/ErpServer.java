// Stand-in for the ERP server's sign-in endpoint: java stubs/example/erp/ErpServer.java PORT user:password ...
// It ties each account to the token of the device that signed in last.
package example.erp;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ErpServer {
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    public static HttpServer start(int port, String... accounts) throws Exception {
        Map<String, String> passwords = new HashMap<>(), tokens = new HashMap<>();
        for (String account : accounts) {
            String[] userPassword = account.split(":", 2);
            passwords.put(userPassword[0], userPassword[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Account/RegisterMobileLogIn", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
            }
            String user = form.get("username"), token = form.get("tokeID"), password = passwords.get(user), data;
            if (password == null || !password.equals(form.get("password"))) {
                data = "fail";
            } else {
                String old = tokens.put(user, token);
                data = old == null ? "success" : old.equals(token) ? "success2" : "success1";
            }
            byte[] body = ("{\"data\":\"" + data + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
