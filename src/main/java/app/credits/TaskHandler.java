package app.credits;

import android.util.Log;

import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.dralador.supergpt.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.BillingResultListener;
import app.chat.MultiTaskRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * kind selects the branch in d() and onResult(). The other methods always read target as one fixed
 * type.
 */
public final class TaskHandler implements StringCallback, i7.d_2, b4.a_2, o0.d_2, i7.a_2, yc.c_2, i7.e_2, tc.f, ya.j0_2.b_2, i7.f {
    public final int kind;
    public final Object target;

    public TaskHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object d(Object o) throws IOException {
        switch (kind) {
            case 4: {
                p4.c_2 _this = (p4.c_2) target;
                p4.c_2.a_2 input = (p4.c_2.a_2) o;
                {
                    v4.a_2.e("Making request to: %s", input.a);

                    HttpURLConnection connection;
                    URL url2 = input.a;
                    connection = (HttpURLConnection) url2.openConnection();
                    // The connect timeout is 30000 ms, which is 30 s. The read timeout comes from
                    // _this.g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(_this.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned with its
                    // Location URL so the caller decides whether to resend.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");

                    String apiKey = input.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        _this.a_5.a(input.b, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        v4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new p4.c_2.b_2(500, null, 0L);
                    } catch (x9.b_2 | IOException e) {
                        v4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new p4.c_2.b_2(400, null, 0L);
                    }

                    int responseCode;
                    responseCode = connection.getResponseCode();
                    v4.a_2.e("Status Code: %d", responseCode);
                    v4.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    v4.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String redirect = connection.getHeaderField("Location");
                        return new p4.c_2.b_2(responseCode, new URL(redirect), 0L);
                    }

                    // Any other non-200 code is returned with no redirect URL and 0 as its value.
                    if (responseCode != 200) {
                        return new p4.c_2.b_2(responseCode, null, 0L);
                    }

                    // The body is unzipped only when the response declares gzip encoding.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        return new p4.c_2.b_2(responseCode, null,
                                ((q4.h_2) q4.n_2.a(new BufferedReader(new InputStreamReader(inputStream2)))).a_5);
                    }
                }
            }
            // Every kind other than 4 returns target itself and ignores the input.
            default:
                return target;
        }
    }

    @Override
    public void a(final tc.e_2 event) {
        // Only checks that field a is not null; a null value throws NullPointerException.
        Objects.requireNonNull(((ab.s_2) target).a);
    }

    @Override
    public void n(final Exception e) {
        fd.c_2.a_2 _this = (fd.c_2.a_2) target;
        _this.b(e);
        _this.a();
    }

    @Override
    public Object j(i7.i_2 task) {
        i7.j_2 instance = (i7.j_2) target;
        if (task.r()) {
            instance.d(task.n());
        } else {
            Exception exception = task.m();
            // A failed task must carry an exception before it is passed on.
            Objects.requireNonNull(exception);
            instance.c(exception);
        }
        return null;
    }

    public void c(byte[] content) {
        o4.f encoder = (o4.f) target;
        final o4.c_2 event = o4.c_2.d(content);
        ((r4.t_2) encoder).b(event);
    }

    @Override
    public void onResult(String s) {
        switch (kind) {
            case 0: {
                CreditManager _this = (CreditManager) target;
                qb.h_2 mapper = new qb.h_2();
                _this.creditSettings = mapper.b(s, CreditSettingsModel.class);
                FirestoreManager.getInstance().fetchUserCredits(_this.userEmail, new BillingResultListener(_this, 0));
                return;
            }
            case 1: {
                PurchaseHandler _this = (PurchaseHandler) target;
                _this.creditManager.showBuyDialog();
                return;
            }
            // Every kind other than 0 and 1 treats target as MainActivity and the string as text
            // to translate.
            default: {
                MainActivity _this = (MainActivity) target;
                _this.translateText(s);
                _this.runOnUiThread(new MultiTaskRunnable(_this, s, 2));
                return;
            }
        }
    }

    @Override
    public void k(i7.i_2 task2) {
        StringCallback stringCallback = (StringCallback) target;
        {
            if (task2.r()) {
                final ArrayList<UserCreditsModel> creditsModelList = new ArrayList<>();
                final ca.p querySnapshot = (ca.p) task2.n();
                // Only the first document is used; the method returns right after reporting it. An
                // empty snapshot or a failed task reports null.
                for (ca.o_2 document : querySnapshot) {
                    creditsModelList.add(document.c(UserCreditsModel.class));
                    UserCreditsModel creditsModel = creditsModelList.get(0);
                    qb.h_2 objectMapper = new qb.h_2();

                    stringCallback.onResult(objectMapper.g(creditsModel));
                    return;
                }
            } else {
                Log.e("FirestoreManager", "Error getting documents.", task2.m());
            }
            stringCallback.onResult(null);
        }
    }

    @Override
    public void f(Object remoteConfig) {
        FirebaseMessaging _this = (FirebaseMessaging) target;
        kb.d0_2 remoteConfig1 = (kb.d0_2) remoteConfig;
        {
            // Nothing happens unless _this.g.b() is true and remoteConfig1.h.a() is non-null.
            if (!_this.g.b() || remoteConfig1.h.a() == null)
                return;

            boolean isInitialized;
            // The flag is read under the object's lock so it sees writes made while holding that
            // same lock.
            synchronized (remoteConfig1) {
                isInitialized = remoteConfig1.g;
            }
            if (!isInitialized)
                remoteConfig1.g(0L);
        }
    }
}
