/*
 * Turns three kinds of asynchronous callback into app actions by casting the stored target and
 * payload to the types each callback expects. When product details arrive, it builds billing flow
 * parameters for the first product and launches the purchase flow on the payload activity. When a
 * credit settings JSON string arrives, it parses the string into the CreditManager and asks
 * Firestore for the user's credits, with a MainTaskHandler taking over. When article JSON for a
 * shared URL arrives, it trims the text into a SearchResult and posts it to the registered search
 * listener, or it retries or gives up.
 */
package app.credits;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.basegpt.model.CreditSettingsModel;
import com.dralador.basegpt.model.SearchResult;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.ui.callbacks.DispatchRunnable;

import billing.BillingManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;


import search.ResultTask;
import search.SearchScreen;


/**
 * One adapter object serves several callback interfaces. Each callback method reads target and
 * payload as its own pair of types, so an instance must be built with the pair that matches the
 * callback it is handed to.
 */
public final class CallbackAdapter implements StringCallback, ShareActivity.ArticleCallback, ProductDetailsResponseListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Expects target to be a SetupCallback and payload an Activity; an instance built with any
     * other pair fails with a ClassCastException on the first two lines.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        BillingManager.ConnectionListener.SetupCallback _this = (BillingManager.ConnectionListener.SetupCallback) target;
        Activity targetActivity = (Activity) payload;
        {
            // Zero is the billing library's OK response code; any other code returns without
            // launching a flow and without notifying anyone.
            if (billingResult.getResponseCode() == 0) {
                Iterator iterator = list.iterator();
                // Only the first product is used for the billing flow
                if (iterator.hasNext()) {
                    ProductDetails purchase = (ProductDetails) iterator.next();
                    BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder();
                    productParams.setProductDetails(purchase);

                    // The flow receives a list holding exactly one product's parameters, so the
                    // purchase covers a single product.
                    ImmutableList products = ImmutableList.of(productParams.build());

                    BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                    flowParams.setProductDetailsParamsList(products);
                    BillingFlowParams flowParams2 = flowParams.build();

                    // Launch the billing flow
                    _this.this$1.this$0.billingClient.launchBillingFlow(targetActivity, flowParams2);
                }
            }
        }
    }

    /**
     * Argument order is target, payload, kind; TaskHandler's constructor instead takes target,
     * kind.
     */
    public CallbackAdapter(Object target1, Object payload1, int kind) {
        this.kind = kind;
        target = target1;
        payload = payload1;
    }


    /**
     * Expects target to be a CreditManager and payload an ImageGeneratorActivity.
     */
    @Override
    public void onResult(String result) {
        CreditManager _this = (CreditManager) target;
        ImageGeneratorActivity targetActivity = (ImageGeneratorActivity) payload;
        {
            Gson mapper = new Gson();
            // Settings are assigned before the credit fetch is issued, and malformed JSON throws
            // from Gson here because nothing catches it.
            _this.creditSettings = mapper.fromJson(result, CreditSettingsModel.class);
            FirestoreManager.getInstance().fetchUserCredits(_this.userEmail, new MainTaskHandler(_this, targetActivity));
        }
    }

    @Override
    public void onArticle(String str) {
        ShareActivity _this = (ShareActivity) target;
        String url = (String) payload;
        {
            try {
                // Accepts the article only if the URL contains none of the listed host substrings
                // and the response is over 200 characters; a 150-character response goes to the
                // retry branch.
                boolean condition = !url.contains("youtube") && !url.contains("youtu.be") && !url.contains("facebook") && !url.contains("twitter") && !url.contains("instagram") && !url.contains("play.google") && str.length() > 200;
                if (condition) {
                    Gson mapper = new Gson();
                    Article article = mapper.fromJson(str, Article.class);
                    String content = article.content;
                    // Caps content at maxTextLengthSearch; with a limit of 3000, an 8000-character
                    // body keeps its first 3000 characters.
                    int limit = ShareActivity.maxTextLengthSearch;
                    if (content.length() > limit)
                        content = content.substring(0, limit);
                    article.content = content;

                    SearchResult searchResult = new SearchResult();
                    searchResult.content = article.content;
                    searchResult.title = article.title;
                    searchResult.url = url;
                    searchResult.lang = article.lang;

                    // Creates the registry lazily so reading its listener cannot fail on a null
                    // instance; a null listener still drops the result, but the activity finishes
                    // anyway.
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry();
                    }
                    ListenerRegistry.RegistryListener listener = ListenerRegistry.instance.listener;
                    if (listener != null) {
                        // Assumes whatever listener is registered is a
                        // SearchScreen.ResultListener.
                        SearchScreen.ResultListener resultListener = (SearchScreen.ResultListener) listener;
                        Handler handler = new Handler(Looper.getMainLooper());
                        ResultCallback callback = resultListener.callback;
                        // Delivers the result on the main looper 1.5 seconds later, independent of
                        // this activity, which finishes right after.
                        handler.postDelayed(new ResultTask(resultListener, searchResult, callback, 0), 1500L);
                    }

                    _this.finish();
                } else {
                    // Retries while keywords remain; with 3 keywords and retryCount 3, it finishes
                    // and shows the toast instead.
                    if (_this.keywords.length > _this.retryCount) {
                        _this.runOnUiThread(new DispatchRunnable(_this, 0));
                    } else {
                        _this.finish();
                        Toast.makeText(_this, "No readable text found", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                _this.showError();
            }
        }
    }
}
