/*
 * Writes prompts, users and purchases to Cloud Firestore through a lazily created static instance.
 * Each method builds a model object, starts an asynchronous write and attaches logging listeners,
 * so it returns before the write completes. Exceptions thrown while setting up a write are
 * printed; failures of the write itself go to the failure listeners.
 */
package app.chat.web;

import android.content.Context;
import android.os.Build;

import com.dralador.basegpt.model.Prompt;
import com.dralador.basegpt.model.Purchase;
import com.dralador.basegpt.model.User;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Locale;

public final class FirestoreManager {
    public static FirestoreManager instance;

    public static FirestoreManager getInstance() {
        if (instance == null) {
            instance = new FirestoreManager();
        }
        return instance;
    }

    public void savePrompt(Context context, String text, String translatedText, String language) {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Prompt prompt = new Prompt();
            prompt.deviceId = AppUtils.getDeviceId(context);
            prompt.date = new Date();
            prompt.text = text;
            prompt.translatedText = translatedText;
            prompt.language = language;

            // add gives every prompt a new generated document id, so repeated prompts are stored
            // as separate documents.
            db.collection("GptPrompts").add(prompt).addOnSuccessListener(new PromptSuccessListener())
                    .addOnFailureListener(new WriteErrorListener());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveUser(Context context) {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            final User user =new User();
            user.createDate = new Date();
            user.deviceId = AppUtils.getDeviceId(context);
            // Language and country are read at save time, from the default locale and from
            // AppUtils.getCountryCode.
            user.language = Locale.getDefault().getLanguage();
            user.country_code = AppUtils.getCountryCode(context);
            user.lastDateActive = new Date();
            user.app_version = "2.2";
            user.deviceType = Build.MODEL;

            // The document id is the device id, so set replaces that device's earlier user record.
            // On success, UserSavedListener marks the user as saved.
            db.collection("GptUsers").document(user.deviceId).set(user).addOnSuccessListener(new UserSavedListener(context))
                    .addOnFailureListener(new AddUserErrorListener());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * purchaseString is converted to a Purchase by Gson and stored under the device id; a parse
     * failure is printed and nothing is written.
     */
    public void savePurchase(Context context, String purchaseString) {
        try {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Gson jsonMapper = new Gson();
            Purchase purchase = jsonMapper.fromJson(purchaseString, Purchase.class);

            // Like the user record, there is one purchase document per device id, and each save
            // replaces it.
            db.collection("GptSubs").document(AppUtils.getDeviceId(context))
                    .set(purchase).addOnSuccessListener(new PurchaseSuccessListener())
                    .addOnFailureListener(new PurchaseErrorListener());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
