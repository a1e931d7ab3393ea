/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * Player is the SDK's player. playContent(content, type, result) plays content (type 1 audio,
 * 2 video, 3 photo) by publishing playerContentChange on the TV's media-player channel (a WebSocket
 * on the service's port); channel is that channel, and channel.publish(data, event) publishes a
 * control such as "pause". The TV's playerStateChange messages on it (play, pause, end) reach the
 * listener of each player added with channel.addListener; a new content's channel drops the
 * listeners of the one before.
 */
package com.samsung.multiscreen;

import android.net.Uri;
import android.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Player {
    public static final Channel channel = new Channel();
    private static final String[] TYPES = {"", "audio", "video", "photo"};

    private final Uri uri;
    private final String name;

    protected Player(Service service, Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    /** What a player's listener hears from the TV. */
    public interface Listener {
        void onPlay();

        void onPause();

        void onEnd();
    }

    /** The player's listener, where its kind has one that hears the TV. */
    Listener listener() {
        return null;
    }

    public void playContent(JSONObject content, int type, Result<Boolean> result) {
        try {
            JSONObject data = new JSONObject(content.toString()).put("playerType", TYPES[type]);
            channel.open(uri, name, result);
            channel.publish(data, "playerContentChange");
        } catch (JSONException e) {
            result.onError(Error.create(-1, "PLAYER_ERROR_UNKNOWN", e.getMessage()));
        }
    }

    public static final class Channel {
        private final List<PlayerRegistration> listeners = new CopyOnWriteArrayList<>();
        private volatile WebSocket socket;

        void open(Uri uri, String name, Result<Boolean> result) {
            if (socket != null) socket.close(1000, null);
            listeners.clear();
            String url = "ws://" + uri.getHost() + ":" + uri.getPort() + "/api/v2/channels/samsung.default.media.player?name="
                    + Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    result.onSuccess(true);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try {
                        JSONObject message = new JSONObject(text);
                        if (webSocket != socket || !"playerStateChange".equals(message.optString("event"))) return;
                        String state = message.getString("data");
                        for (PlayerRegistration each : listeners) {
                            Listener listener = each.player.listener();
                            if (listener == null) continue;
                            if (state.equals("play")) listener.onPlay();
                            else if (state.equals("pause")) listener.onPause();
                            else if (state.equals("end")) listener.onEnd();
                        }
                    } catch (JSONException ignored) {
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    result.onError(Error.create(-1, "ConnectionError", String.valueOf(t.getMessage())));
                }
            });
        }

        /** Publishes data under event to the TV; dropped when no player has opened the channel. */
        public void publish(Object data, String event) {
            WebSocket current = socket;
            if (current == null) return;
            try {
                JSONObject params = new JSONObject().put("event", event).put("to", "host").put("data", data);
                current.send(new JSONObject().put("method", "ms.channel.emit").put("params", params).toString());
            } catch (JSONException ignored) {
            }
        }

        public void addListener(PlayerRegistration listener) {
            listeners.add(listener);
        }
    }
}
