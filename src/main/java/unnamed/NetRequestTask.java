/*
 * POSTs a JSON body to a URL with NetWorkHelper's shared OkHttp client and reports the reply
 * through RequestCallback on the main thread. run blocks on the network call, so it must execute
 * off the main thread; only the callback moves back to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calbetor.lib.base.NetWorkHelper;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetRequestTask implements Runnable {
    public final JSONObject value;
    public final String url;
    public final RequestCallback callback;

    public NetRequestTask(Context ctx, JSONObject value, String url, RequestCallback callback, boolean async) {
        this.value = value;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every outcome is posted through this handler, so callbacks never run on the calling
        // thread.
        Handler main = new Handler(Looper.getMainLooper());
        try (Response response = NetWorkHelper.getClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(NetWorkHelper.getJsonMediaType(), String.valueOf(value))).build()).execute()) {
            if (response.isSuccessful()) {
                // The body is read now, before try-with-resources closes the response.
                String body = response.body().string();
                main.post(() -> callback.onRequestSuccess(body));
            } else {
                // A non-2xx reply reports its HTTP code and message.
                main.post(() -> callback.onRequestFailed(response.code(), response.message()));
            }
        } catch (Exception e) {
            // An exception reports code -1 with the exception's message.
            main.post(() -> callback.onRequestFailed(-1, e.getMessage()));
        }
    }
}
