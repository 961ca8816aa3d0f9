/*
 * Runs an HttpServer on a free loopback port that answers every path with the current status and
 * JSON body, and records the latest request's headers. Tests read lastHeaders after a call and
 * change later answers through answer(). The fields are volatile because the server's handler
 * thread and the test thread both use them.
 */
package com.belnofen.design.infra;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.Headers;

/** A one-path local server for the answers the backend stand-in never gives (an HTTP 401/403 status); it keeps the last request's headers. */
final class StandIn implements AutoCloseable {
    private final HttpServer server;
    volatile Headers lastHeaders;
    volatile int status = 200;
    volatile String body = "{\"code\":200,\"data\":true,\"message\":\"success\"}";

    StandIn() {
        try {
            // Port 0 lets the system pick a free port, which url() reads back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", ex -> {
            lastHeaders = ex.getRequestHeaders();
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app-api/api/front/x";
    }

    void answer(int status, int code) {
        this.status = status;
        // The new body carries only code and message, with no data field.
        this.body = "{\"code\":" + code + ",\"message\":\"stand-in\"}";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
