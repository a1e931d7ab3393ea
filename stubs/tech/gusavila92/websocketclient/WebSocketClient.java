/*
 * Stand-in for the WebSocket client library (tech.gusavila92 websocketclient, which no registry here
 * serves): the members SamsungSmartViewService uses, over OkHttp's WebSocket. OkHttp answers pings
 * itself, so onPingReceived/onPongReceived are never called.
 */
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class WebSocketClient {
    private static final ScheduledExecutorService RECONNECT = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WebSocketClient-reconnect");
        t.setDaemon(true);
        return t;
    });

    private final URI uri;
    private int connectTimeout;
    private int readTimeout;
    private long reconnectMillis = -1;
    private SSLSocketFactory sslSocketFactory;
    private volatile WebSocket webSocket;
    private volatile boolean closed;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public void enableAutomaticReconnection(long waitMillis) {
        reconnectMillis = waitMillis;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    public void connect() {
        closed = false;
        open();
    }

    public void send(String message) {
        WebSocket socket = webSocket;
        if (socket != null) socket.send(message);
    }

    public void close() {
        closed = true;
        WebSocket socket = webSocket;
        if (socket != null) socket.close(1000, null);
    }

    private void open() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (sslSocketFactory != null) {
            // The factory decides which certificates pass; like the library, no host name check.
            builder.sslSocketFactory(sslSocketFactory, new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {}
                public void checkServerTrusted(X509Certificate[] chain, String authType) {}
                public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }).hostnameVerifier((host, session) -> true);
        }
        webSocket = builder.build().newWebSocket(new Request.Builder().url(uri.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
                onCloseReceived();
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
                if (!closed && reconnectMillis >= 0 && socket == webSocket) {
                    RECONNECT.schedule(() -> { if (!closed) open(); }, reconnectMillis, TimeUnit.MILLISECONDS);
                }
            }
        });
    }
}
