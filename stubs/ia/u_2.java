/*
 * Stand-in for the Samsung Smart View SDK (com.samsung.multiscreen, which no registry here serves),
 * under the mangled names SamsungMediaPlayer uses; the real member names are not known.
 * u_2 is the SDK's Service: a(uri, timeout, result) asks the TV at uri (its :8001/api/v2/) for its
 * service record; field a is the service's URI.
 */
package ia;

import android.net.Uri;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class u_2 {
    public final String a;

    private u_2(String uri) {
        this.a = uri;
    }

    public static void a(Uri uri, int timeout, s_2<u_2> result) {
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                JSONObject info = new JSONObject(response.body().string());
                result.onSuccess(new u_2(info.optString("uri", uri.toString())));
            } catch (Exception e) {
                result.onError(g_2.a(-1, "ConnectionError", String.valueOf(e.getMessage())));
            }
        }, "SmartView-getByURI").start();
    }
}
