/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * with only what SamsungMediaPlayer calls, each named by what it does there.
 * Service is the SDK's service: getByURI(uri, timeout, result) asks the TV at uri (its :8001/api/v2/) for its
 * service record; field uri is the service's URI.
 */
package com.samsung.multiscreen;

import android.net.Uri;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class Service {
    public final String uri;

    private Service(String uri) {
        this.uri = uri;
    }

    public static void getByURI(Uri uri, int timeout, Result<Service> result) {
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                JSONObject info = new JSONObject(response.body().string());
                result.onSuccess(new Service(info.optString("uri", uri.toString())));
            } catch (Exception e) {
                result.onError(Error.create(-1, "ConnectionError", String.valueOf(e.getMessage())));
            }
        }, "SmartView-getByURI").start();
    }
}
