/*
 * Checks how HttpUtils signs and routes server calls. It runs a local HttpServer that records the
 * path, headers and body of the last request and answers with a fixed JSON body. Before each test,
 * the wlb.server property is set to that server's address, and a client from HttpUtils.buildClient
 * is installed in OkGo. After each test, the property is cleared and the server stopped, so that
 * later tests are not redirected. The sign is checked against its three inputs, and a full call is
 * checked for its token, timestamp and sign headers.
 */
package com.elmetix.wlb_car.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;

/** How calls to the app server are signed and where the wlb.server setting sends them. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * Written by the server's handler and read by the test once the blocking call returns.
     */
    private HttpServer server;
    private Headers headers;
    private String uri;
    private String body;

    @Before
    public void startCapturingServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the server
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            headers = ex.getRequestHeaders();
            uri = ex.getRequestURI().toString();
            body = read(ex.getRequestBody());
            byte[] answer = "{\"message\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // OkGo is given this client so that the calls below go through whatever redirection
        // buildClient applies.
        OkGo.getInstance().setOkHttpClient(HttpUtils.buildClient());
    }

    @After
    public void stop() {
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void theSignChangesWithTheBodyThePathOrTheTimestamp() {
        String sign = HttpUtils.sign("/api/v1/cargo/get", "1700000000000", "{\"data\":\"7\"}");
        // The sign is 32 characters long, and the same three inputs always give the same sign.
        assertEquals(32, sign.length());
        assertEquals(sign, HttpUtils.sign("/api/v1/cargo/get", "1700000000000", "{\"data\":\"7\"}"));
        assertNotEquals(sign, HttpUtils.sign("/api/v1/cargo/get", "1700000000000", "{\"data\":\"8\"}"));
        assertNotEquals(sign, HttpUtils.sign("/api/v1/cargo/delete", "1700000000000", "{\"data\":\"7\"}"));
        assertNotEquals(sign, HttpUtils.sign("/api/v1/cargo/get", "1700000000001", "{\"data\":\"7\"}"));
    }

    @Test
    public void aCallIsAJsonPostWithTheTokenItsTimeAndItsSign() {
        SharedPrefsUtil.setToken(RuntimeEnvironment.getApplication(), "token-1");
        ApiRequest<String> request = new ApiRequest<>();
        request.setData("订单7");
        // toBlocking().first() waits for the answer, so the fields captured by the server are set
        // before the asserts read them.
        String answer = HttpUtils.getRequest(RuntimeEnvironment.getApplication(), request, "/api/v1/cargoOrder/get")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .toBlocking().first();

        assertEquals("{\"message\":\"\"}", answer);
        assertEquals("/api/v1/cargoOrder/get", uri);
        // The body is the whole request serialized by fastjson, not only its data field.
        assertEquals(JSON.toJSONString(request), body);
        assertEquals("token-1", headers.getFirst("X-Authorization"));
        String timestamp = headers.getFirst("x-wlb-timestamp");
        // The sign is recomputed from the timestamp the client actually sent, because that value
        // is not known before the call.
        assertEquals(HttpUtils.sign("/api/v1/cargoOrder/get", timestamp, body), headers.getFirst("x-wlb-sign"));
    }

    @Test
    public void wlbServerTakesEveryCallKeepingItsPathAndQuery() throws Exception {
        // The URL names another host. Reaching the local server with its path and query kept shows
        // that the client rewrites the host for every call.
        OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url("https://api.example/api/web/line/9?lng=120.1&time=5").build())
                .execute().close();

        assertEquals("/api/web/line/9?lng=120.1&time=5", uri);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1 at the end of the body.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
