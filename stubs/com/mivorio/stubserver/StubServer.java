package com.mivorio.stubserver;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.userContent.ApiUrls;
import com.lanvemex.sendotpandroid.library.AuthConfig;
import com.solnonia.minkspayaepslibrary.VolleySingleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's web services, on a loopback port of this machine. Each service class
 * registers the paths it answers; requests carry the app's Request/Keydata fields, encrypted with
 * the app's own AesCipher, and replies use the envelope the app parses: {"status","body"} with an
 * encrypted body. State lives in the Store, so the replies follow from what was done before.
 */
public class StubServer {

    /** One service path's answer to a request. */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    /** A request as the handlers see it: its fields, its headers and its caller. */
    public class Call {
        public final Map<String, String> params;
        public final Map<String, String> headers = new HashMap<>();
        public final String body;

        Call(Map<String, String> params, String body) {
            this.params = params;
            this.body = body;
        }

        /** The decrypted Request field as JSON, or an empty object when there is none. */
        public JSONObject request() throws Exception {
            String request = params.get("Request");
            return request == null || request.isEmpty() ? new JSONObject() : new JSONObject(decrypt(request));
        }

        /** The user that the Keydata field names, if its token is the one given at login. */
        public Store.User user() throws Exception {
            JSONObject key = new JSONObject(decrypt(params.get("Keydata")));
            Store.User user = store.users.get(key.optString("UserID"));
            if (user == null || user.token == null || !user.token.equals(key.optString("Token"))) {
                throw new IllegalStateException("Invalid user");
            }
            return user;
        }
    }

    private static StubServer running;

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private HttpServer server;

    /** Starts the server once for this process and points the app's service URLs at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer stub = new StubServer();
            LoginService.register(stub);
            BalanceService.register(stub);
            OtpService.register(stub);
            AccountService.register(stub);
            AepsService.register(stub);
            BankApiService.register(stub);
            DmtService.register(stub);
            ReportService.register(stub);
            stub.listen();
            running = stub;
        }
        String host = running.url();
        ApiUrls.baseUrl = host + "/webservices/";
        ApiUrls.webServicesUrl = host + "/WebServices/";
        ApiUrls.billingUrl = host + "/";
        ApiUrls.mdmrUrl = host + "/MDMR/";
        AuthConfig.serviceUrl = host + "/sendotp/";
        VolleySingleton.urlRewriter = url -> url.replaceFirst("^https://prod-(mt-api|settlement)\\.example", host);
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers every request whose path ends with the given one (compared without case). */
    public void on(String path, Handler handler) {
        handlers.put(path.toLowerCase(), handler);
    }

    public static String encrypt(String text) throws Exception {
        return new AesCipher().encrypt(text);
    }

    public static String decrypt(String text) throws Exception {
        return new AesCipher().decrypt(text);
    }

    /** The envelope with an encrypted body. */
    public static String reply(boolean success, String body) throws Exception {
        JSONObject json = new JSONObject();
        json.put("status", success ? "SUCCESS" : "FAILURE");
        json.put("body", encrypt(body));
        return json.toString();
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase();
        int code = 200;
        String answer;
        try {
            String body = read(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("form-urlencoded")) {
                parseForm(body, params);
            }
            Handler handler = null;
            for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
                if (path.endsWith(entry.getKey())) {
                    handler = entry.getValue();
                }
            }
            if (handler == null) {
                code = 404;
                answer = "Page not found";
            } else {
                Call call = new Call(params, body);
                for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
                    call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
                synchronized (store) {
                    answer = handler.handle(call);
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") || answer.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
