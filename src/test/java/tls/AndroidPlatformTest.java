/*
 * Checks that AndroidPlatform permits cleartext to localhost, then makes one real HTTP call to a
 * one-reply loopback server. The call goes through an OkHttpClient whose dispatcher runs on a
 * NamedThreadFactory thread pool and whose listener is handed out by ConstantEventListenerFactory.
 * The call must yield the body "ok", and the shared listener must have seen exactly a start and
 * then an end.
 */
package tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.ConstantEventListenerFactory;
import app.network.NamedThreadFactory;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidPlatformTest {

    @Test
    public void callRunsThroughTheCopiedFactories() throws Exception {
        assertTrue(new AndroidPlatform().isCleartextTrafficPermitted("localhost"));

        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for the single
        // connection served.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[1024]);
                    OutputStream out = s.getOutputStream();
                    // Content-Length 2 matches the body "ok", and Connection: close tells the
                    // client the socket ends after this reply.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serving.start();

            List<String> events = new CopyOnWriteArrayList<>();
            EventListener listener = new EventListener() {
                @Override
                public void callStart(Call call) {
                    events.add("start");
                }

                @Override
                public void callEnd(Call call) {
                    events.add("end");
                }
            };
            // No core threads, at most one, and a SynchronousQueue: a task starts a worker or
            // reuses an idle one, and a second task arriving while that worker is busy is
            // rejected.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>(),
                    new NamedThreadFactory("Dispatcher", true));
            OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(executor))
                    .eventListenerFactory(new ConstantEventListenerFactory(listener)).build();
            String url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
            java.util.concurrent.CompletableFuture<String> body = new java.util.concurrent.CompletableFuture<>();
            client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, java.io.IOException e) {
                    body.completeExceptionally(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws java.io.IOException {
                    body.complete(response.body().string());
                }
            });
            // The five-second limit makes a stalled call fail the test instead of hanging it; an
            // error passed to onFailure surfaces here as an ExecutionException.
            assertEquals("ok", body.get(5, TimeUnit.SECONDS));
            serving.join(5000);
            assertEquals(java.util.Arrays.asList("start", "end"), events);
        }
    }
}
