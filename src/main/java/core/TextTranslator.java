package core;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates one text off the main thread through the translate endpoint; execute(text, source
 * language, target language). The callback runs on the main thread.
 */
public final class TextTranslator extends AsyncTask<String, Void, String> {
    public Callback callback;

    @Override
    public final void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            String link = "https://translate.googleapis.com/translate_a/single?client=gtx&"
                    + "sl=" + params[1] + "&tl=" + params[2] + "&dt=t&q=" + URLEncoder.encode(params[0], "utf-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            StringBuilder body = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                body.append(line);
            }
            in.close();
            // Element 0 holds one array per translated segment; item 0 of each is its text.
            JSONArray segments = new JSONArray(body.toString()).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).get(0).toString());
            }
            return result.toString();
        } catch (Exception e) {
            Log.e("translate_api", String.valueOf(e.getMessage()));
            return null;
        }
    }

    @Override
    public final void onPostExecute(String result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onError();
        } else {
            callback.onTranslated(result);
        }
    }

    public interface Callback {
        void onStart();

        void onTranslated(String translated);

        void onError();
    }
}
