/*
 * Small HTTP client for the app's backend. sendRequest starts a new thread per call, post runs the
 * blocking POST on it, and the outcome is posted back through a main-looper Handler, so callbacks
 * run on the UI thread. init must run before the first post because the base URL is read from the
 * stored context; otherwise post throws and the callback receives that exception. readResponse
 * turns a body into a PromptResponse for the callback classes.
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralador.basegpt.model.PromptResponse;
import com.dralador.supergpt.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the app's own backend: posts a JSON body to the backend URL (string backend_url) plus a
 * path, off the main thread, and hands the answer to the callback on the main thread.
 */
public class ApiClient {
    public static ApiClient instance;
    /**
     * Static, so it is shared by every instance, including subclass instances.
     */
    public static Context appContext;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Remembers the application context, from which the backend URL is read.
     */
    public static void init(Context context) {
        if (context != null) {
            // The application context is preferred, and the given context is kept only when that
            // returns null; a null argument leaves any earlier context in place.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public final void sendRequest(String json, String path, int timeoutSeconds, Callback callback) {
        // One new thread per request; nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = post(json, path, timeoutSeconds);
                } catch (Exception e) {
                    Log.e("ApiClient", path + ": " + e);
                    error = e;
                }
                final String result = body;
                final Exception failure = error;
                // The callback runs on the main thread; a null callback is allowed, and the result
                // is then dropped.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(result, failure);
                        }
                    }
                });
            }
        }).start();
    }

    public final String post(String json, String path, int timeoutSeconds) throws Exception {
        if (appContext == null) {
            throw new IllegalStateException("ApiClient.init was not called");
        }
        String base = appContext.getString(R.string.backend_url);
        // Joins base and path with exactly one slash: a base of api and a path of p give api/p,
        // and a base of api/ gives the same.
        String link = base.endsWith("/") ? base + path : base + "/" + path;
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Seconds are turned into milliseconds for both connecting and reading; for example,
            // 90 gives 90000 ms, and 0 means no timeout.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body is written as UTF-8, and the stream is closed before the response code is
            // read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any code outside 200–299 becomes an exception, so an error body is never read or
            // returned.
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code + " from " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Reads in 4096-byte chunks until end of stream, then decodes the whole answer as
                // UTF-8 at once, so multi-byte characters split across chunks stay intact.
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * The answer read as a PromptResponse, or null when the request failed or the body is no such JSON.
     */
    public static PromptResponse readResponse(String body, Exception error) {
        // A failed request always arrives with a null body; JSON that Gson cannot parse is printed
        // and also mapped to null.
        if (error != null || body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body, PromptResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the body of the answer, or the failure (body null).
     */
    public interface Callback {
        /**
         * body is null whenever error is set.
         */
        void onResponse(String body, Exception error);
    }
}
