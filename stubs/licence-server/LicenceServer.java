/*
 * LicenceServer: a local STAND-IN for the program's licence server (the remote API called by
 * com.telbevel.valberel.data.remote.api.VarliApi). It is not the real server and grants nothing.
 *
 * Every request, on every path and method (POST /devices, GET /devices/{id},
 * GET /devices/isDeviceExpired/{id}, GET /system-information/getAll,
 * PATCH /game-counter/{deviceId}/{counter}, PATCH /devices/updateLastOpenDateTime, and anything
 * else), is answered with HTTP 403 and the error body that VarliApi's apiError reads
 * (ApiResponseError: message, error, statusCode). It always refuses: there is no setting, key,
 * header, body or date that makes it grant a device, a trial, a plan or a counter.
 * Each request is logged to stdout.
 *
 * Start (JDK 11+, no build step; it listens on 127.0.0.1 only):
 *     java stubs/licence-server/LicenceServer.java 8099
 * then start the program with -Dvalberel.baseUrl=http://127.0.0.1:8099 (see README.md beside this file).
 * Port 0 picks a free port; the first line printed names the port in use.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

public class LicenceServer {

    static final String REFUSAL_BODY =
            "{\"message\":\"Licence refused: this is a local stand-in server and it grants no device, trial or plan.\","
                    + "\"error\":\"Forbidden\",\"statusCode\":403}";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LicenceServer::refuse);
        server.start();
        System.out.println("Licence stand-in listening on http://127.0.0.1:"
                + server.getAddress().getPort() + " (refuses every request with 403)");
        System.out.flush();
    }

    static void refuse(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        System.out.println(Instant.now() + " " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + (body.isEmpty() ? "" : " body=" + body)
                + " -> 403 refused");
        System.out.flush();

        byte[] reply = REFUSAL_BODY.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(403, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
