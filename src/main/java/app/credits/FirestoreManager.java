/*
 * Handles Firestore reads and writes for credits, settings, in-app packages, art styles, prompts
 * and purchases through one lazily created shared instance. Each read starts an asynchronous query
 * and attaches a listener built from the caller's StringCallback and a kind number, which later
 * delivers JSON or null. Writes build a model and set or add it, then either log the outcome or
 * report the written model's JSON back. No method blocks, and results arrive only through
 * callbacks or logs.
 */
package app.credits;

import android.content.Context;
import android.util.Log;

import app.callbacks.CallbackAdapter;

import com.dralador.basegpt.model.Prompt;
import com.dralador.basegpt.model.Purchase;
import com.dralador.basegpt.model.RemoteConfigModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;


@SuppressWarnings({ "rawtypes", "unchecked" })
public final class FirestoreManager
{
    // Created on the first getInstance call and reused by later calls.
    public static FirestoreManager instance;

    public static FirestoreManager getInstance()
    {
        if (instance == null)
            instance = new FirestoreManager();

        return instance;
    }

    // Filters on the userEmail field rather than fetching by document id, so zero, one or several
    // documents can match; TaskHandler with kind 2 receives the whole query result.
    public final void fetchUserCredits(String email, StringCallback callback)
    {
        FirebaseFirestore db;
        Query query;
        FieldPath field_path;

        db = FirebaseFirestore.getInstance();
        query = db.collection("UserCredits");
        field_path = FieldPath.of("userEmail");
        query = query.whereEqualTo(field_path, email);

        query.get().addOnCompleteListener(new TaskHandler(callback, 2));
    }

    // Reads every document in CreditSettings, and ActionCallback with kind 0 handles the result.
    public final void fetchCreditSettings(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        Task task;

        db = FirebaseFirestore.getInstance();
        collection = db.collection("CreditSettings");
        task = collection.get();
        task.addOnCompleteListener(new ActionCallback(callback, 0));
    }

    public final void fetchInappPackages(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;

        db = FirebaseFirestore.getInstance();
        collection = db.collection("InappPackages");
        // Sorting on id gives the packages a stable ascending order; Firestore's orderBy leaves
        // out documents that have no id field.
        collection.orderBy("id", Query.Direction.ASCENDING).get().addOnCompleteListener(new CallbackAdapter(callback, 2));
    }

    public final void fetchArtStyles(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        Task task;

        db = FirebaseFirestore.getInstance();
        collection = db.collection("ArtStyles");
        task = collection.get();
        // DataCallbackAdapter with kind 1 turns the documents into a JSON list of ArtStyle
        // objects, or null on failure.
        task.addOnCompleteListener(new DataCallbackAdapter(callback, 1));
    }

    public final void saveTalkGptPrompt(Context context, String text, String translatedText, String language)
    {
        FirebaseFirestore db;
        String imei;
        Prompt prompt;

        try
        {
            db = FirebaseFirestore.getInstance();
            prompt = new Prompt();
            // If anything in this block throws, including AppUtils.getImei, the catch below only
            // prints it and nothing is written.
            imei = AppUtils.getImei(context);

            prompt.deviceId = imei;
            prompt.date = new Date();
            prompt.text = text;
            prompt.translatedText = translatedText;
            prompt.language = language;

            // add creates a new document with a generated id on every call, so repeated prompts
            // are stored separately; the caller receives no result, and failures are only logged.
            db.collection("TalkGPTPrompts").add(prompt).addOnSuccessListener(new OnSuccessListener()
            {
                @Override
                public final void onSuccess(Object ig)
                {
                    Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                }
            }).addOnFailureListener(new OnFailureListener()
            {
                @Override
                public final void onFailure(Exception ig)
                {
                    Log.e("FirestoreManager", "Error writing document", ig);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void saveUserCredits(UserCreditsModel userCredits, StringCallback callback)
    {
        FirebaseFirestore db;
        Task result;

        db = FirebaseFirestore.getInstance();
        // The document id is the user's email, and set without merge replaces that user's whole
        // document.
        result = db.collection("UserCredits").document(userCredits.userEmail).set(userCredits);
        result = result.addOnSuccessListener(new OnSuccessListener()
        {
            @Override
            public final void onSuccess(Object ig)
            {
                Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                // Reports the JSON of the object the caller passed in, not a fresh read from
                // Firestore; on failure the callback gets null instead.
                callback.onResult(new Gson().toJson(userCredits));
            }
        });

        result.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public final void onFailure(Exception ig)
            {
                Log.e("FirestoreManager", "Error writing document", ig);
                callback.onResult(null);
            }
        });
    }

    public final void savePurchase(Context context, String google_response, String price)
    {
        FirebaseFirestore db;
        Purchase purchase;
        String imei;
        Task result;

        try
        {
            db = FirebaseFirestore.getInstance();
            // The Purchase starts from the caller's JSON, and the four assignments below override
            // any same-named fields it contained.
            purchase = new Gson().fromJson(google_response, Purchase.class);
            imei = AppUtils.getImei(context);
            purchase.purchaseDate = new Date();
            purchase.userEmail = AppUtils.getUserEmail(context);
            purchase.userId = imei;
            purchase.price = price;

            // For example, a package name containing texttoimage writes to TextToImageSubs, and
            // any other name writes to GptSubs.
            final String collection = context.getPackageName().contains("texttoimage") ? "TextToImageSubs" : "GptSubs";

            // Keyed by the value from AppUtils.getImei and written with merge, so a later purchase
            // updates fields of the existing document and keeps fields it does not set.
            result = db.collection(collection).document(imei).set(purchase, SetOptions.merge());
            result = result.addOnSuccessListener(new OnSuccessListener()
            {
                @Override
                public final void onSuccess(Object ig)
                {
                    Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                }
            });
            result.addOnFailureListener(new OnFailureListener()
            {
                @Override
                public final void onFailure(Exception ig)
                {
                    Log.e("FirestoreManager", "Error updating document", ig);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Builds the fallback limits locally with no Firestore call; this yields one JSON object with
    // maxImagePrompt 2, maxDailyTextPrompt 7, maxDailyTextPromptPro 50 and maxDailyImagePromptPro
    // 35, and other RemoteConfigModel fields keep their defaults.
    public final String getDefaultConfigJson()
    {
        final RemoteConfigModel default_config;

        default_config = new RemoteConfigModel();
        default_config.maxImagePrompt = 2;
        default_config.maxDailyTextPrompt = 7;
        default_config.maxDailyTextPromptPro = 50;
        default_config.maxDailyImagePromptPro = 35;

        return new Gson().toJson(default_config);
    }
}
