/*
 * Turns a JSON list of credit packages into rows of a RecyclerView and then asks Google Play
 * Billing for their product details. onResult parses the text with Gson, gives the list to the
 * SkuAdapter and attaches the adapter, then collects each package's sku. Those skus are sent as
 * one asynchronous product-details query whose result goes to a CreditPricesListener, so prices
 * arrive after the rows are already shown.
 */
package app.credits;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dralador.basegpt.model.InappPackagesModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.store.SkuAdapter;
import billing.BillingCallback;
import billing.BillingManager;
import listeners.CreditPricesListener;

public final class InappPackagesLoader implements StringCallback {
    public final SkuAdapter adapter;
    public final RecyclerView recyclerView;

    public InappPackagesLoader(SkuAdapter adapter, RecyclerView recyclerView, Activity context) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResult(String s) {
        // Если ответ пришёл
        if (s != null && !s.isEmpty()) {
            // Парсим данные
            ArrayList<InappPackagesModel> models;
            models = (ArrayList<InappPackagesModel>) new Gson().fromJson(s, new InappPackagesTypeToken().getType());

            // Отображаем полученные данные
            adapter.items = models;
            adapter.refresh();
            recyclerView.setAdapter(adapter);

            ArrayList<String> arrayList = new ArrayList<>();
            // The ids keep the order of the JSON array; a two-element array yields two ids and two
            // Product entries below.
            for(InappPackagesModel model: models) arrayList.add(model.sku);

            // Получаем цены на пакеты из Google Play
            BillingManager billingManager = BillingManager.getInstance();
            BillingCallback callback = new BillingCallback() { };
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (String sku : arrayList) {
                // Каждый пакет запрашивается как покупка типа "inapp"
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(sku);
                productBuilder.setProductType("inapp");
                products.add(productBuilder.build());
            }
            BillingClient billingClient = billingManager.billingClient;
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(products);
            // The query result is delivered later to the listener, and this method returns at
            // once.
            billingClient.queryProductDetailsAsync(paramsBuilder.build(), new CreditPricesListener(callback, 3));
        }
    }
}
