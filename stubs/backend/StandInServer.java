// Stand-in for the app's own backend and for the Google translate and text-to-speech endpoints: a small HTTP
// server on this machine (loopback), started by a run or a test. The app reaches the backend through its setting
// R.string.backend_url (this server's address); start() also routes the translate hosts that the code names to
// it. Answers are made from each request: an answer that repeats the prompt, an image drawn for the prompt and
// style, the gallery of images made so far, a "translation" that marks the text with the target language, and a
// silent MP3 as long as the text.
package backend;

import android.content.Context;
import android.net.Uri;

import com.dralador.supergpt.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String base;
    private static final List<JsonObject> images = new ArrayList<>();
    private static final Set<String> graceTokens = new HashSet<>();

    /** Starts the server at the address of the app's backend_url setting (once per process). */
    public static synchronized String start(Context context) throws IOException {
        if (server == null) {
            Uri uri = Uri.parse(context.getString(R.string.backend_url));
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
            base = "http://" + uri.getHost() + ":" + uri.getPort();
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new LoopbackHandler() : null);
        }
        return base;
    }

    /** Test-only: the backend reports this subscription token as in its grace period. */
    public static synchronized void setGracePeriodForTest(String proUserToken) {
        graceTokens.add(proUserToken);
    }

    /** Sends https requests for the hosts that this server stands in for to it; others find no network. */
    private static final class LoopbackHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!url.getHost().equals("translate.googleapis.com") && !url.getHost().equals("translate.google.com")) {
                throw new IOException("No network here for " + url.getHost());
            }
            return new URL(base + url.getFile()).openConnection();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith("/cargpt/sendPrompt")) {
                JsonObject prompt = GSON.fromJson(body, JsonObject.class);
                String text = string(prompt, "text");
                JsonObject answer = new JsonObject();
                answer.addProperty("isOk", !text.isEmpty());
                answer.addProperty("textRequest", text);
                if (text.isEmpty()) {
                    answer.addProperty("errorMessage", "The prompt is empty.");
                } else {
                    answer.addProperty("textResponse", "You asked: \"" + text.trim() + "\". It has "
                            + text.trim().split("\\s+").length + " words.");
                }
                answer.addProperty("respondTime", 1);
                send(exchange, 200, "application/json", answer.toString());
            } else if (path.endsWith("/supergpt/generateImage")) {
                send(exchange, 200, "application/json", generateImage(GSON.fromJson(body, JsonObject.class)).toString());
            } else if (path.endsWith("/supergpt/getGalleryImages")) {
                int page = Math.max(1, GSON.fromJson(body, JsonObject.class).get("page").getAsInt());
                JsonArray list = new JsonArray();
                synchronized (StandInServer.class) {
                    for (int i = (page - 1) * 10; i < Math.min(images.size(), page * 10); i++) {
                        list.add(images.get(i));
                    }
                }
                send(exchange, 200, "application/json", list.toString());
            } else if (path.endsWith("/supergpt/checkGracePeriodOrCancellation")) {
                String token = string(GSON.fromJson(body, JsonObject.class), "proUserToken");
                JsonObject answer = new JsonObject();
                answer.addProperty("isOk", true);
                synchronized (StandInServer.class) {
                    answer.addProperty("textResponse", String.valueOf(graceTokens.contains(token)));
                }
                send(exchange, 200, "application/json", answer.toString());
            } else if (path.startsWith("/images/")) {
                JsonObject image;
                synchronized (StandInServer.class) {
                    int id = Integer.parseInt(path.replaceAll("\\D", ""));
                    image = id >= 1 && id <= images.size() ? images.get(id - 1) : null;
                }
                if (image == null) {
                    send(exchange, 404, "text/plain", "no such image");
                } else {
                    sendBytes(exchange, 200, "image/png", png(image.get("Caption").getAsString() + image.get("Style").getAsString(),
                            image.get("size").getAsInt()));
                }
            } else if (path.equals("/translate_a/single")) {
                Uri uri = Uri.parse(exchange.getRequestURI().toString());
                JsonArray segments = new JsonArray();
                // Only q, tl and sl are read here; other query parameters that the real service
                // uses to shape its answer, such as client and dt, are ignored.
                for (String sentence : String.valueOf(uri.getQueryParameter("q")).split("(?<=[.!?])\\s+")) {
                    JsonArray segment = new JsonArray();
                    segment.add("[" + uri.getQueryParameter("tl") + "] " + sentence);
                    segment.add(sentence);
                    segments.add(segment);
                }
                JsonArray answer = new JsonArray();
                answer.add(segments);
                answer.add((String) null);
                // The sl parameter is echoed as given, so with sl=auto this is "auto", where the
                // real service gives the source language it detected.
                answer.add(uri.getQueryParameter("sl"));
                send(exchange, 200, "application/json", answer.toString());
            } else if (path.equals("/translate_tts")) {
                // Only q is read, so the language in tl, which picks the voice in the real
                // service, has no effect here.
                String text = String.valueOf(Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("q"));
                // Silence stands in for speech here: ten characters give 1 + 10 / 5 = 3 frames of
                // 417 bytes each.
                sendBytes(exchange, 200, "audio/mpeg", silentMp3(1 + text.length() / 5));
            } else {
                send(exchange, 404, "text/plain", "no such path: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    private static synchronized JsonObject generateImage(JsonObject request) {
        String imagePrompt = string(request, "imagePrompt");
        if (imagePrompt.isEmpty()) {
            imagePrompt = string(request, "text");
        }
        JsonObject answer = new JsonObject();
        if (imagePrompt.isEmpty()) {
            answer.addProperty("isOk", false);
            answer.addProperty("errorMessage", "Nothing to draw: the prompt is empty.");
            return answer;
        }
        String style = string(request, "style").isEmpty() ? "Original" : string(request, "style");
        String quality = string(request, "quality");
        JsonObject image = new JsonObject();
        int id = images.size() + 1;
        image.addProperty("url", base + "/images/" + id + ".png");
        image.addProperty("Caption", imagePrompt);
        image.addProperty("Style", style);
        image.addProperty("Id", id);
        image.addProperty("FileName", id + ".png");
        image.addProperty("size", quality.equals("ultra") ? 256 : quality.equals("high") ? 128 : 64);
        images.add(image);
        answer.addProperty("isOk", true);
        answer.addProperty("imageUrl", image.get("url").getAsString());
        answer.addProperty("imagePrompt", imagePrompt + ", " + style);
        return answer;
    }

    private static String string(JsonObject json, String name) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** A square PNG in one colour, chosen from the text. */
    private static byte[] png(String text, int size) throws IOException {
        int rgb = text.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            raw.writeTo(out);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) holding silence. */
    private static byte[] silentMp3(int frames) {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) 0xfb;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        sendBytes(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
