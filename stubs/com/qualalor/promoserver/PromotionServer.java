// Stands in for the cross-promotion server: answers POST /global and /cn with the lists in apps.json, on 127.0.0.1.
package com.qualalor.promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionServer {
    public static void start() {
        try {
            Matcher port = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(Files.readString(Paths.get("res/values/promo.xml")));
            port.find();
            JSONObject lists = new JSONObject(Files.readString(Paths.get("stubs/com/qualalor/promoserver/apps.json")));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port.group(1))), 0);
            server.createContext("/", exchange -> {
                JSONObject list = lists.optJSONObject(exchange.getRequestURI().getPath().substring(1));
                byte[] body = String.valueOf(list).getBytes("UTF-8");
                exchange.sendResponseHeaders(list == null ? 404 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
        } catch (BindException e) {
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
