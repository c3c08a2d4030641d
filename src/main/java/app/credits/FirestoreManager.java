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

import x6.b3_2;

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
        ea.m_2 filter;
        ea.l_2 field_filter;

        db = FirebaseFirestore.b();
        query = db.a("UserCredits");
        field_path = ca.g_2.a("userEmail");
        filter = query.c(new com.google.firebase.firestore.b_2.a_2(field_path, email));
        field_filter = (ea.l_2)filter;

        // Validates the new filter against the existing ones before adding it
        if (!Collections.singletonList(field_filter).isEmpty())
        {
            ea.c0_2 core_query = query.a_5;

            for (ea.l_2 sub_filter : Collections.singletonList(field_filter))
            {
                ea.l_2.a_2 operator = sub_filter.a_5;

                if (sub_filter.g())
                {
                    ha.n_2 existing_inequality = core_query.g();
                    ha.n_2 new_inequality = sub_filter.c;

                    if (existing_inequality != null && !existing_inequality.equals(new_inequality))
                    {
                        throw new IllegalArgumentException(String.format("All where filters with an inequality (notEqualTo, notIn, lessThan, lessThanOrEqualTo, greaterThan, or greaterThanOrEqualTo) must be on the same field. But you have filters on '%s' and '%s'",
                                existing_inequality.h(), new_inequality.h()));
                    }

                    ha.n_2 first_order_by = core_query.d();

                    if (first_order_by != null)
                        query.f(first_order_by, new_inequality);
                }

                List<ea.m_2> existing_filters = core_query.d;
                ea.l_2.a_2 not_equal = ea.l_2.a_2.NOT_EQUAL;
                ea.l_2.a_2 in = ea.l_2.a_2.IN;
                ea.l_2.a_2 array_contains = ea.l_2.a_2.ARRAY_CONTAINS;
                ea.l_2.a_2 array_contains_any = ea.l_2.a_2.ARRAY_CONTAINS_ANY;
                ea.l_2.a_2 not_in = ea.l_2.a_2.NOT_IN;
                int ordinal = operator.ordinal();
                List conflicting;

                // Operators that may not be combined with this one
                if (ordinal != 3)
                {
                    switch (ordinal)
                    {
                        case 6:
                        conflicting = Arrays.asList(new ea.l_2.a_2[] { array_contains, array_contains_any, not_in });
                        break;

                        case 7:
                        conflicting = Arrays.asList(new ea.l_2.a_2[] { array_contains, array_contains_any, in, not_in });
                        break;

                        case 8:
                        conflicting = Arrays.asList(new ea.l_2.a_2[] { array_contains_any, in, not_in });
                        break;

                        case 9:
                        conflicting = Arrays.asList(new ea.l_2.a_2[] { array_contains, array_contains_any, in, not_in, not_equal });
                        break;

                        default:
                        conflicting = new ArrayList<>();
                        break;
                    }
                }
                else
                {
                    conflicting = Arrays.asList(new ea.l_2.a_2[] { not_equal, not_in });
                }

                ea.l_2.a_2 conflict = null;

                search:
                for (ea.m_2 existing : existing_filters)
                {
                    for (ea.l_2 existing_field : existing.d())
                    {
                        if (conflicting.contains(existing_field.a_5))
                        {
                            conflict = existing_field.a_5;
                            break search;
                        }
                    }
                }

                if (conflict != null)
                {
                    if (conflict == operator)
                        throw new IllegalArgumentException("Invalid Query. You cannot use more than one '" + operator.u + "' filter.");

                    throw new IllegalArgumentException("Invalid Query. You cannot use '" + operator.u + "' filters with '" + conflict.u + "' filters.");
                }

                core_query = core_query.c(sub_filter);
            }

            query = new Query(query.a_5.c(filter), query.b);
        }

        query.a().c(new TaskCallbackAdapter(callback, 2));
    }

    public final void fetchCreditSettings(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        i7.i_2 task;

        db = FirebaseFirestore.b();
        collection = db.a("CreditSettings");
        task = collection.a();
        task.c(new SettingsQueryListener(callback, 0));
    }

    public final void fetchInappPackages(StringCallback callback)
    {
        FirebaseFirestore db;
        Query collection;
        ha.n_2 field;
        ea.c0_2 core_query;
        ha.n_2 inequality;
        ea.c0_2 current_query;
        ea.b0 ordering;
        List orderings;
        ArrayList new_orderings;
        ea.c0_2 ordered_query;

        db = FirebaseFirestore.b();
        collection = db.a("InappPackages");
        field = ca.g_2.a("id").a_5;
        core_query = collection.a_5;

        // Orders the packages by "id" after checking that the query allows it
        if (core_query.i != null)
            throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");

        if (core_query.j != null)
            throw new IllegalArgumentException("Invalid query. You must not call Query.endAt() or Query.endBefore() before calling Query.orderBy().");

        inequality = core_query.g();

        if (collection.a_5.d() == null && inequality != null)
            collection.f(field, inequality);

        current_query = collection.a_5;
        ordering = new ea.b0(1, field);
        b3_2.d(!current_query.h(), "No ordering is allowed for document query");

        if (current_query.a_5.isEmpty())
        {
            ha.e_2 inequality_field = current_query.g();

            if (inequality_field != null && !inequality_field.equals(field))
            {
                b3_2.b("First orderBy must match inequality field");
                throw null;
            }
        }

        orderings = current_query.a_5;
        new_orderings = new ArrayList<>(orderings);
        new_orderings.add(ordering);
        ordered_query = new ea.c0_2(current_query.e, current_query.f, current_query.d, new_orderings, current_query.g, current_query.h, current_query.i, current_query.j);

        new Query(ordered_query, collection.b).a().c(new CallbackAdapter(callback, 2));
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
