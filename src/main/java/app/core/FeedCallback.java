package app.core;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.chat.ChatScreen;
import app.chat.ChatScreenController;
import app.chat.DelayedTask;
import app.chat.TranslateTextTask;
import com.dralador.basegpt.model.FeedModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The owner is cast according to which interface method is invoked, so it must match the callback
 * it is registered for.
 */
public final class FeedCallback implements AdRequestListener, OnCompleteListener, ResultCallback, k5.z_2.a_2, Continuation {
    public final Object owner;

    public FeedCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextReceived(String errorMessage) {
        CreditsManager creditsManager = (CreditsManager) owner;
        creditsManager.updateCreditsView();
    }

    @Override
    public final void onResult(String inputData,String inputMimeType) {
        ChatScreenController controller = (ChatScreenController) owner;
        Objects.requireNonNull(controller);

        // Null, empty, or the literal "error" all count as failure and post DelayedTask to the
        // main thread.
        if (inputData == null || inputData.equals("") || inputData.equals("error")) {
            new Handler(Looper.getMainLooper()).post(new DelayedTask(controller, 0));
        } else {
            // The image count grows only on success, for example from 4 to 5. Read and write are
            // not atomic.
            int imageCount = AppUtils.getInt2(controller.activity, "imageCount", 0);
            imageCount++;
            AppUtils.setInt(controller.activity, "imageCount", imageCount);
            // The posted task runs after this method returns, so isGenerating and the image button
            // are updated before translation starts.
            new Handler(Looper.getMainLooper()).post(new TranslateTextTask(controller, inputData, inputMimeType, 0));
            controller.isGenerating = false;
            ChatScreen.getInstance().showImageButton();
        }
    }



    @Override
    public final void g(Task task) {
        AdRequestListener adRequestListener = (AdRequestListener) this.owner;
        if (task.r()) {
            List<FeedModel> list = new ArrayList<>();
            fa.p querySnapshot = (fa.p) task.n();
            for (fa.o_2 document : querySnapshot) {
                FeedModel feed = (FeedModel) document.c(FeedModel.class);
                list.add(feed);
            }
            String str = new tb.h_2().g(list);
            adRequestListener.onTextReceived(str);
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.m());
            adRequestListener.onTextReceived(null);
        }
    }

    @Override
    public final Object f(Task task) {
        try {
            nb.r_2 event = (nb.r_2) this.owner;
            Objects.requireNonNull(event);
            Bundle consumeResult = (Bundle) task.o(IOException.class);
            if (consumeResult == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            // Lookup order is "registration_id", then "unregistered", then "error". The first
            // non-null of the first two is returned.
            String resultSig = consumeResult.getString("registration_id");
            if (resultSig == null) {
                resultSig = consumeResult.getString("unregistered");
                if (resultSig == null) {
                    String error = consumeResult.getString("error");
                    // "RST" maps to INSTANCE_ID_RESET, and any other error text becomes the
                    // message. A bundle with none of the three keys fails as
                    // SERVICE_NOT_AVAILABLE.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: " + consumeResult, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }

            return resultSig;
        } catch (Throwable throwable) {
            // Rethrows through wrap so checked exceptions such as IOException leave unchanged,
            // although f declares none.
            throw wrap(throwable);
        }
    }


    @Override
    public final Object a(Object dualSourceBlend) {
        k5.z_2 perAppManager = (k5.z_2) this.owner;
        Cursor onContentNotReceived = (Cursor) dualSourceBlend;
        a5.b_2 eventStoreLogger = k5.z_2.f;
        Objects.requireNonNull(perAppManager);
        // Column 0 is read as an int id and column 1 as a package name. Every row is reported as
        // MAX_RETRIES_REACHED.
        while (onContentNotReceived.moveToNext()) {
            int targetId = onContentNotReceived.getInt(0);
            String packageName = onContentNotReceived.getString(1);
            perAppManager.b(targetId, g5.c_2.a_2.MAX_RETRIES_REACHED, packageName);
        }
        return null;
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException wrap(Throwable t) throws T {
        throw (T) t;
    }

}
