/*
 * A lazily created singleton with two independent Firestore operations. log builds a Prompt from
 * the device id, the current time, the text, its translation and the language, and adds it as a
 * new document in GptPrompts; the outcome goes only to the log. fetchArtStyles reads every
 * ArtStyles document, maps each to an ArtStyle and hands the whole list to the listener as one
 * JSON array string, or null on failure. Both methods return at once, and their results arrive
 * later through Task listeners.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import app.credits.StringCallback;

import com.dralador.basegpt.model.ArtStyles;
import com.dralador.basegpt.model.Prompt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/* Firestore reads and writes of the assistant: prompts and art styles. */
public final class FirestoreLogger {
    public static FirestoreLogger instance;

    public static FirestoreLogger getInstance() {
        if (instance == null) {
            instance = new FirestoreLogger();
        }
        return instance;
    }

    public final void log(Context context, String text, String translatedText, String language) {
        // The try covers only building and submitting the write. A write that fails later is
        // reported to the failure listener, not to this catch.
        try {
            Prompt prompt = new Prompt();
            prompt.deviceId = AppUtils.getDeviceId(context);
            prompt.date = new Date();
            prompt.text = text;
            prompt.translatedText = translatedText;
            prompt.language = language;
            // add creates a new document with a generated id every time, so sending the same text
            // twice makes two separate documents.
            FirebaseFirestore.getInstance().collection("GptPrompts").add(prompt).addOnSuccessListener(new OnSuccessListener() {
                @Override
                public final void onSuccess(Object obj) {
                    Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception e) {
                    Log.e("FirestoreManager", "Error writing document", e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchArtStyles(StringCallback listener) {
        FirebaseFirestore.getInstance().collection("ArtStyles").get().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                if (task.isSuccessful()) {
                    List<ArtStyles.ArtStyle> styles = new ArrayList<>();
                    for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                        // toObject maps document fields onto ArtStyle by name, and the list keeps
                        // the order in which the query returns the documents.
                        styles.add(document.toObject(ArtStyles.ArtStyle.class));
                    }
                    // An empty collection gives "[]" rather than null, so the listener can take
                    // null alone to mean a failed read.
                    listener.onResult(new Gson().toJson(styles));
                } else {
                    Log.e("FirestoreManager", "Error getting documents.", task.getException());
                    listener.onResult(null);
                }
            }
        });
    }
}
