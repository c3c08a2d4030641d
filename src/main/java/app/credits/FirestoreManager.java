package app.credits;

import android.content.Context;
import android.util.Log;

import app.callbacks.CallbackAdapter;

import com.dralador.basegpt.model.Prompt;
import com.dralador.basegpt.model.Purchase;
import com.dralador.basegpt.model.RemoteConfigModel;
import com.dralador.basegpt.model.UserCreditsModel;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;


@SuppressWarnings({ "rawtypes", "unchecked" })
public final class FirestoreManager
{
    public static FirestoreManager instance;

    public static FirestoreManager getInstance()
    {
        if (instance == null)
            instance = new FirestoreManager();

        return instance;
    }

    public final void fetchUserCredits(String email, StringCallback callback)
    {
        FirebaseFirestore db;
        Query query;
        ca.g_2 field_path;

        db = FirebaseFirestore.b();
        query = db.a("UserCredits");
        field_path = ca.g_2.a("userEmail");
        query = query.whereEqualTo(field_path, email);

        query.a().c(new TaskHandler(callback, 2));
    }

    public final void fetchCreditSettings(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        i7.i_2 task;

        db = FirebaseFirestore.b();
        collection = db.a("CreditSettings");
        task = collection.a();
        task.c(new ActionCallback(callback, 0));
    }

    public final void fetchInappPackages(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;

        db = FirebaseFirestore.b();
        collection = db.a("InappPackages");
        collection.orderBy("id", Query.Direction.ASCENDING).a().c(new CallbackAdapter(callback, 2));
    }

    public final void fetchArtStyles(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        i7.i_2 task;

        db = FirebaseFirestore.b();
        collection = db.a("ArtStyles");
        task = collection.a();
        task.c(new DataCallbackAdapter(callback, 1));
    }

    public final void saveTalkGptPrompt(Context context, String text, String translatedText, String language)
    {
        FirebaseFirestore db;
        String imei;
        Prompt prompt;

        try
        {
            db = FirebaseFirestore.b();
            prompt = new Prompt();
            imei = AppUtils.getImei(context);

            prompt.deviceId = imei;
            prompt.date = new Date();
            prompt.text = text;
            prompt.translatedText = translatedText;
            prompt.language = language;

            db.a("TalkGPTPrompts").g(prompt).g(new i7.f()
            {
                @Override
                public final void f(Object ig)
                {
                    Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                }
            }).e(new i7.e_2()
            {
                @Override
                public final void n(Exception ig)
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
        i7.i_2 result;

        db = FirebaseFirestore.b();
        result = db.a("UserCredits").h(userCredits.userEmail).b(userCredits);
        result = result.g(new i7.f()
        {
            @Override
            public final void f(Object ig)
            {
                Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                callback.onResult(new qb.h_2().g(userCredits));
            }
        });

        result.e(new i7.e_2()
        {
            @Override
            public final void n(Exception ig)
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
        i7.i_2 result;

        try
        {
            db = FirebaseFirestore.b();
            purchase = new qb.h_2().b(google_response, Purchase.class);
            imei = AppUtils.getImei(context);
            purchase.purchaseDate = new Date();
            purchase.userEmail = AppUtils.getUserEmail(context);
            purchase.userId = imei;
            purchase.price = price;

            final String collection = context.getPackageName().contains("texttoimage") ? "TextToImageSubs" : "GptSubs";

            result = db.a(collection).h(imei).c(purchase, ca.r_2.d);
            result = result.g(new i7.f()
            {
                @Override
                public final void f(Object ig)
                {
                    Log.d("FirestoreManager", "DocumentSnapshot successfully written!");
                }
            });
            result.e(new i7.e_2()
            {
                @Override
                public final void n(Exception ig)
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

    public final String getDefaultConfigJson()
    {
        final RemoteConfigModel default_config;

        default_config = new RemoteConfigModel();
        default_config.maxImagePrompt = 2;
        default_config.maxDailyTextPrompt = 7;
        default_config.maxDailyTextPromptPro = 50;
        default_config.maxDailyImagePromptPro = 35;

        return new qb.h_2().g(default_config);
    }
}
