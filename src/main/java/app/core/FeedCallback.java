/*
 * Handles two completions. onResult reacts to generated content for a chat controller, and
 * onComplete turns a Firestore feed query into a JSON string for a listener. The single owner
 * field is cast to a controller or to a text listener, depending on which method runs.
 */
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FeedCallback implements OnCompleteListener, ResultCallback {
    public final Object owner;

    public FeedCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String inputData,String inputMimeType) {
        ChatScreenController controller = (ChatScreenController) owner;
        Objects.requireNonNull(controller);

        // An empty string or the literal "error" counts as failure; both tasks are posted to the
        // main looper because UI work must run there.
        if (inputData == null || inputData.equals("") || inputData.equals("error")) {
            new Handler(Looper.getMainLooper()).post(new DelayedTask(controller, 0));
        } else {
            // On success the stored imageCount goes up by one, for example from 4 to 5, before the
            // translation task is posted.
            int imageCount = AppUtils.getInt2(controller.activity, "imageCount", 0);
            imageCount++;
            AppUtils.setInt(controller.activity, "imageCount", imageCount);
            new Handler(Looper.getMainLooper()).post(new TranslateTextTask(controller, inputData, inputMimeType, 0));
            controller.isGenerating = false;
            ChatScreen.getInstance().showImageButton();
        }
    }



    @Override
    public final void onComplete(Task task) {
        TextReceivedListener listener = (TextReceivedListener) this.owner;
        // Each document becomes a FeedModel and the list is serialized with Gson; on failure the
        // listener receives null.
        if (task.isSuccessful()) {
            List<FeedModel> list = new ArrayList<>();
            QuerySnapshot querySnapshot = (QuerySnapshot) task.getResult();
            for (QueryDocumentSnapshot document : querySnapshot) {
                FeedModel feed = document.toObject(FeedModel.class);
                list.add(feed);
            }
            String str = new Gson().toJson(list);
            listener.onTextReceived(str);
        } else {
            Log.e("FirestoreManager", "Error getting documents.", task.getException());
            listener.onTextReceived(null);
        }
    }



}
