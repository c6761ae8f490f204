/*
 * Runs the networking layer against a `MockWebServer` started fresh for each test, with
 * `AdCoreContext` set to debug, a product id, net mode 2 and a key pair. Each test queues the
 * server's replies, fires a request through one of the request builders, Volley queues, the OkHttp
 * client or `HttpManager`, blocks in `waitFor` until a callback fills a reference, and then takes
 * the recorded requests in the order they were sent. Because `takeRequest` returns requests in
 * arrival order, each test takes every request it caused before checking the next one.
 * `LocalController` and `Result` show how an app controller builds its URL and passes outcomes to
 * a listener.
 */
package com.telmeno.core.net;

import static com.telmeno.core.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.protobuf.StringValue;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetRequestNotify;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.net.StarbabaJsonObjectGzipRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.UTF8StringRequest;
import com.telmeno.core.base.net.okhttp.NetWatchBean;
import com.telmeno.core.base.net.okhttp.NetWatchUtil;
import com.telmeno.core.base.net.okhttp.OkhttpNetRequest;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import unnamed.DownloadTask;
import unnamed.HttpManager;
import unnamed.ReportCallback;

/**
 * The networking jobs (C1..C8) against a server on this machine. The code's JSON keys are hidden
 * (""), so the replies below carry their code and data under "".
 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    private Application app;
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdCoreContext.init(app, new AdCoreConfig.Builder().debug(true).prdId("p1").netMode(2)
                .keys("ak", "sk").build());
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }



    @Test
    public void c1SignedJsonPostDeliversTheDataOfASuccessfulReply() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{\"coins\":7}}"));
        AtomicReference<JSONObject> got = new AtomicReference<>();
        NetRequest.requestBuilder(app).Url(url("/c1")).Json(new JSONObject().put("k", 1))
                .Success(got::set).Fail(e -> got.set(new JSONObject())).build().request();

        assertEquals(7, waitFor(got).getInt("coins"));
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        // the body wraps the caller's JSON under the (hidden) data key
        assertEquals(1, new JSONObject(sent.getBody().readUtf8()).getJSONObject("").getInt("k"));
    }

    @Test
    public void c2SecurityProtobufAndGetRequests() throws Exception {
        // SecurityNetRequest: the AES key is hidden, so the body goes empty and the reply cannot be read
        server.enqueue(new MockResponse().setBody("c2VjcmV0"));
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        SecurityNetRequest.requestBuilder(app).Url(url("/sec")).Json(new JSONObject().put("k", 1))
                .Fail(failed::set).build().request();
        assertTrue(waitFor(failed) instanceof ParseError);
        // A body size of 0 confirms the encrypted body went out empty.
        assertEquals(0, server.takeRequest().getBodySize());

        // ProtobufNetRequest: the request message is the body, the envelope's data is the reply
        server.enqueue(new MockResponse().setBody(new Buffer().write(NetProtobuf.Response.newBuilder()
                .setCode(0).setData(StringValue.of("pong").toByteString()).build().toByteArray())));
        AtomicReference<StringValue> reply = new AtomicReference<>();
        // The default instance acts as the prototype the reply data is parsed into; `Method(1)` is
        // Volley's POST.
        ProtobufNetRequest.requestBuilder(app, StringValue.getDefaultInstance())
                .RequestProtobuf(StringValue.of("ping")).Url(url("/pb")).Method(1)
                .Success(reply::set).build().request();
        assertEquals("pong", waitFor(reply).getValue());
        assertEquals("ping", StringValue.parseFrom(server.takeRequest().getBody().readByteArray()).getValue());

        // customResponse: the whole reply is the message, no envelope
        server.enqueue(new MockResponse().setBody(new Buffer().write(StringValue.of("raw").toByteArray())));
        reply.set(null);
        ProtobufNetRequest.requestBuilder(app, StringValue.getDefaultInstance()).customResponse()
                .Url(url("/pbraw")).Success(reply::set).build().request();
        assertEquals("raw", waitFor(reply).getValue());
        // The recorded request is taken only to clear it, so the next `takeRequest` returns the
        // GET request.
        server.takeRequest();

        // GETNetRequest: always a GET, the reply as text
        server.enqueue(new MockResponse().setBody("win"));
        AtomicReference<String> text = new AtomicReference<>();
        // `Method(1)` is passed but the request still goes out as a GET.
        GETNetRequest.requestBuilder(app).Url(url("/get")).Method(1).Success(text::set).build().request();
        assertEquals("win", waitFor(text));
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void c3OkHttpClientRecordsEachCallsTimings() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        // The watch bean is stored under the full URL, so the same string must be used to look it
        // up; its `requestRd` comes out as 42 for this query.
        String watched = url("/w?a=X1UP42");
        try (okhttp3.Response response = OkhttpNetRequest.newOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(watched).build()).execute()) {
            assertEquals("ok", response.body().string());
        }
        NetWatchBean bean = NetWatchUtil.getWatchBean(watched);
        assertNotNull(bean);
        assertEquals(42, bean.getRequestRd());
        assertTrue(bean.getCallStart() > 0);
        // Each phase must have a positive start time and end no earlier than it began, which shows
        // the event listener recorded the whole call.
        assertTrue(bean.getConnectEnd() >= bean.getConnectStart() && bean.getConnectStart() > 0);
        assertTrue(bean.getResponseHeadersEnd() >= bean.getRequestHeadersStart());
        assertTrue(bean.getCallEnd() >= bean.getResponseBodyEnd() && bean.getResponseBodyEnd() > 0);
    }

    @Test
    public void c4QueuesAreSharedAndTheAsyncOneAnswersOffTheMainThread() throws Exception {
        RequestQueue queue = NetWorker.getRequestQueue(app);
        assertSame(queue, NetWorker.getRequestQueue(app));
        RequestQueue async = NetWorker.getRequeQueueRespondInAsyn(app);
        assertSame(async, NetWorker.getRequeQueueRespondInAsyn(app));
        // The two queues are separate singletons: repeated calls return the same instance, but the
        // plain and async ones differ.
        assertNotSame(queue, async);

        server.enqueue(new MockResponse().setBody("été"));
        AtomicReference<String> text = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        async.add(new UTF8StringRequest(url("/async"), s -> {
            thread.set(Thread.currentThread());
            text.set(s);
        }, null));
        assertEquals("été", waitFor(text));
        // The listener ran on a worker thread, not the main looper's thread, and the accented text
        // arrived intact as UTF-8.
        assertNotSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void c5HostsUrlsAndSigning() throws Exception {
        // hosts are hidden: every net mode gives ""
        assertEquals("", NetSeverUtils.getBaseHost());
        String url = NetSeverUtils.getUrl("http://h/", "path/", "fun");
        // The URL is host, path and function name joined directly, followed by a 13-digit number.
        assertTrue(url, url.matches("http://h/path/fun\\d{13}"));

        JSONObject head = NetSeverUtils.getPheadJson(app);
        assertNotNull(head);
        String sign = EncodeUtils.encodeHead(head);
        assertTrue(sign, sign.matches("[0-9a-f]{32}"));
        // The signature is 32 lowercase hex characters, identical for a copy with the same content
        // and different once a field is added.
        assertEquals(sign, EncodeUtils.encodeHead(new JSONObject(head.toString())));
        head.put("t", 1);
        assertNotEquals(sign, EncodeUtils.encodeHead(head));

        // the AES key is hidden: bodies go out empty, replies cannot be read
        assertEquals("", EncodeUtils.encrypt("{}"));
        try {
            // `decrypt` must throw; callers rely on catching any exception here.
            EncodeUtils.decrypt("c2VjcmV0");
            throw new AssertionError("decrypted without a key");
        } catch (Exception expected) {
            // the callers' catch path
        }
    }

    @Test
    public void c6GzipRequestSendsAndReadsGzip() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(
                FileUtil.getGZIPBytes("{\"\":{\"n\":3}}".getBytes(StandardCharsets.UTF_8)))));
        AtomicReference<JSONObject> got = new AtomicReference<>();
        // no auth value: the request goes out with the plain headers
        NetWorker.getRequestQueue(app).add(new StarbabaJsonObjectGzipRequest(1, url("/gz"),
                new JSONObject().put("k", "v"), null, got::set, null));
        assertEquals(3, waitFor(got).getInt("n"));
        byte[] body = server.takeRequest().getBody().readByteArray();
        // The request body went out gzip-compressed, so it must be unzipped before the JSON can be
        // read.
        assertEquals("v", new JSONObject(FileUtil.getUnZipString(body)).getString("k"));
    }

    @Test
    public void c7PostStringAndDownload() throws Exception {
        server.enqueue(new MockResponse().setBody("reported"));
        AtomicReference<String> text = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        HttpManager.postString().url(url("/report")).content("{\"a\":1}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new ReportCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error.set(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Text replies are delivered on the main looper, which this assertion
                        // checks inside the callback.
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        text.set(response);
                    }
                });
        assertEquals("reported", waitFor(text));
        RecordedRequest sent = server.takeRequest();
        assertEquals("{\"a\":1}", sent.getBody().readUtf8());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));

        byte[] data = new byte[5000];
        // Setting the last byte makes a truncated or zero-filled file differ from the expected
        // data.
        data[4999] = 9;
        server.enqueue(new MockResponse().setBody(new Buffer().write(data)));
        File dir = new File(app.getCacheDir(), "dl");
        AtomicReference<File> saved = new AtomicReference<>();
        List<Float> progress = new ArrayList<>();
        HttpManager.postString().url(url("/file")).content("").build().execute(new DownloadTask(dir.getPath(), "f.bin") {
            @Override
            public void onProgress(float p, long total, int index) {
                progress.add(p);
            }

            @Override
            public void onError(Call call, Exception e, int index) {
                error.set(e);
            }

            @Override
            public void onResponse(File file, int index) {
                saved.set(file);
            }
        });
        assertEquals(new File(dir, "f.bin"), waitFor(saved));
        assertTrue(java.util.Arrays.equals(data, Files.readAllBytes(saved.get().toPath())));
        // Progress callbacks may still be arriving after the file is saved, so the test waits
        // until the last reported value is 1.
        waitFor(() -> !progress.isEmpty() && progress.get(progress.size() - 1) == 1f);

        server.enqueue(new MockResponse().setResponseCode(500));
        HttpManager.postString().url(url("/bad")).content("x").build().execute(new ReportCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error.set(e);
            }

            @Override
            public void onResponse(String response, int id) {
                text.set("wrong " + response);
            }
        });
        // A 500 reply goes to `onError` with the status code in the message.
        assertTrue(waitFor(error).getMessage().contains("500"));
    }

    /** A controller as the app's own ones are written, on this machine's server. */
    private class LocalController extends BaseNetController {
        private final String host;

        LocalController(String host) {
            super(app);
            this.host = host;
        }

        @Override
        protected String getHost() {
            // A null host falls back to the base controller's host.
            return host != null ? host : super.getHost();
        }

        @Override
        protected String getFunName() {
            return "svc";
        }

        void fetch(ICommonRequestListener<JSONObject> listener) {
            // Posts an empty JSON body to host + "/api/" + "svc" + number and routes both outcomes
            // through `NetRequestNotify` to the listener.
            requestBuilder().Url(getUrl("/api/")).Json(new JSONObject()).Method(1)
                    .Success(o -> NetRequestNotify.success(listener, o))
                    .Fail(e -> NetRequestNotify.error(listener, e.getMessage())).build().request();
        }
    }

    private static class Result implements ICommonRequestListener<JSONObject> {
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onSuccess(JSONObject data) {
            got.set(data);
        }

        @Override
        public void onFail(String msg) {
            // Failures are stored as text starting with "fail: " so a test can tell them apart
            // from a success object in the same reference.
            got.set("fail: " + msg);
        }
    }

    @Test
    public void c8ControllerBuildsItsUrlAndNotifiesItsListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":{\"id\":5}}"));
        Result result = new Result();
        new LocalController(url("")).fetch(result);
        assertEquals(5, ((JSONObject) waitFor(result.got)).getInt("id"));
        // `url("")` already ends with a slash, so appending "/api/" gives the double slash seen in
        // the recorded path.
        assertTrue(server.takeRequest().getPath().matches("//api/svc\\d{13}"));
    }

    @Test
    public void errorPathsReachTheFailListener() throws Exception {
        // server error code in the reply
        server.enqueue(new MockResponse().setBody("{\"\":-3}"));
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        NetRequest.requestBuilder(app).Url(url("/code")).Fail(failed::set).build().request();
        StarbabaServerError serverError = (StarbabaServerError) waitFor(failed);
        assertEquals(-3, serverError.getErrorCode());
        // A bare number under the key "" is taken as a server error code, and the message is that
        // number as text.
        assertEquals("-3", serverError.getMessage());

        // the protobuf envelope's error code
        server.enqueue(new MockResponse().setBody(new Buffer().write(NetProtobuf.Response.newBuilder()
                .setCode(4).setMsg("busy").build().toByteArray())));
        failed.set(null);
        ProtobufNetRequest.requestBuilder(app, StringValue.getDefaultInstance()).Url(url("/pberr"))
                .Fail(failed::set).build().request();
        serverError = (StarbabaServerError) waitFor(failed);
        assertEquals(4, serverError.getErrorCode());
        // A non-zero envelope code fails with that code and the envelope's message.
        assertEquals("busy", serverError.getMessage());

        // a body that is not JSON, and an HTTP error
        server.enqueue(new MockResponse().setBody("<html>"));
        failed.set(null);
        NetRequest.requestBuilder(app).Url(url("/html")).Fail(failed::set).build().request();
        // A body that is not JSON fails as a parse error; an HTTP 500 fails as a server error even
        // with a JSON body.
        assertTrue(waitFor(failed) instanceof ParseError);
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        failed.set(null);
        NetRequest.requestBuilder(app).Url(url("/500")).Fail(failed::set).build().request();
        assertTrue(waitFor(failed) instanceof ServerError);

        // a hidden host: the controller's URL has no host, and its listener hears the failure
        Result result = new Result();
        new LocalController(null).fetch(result);
        // A controller whose host is null fails without reaching this server, and the listener
        // receives the message with the "fail: " prefix.
        assertTrue(String.valueOf(waitFor(result.got)).startsWith("fail: "));

        // OkhttpNetRequest's header name is hidden: OkHttp refuses it before anything is sent
        try {
            OkhttpNetRequest.request(app, url("/ok"), new JSONObject(), r -> { }, e -> { });
            throw new AssertionError("sent with an empty header name");
        } catch (IllegalArgumentException expected) {
            // Four requests reached the server in this test (code, pberr, html and 500), so the
            // OkHttp request added none.
            assertEquals(4, server.getRequestCount());
        }
    }
}
