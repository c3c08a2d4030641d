/*
 * Translates text on a background thread through the public Google Translate endpoint and delivers
 * the result to a Callback on the UI thread. execute takes three strings: the text, the source
 * language code and the target language code. doInBackground builds the GET query, fetchUrl reads
 * the body, and the translated segments are joined. onPreExecute requires callback before any work
 * starts.
 */
package app.chat.web;

import android.os.AsyncTask;
import android.util.Log;

import com.dralador.supergpt.activities.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONArray;

public final class TranslateTask extends AsyncTask {
    public Callback callback;

    // Fetches data from URL passed
    public final String fetchUrl(String url) {
        // Any failure, including an error status where getInputStream throws, returns this empty
        // string instead of an exception.
        String response = "";
        try{
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            con.setRequestMethod("GET");
            con.setRequestProperty("User-Agent", "Mozilla/5.0");

            int responseCode = con.getResponseCode();
            System.out.println("\nSending 'GET' request to URL : " + url);
            System.out.println("Response Code : " + responseCode);

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer resp = new StringBuffer();

            // readLine drops line breaks, so the body is joined into one line; JSON parsing is
            // unaffected.
            while ((inputLine = in.readLine()) != null) {
                resp.append(inputLine);
            }
            in.close();

            response = resp.toString();

        } catch (Exception e){
            e.printStackTrace();
            return response;
        }
        return response;
    }

    @Override
    public final Object doInBackground(Object[] objs) {
        // All arguments must be Strings; otherwise this copy throws ArrayStoreException, outside
        // the try.
        String[] params = java.util.Arrays.copyOf(objs, objs.length, String[].class);
        String result = "";
        try {
            String data = URLEncoder.encode(params[0], "utf-8");
            String link = "https://translate.googleapis.com/translate_a/single?client=gtx&" +
                    "sl=" + params[1] + "&tl=" + params[2] + "&dt=t&q=" + data;
            String response = fetchUrl(link);

            JSONArray jsonArray = new JSONArray(response);
            // Element 0 holds the segments, and element 0 of each segment is its translated text,
            // so [[["a",...],["b",...]],...] gives "ab".
            jsonArray = jsonArray.getJSONArray(0);
            for (int i = 0; i < jsonArray.length(); i++) {
                String respText = jsonArray.getJSONArray(i).get(0).toString();
                result += respText;
            }
        } catch (Exception ex) {
            Log.e("translate_api", ex.getMessage());
            Objects.requireNonNull(callback);
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String)obj;
        // The callback hands the text on (MainActivity.translateText also serves its pending
        // result callback there).
        callback.onTextTranslated(str);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Objects.requireNonNull(callback);
    }

    public interface Callback {
        void onTextTranslated(String result);
    }
}
