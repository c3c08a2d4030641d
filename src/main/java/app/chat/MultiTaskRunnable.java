/*
 * Runs one of five jobs chosen by the mode, with target and argument cast to whatever that mode
 * expects. A wrong pairing fails with a ClassCastException at run time. Mode 0 appends a
 * prompt/response entry to the stored history. Mode 1 reloads the chat web page and schedules a
 * follow-up. Mode 2 shows the translation panel with an optional banner ad and sets the title.
 * Mode 3 removes a listener from a keyed registry and tears down the entry when it was the last
 * one. Other modes pass the argument to the target's b method.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.dralador.basegpt.model.History;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;
import com.google.android.gms.ads.AdView;

import ic.c1_2;
import ic.n0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.ads.AdMobBannerListener;
import app.ads.AdMobBannerLoader;
import app.ads.AdsController;
import app.ads.LoadForwarder;
import app.chat.web.ChatWindowManager;
import app.credits.AppUtils;
import app.handlers.TranslationAdListener;
import x6.b3_2;

public final class MultiTaskRunnable implements Runnable {
   /**
    * The object acted on, for example a ChatScreen in mode 0 or a MainActivity in mode 2.
    */
   public final Object target;
   public final Object argument;
    public final int mode;

    @Override
    public final void run() {
        int i = mode;
        Object obj = target;
        
        switch (i) {
            // The prompt comes from the screen's last recognized text and the response from the
            // argument, stamped with the current time.
            case 0:
                ChatScreen chatScreen = (ChatScreen) obj;
                String str = (String) argument;
                Objects.requireNonNull(chatScreen);
                History history = new History();
                history.prompt = chatScreen.lastRecognizedText;
                history.response = str;
                history.date = new Date().toString();
                Activity activity = chatScreen.activity;
                
                List<History> history2Json = AppUtils.getHistory(activity);
                
                // The loaded history is cast to ArrayList so it can be appended to. The whole list
                // is then written back under "history", so every call rewrites all entries.
                ArrayList arrayList = (ArrayList) history2Json;
                
                arrayList.add(history);
        
                AppUtils.putString(activity, "history", new qb.h_2().g(history2Json));
                return;
            case 1:
                ChatWindowManager chatWindowManager = (ChatWindowManager) obj;
                Activity activity2 = (Activity) argument;
                // The busy toast appears only on the first attempt, when retryCount is 0, so
                // retries do not repeat it.
                if (chatWindowManager.retryCount == 0) {
                    Toast.makeText(activity2, "ChatGPT is busy. We are trying to connect you. Please wait...", Toast.LENGTH_LONG).show();
                }
                WebView webView = chatWindowManager.popupParentWebView;
                // With no popup parent web view, nothing is reloaded, hidden or scheduled.
                if (webView != null) {
                
                    webView.loadUrl("https://chat.openai.com/chat");
                   
                    View view = chatWindowManager.customView;
       
                    if (view != null) {
 
                        view.setVisibility(8);
                    }
                    // A c0.a_2 in mode 2 is posted 2.5 seconds after the reload, on a Handler for
                    // the current thread's looper.
                    new Handler().postDelayed(new c0.a_2(chatWindowManager, 2), 2500L);
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj;
                String str2 = (String) argument;
                final View view2 = mainActivity.translateLayout;
               
                // Setup only happens when the panel is GONE. If the panel is already visible, only
                // the title is updated.
                if (view2.getVisibility() == 8) {
                    String language = Locale.getDefault().getLanguage();
                    
                    // The language comes from the "translateLang" preferences file, falling back
                    // to the device language. For example, "fr" displays as French in an English
                    // locale.
                    String string = mainActivity.getSharedPreferences("translateLang", 0).getString("translateLang", language);
                    
                    mainActivity.translatedLanguageText.setText(new Locale(string).getDisplayLanguage());
                 
                    mainActivity.translateLayout.setVisibility(View.VISIBLE);
                  
                    // Alpha is reset to 0 before the 300 ms fade-in, so the panel always fades in
                    // from fully transparent.
                    mainActivity.translateLayout.setAlpha(0.0f);
                    
                    mainActivity.translateLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).setListener(null);
                    
                    AdsController adsController = AdsController.getInstance();
               
                    TranslationAdListener translationAdListener = new TranslationAdListener(mainActivity);
                    Objects.requireNonNull(adsController);
                    // A banner is requested only when the app is not marked purchased. The ad
                    // events reach TranslationAdListener through a LoadForwarder inside an
                    // AdMobBannerListener, which is stored on the shared loader.
                    if (!app.chat.web.AppUtils.isPurchased(mainActivity)) {
                        AdMobBannerLoader adMobBannerLoader = AdMobBannerLoader.getInstance();
                        
                        LoadForwarder loadForwarder = new LoadForwarder(translationAdListener);
                    
                        Objects.requireNonNull(adMobBannerLoader);
                    
                        AdView adView = (AdView) mainActivity.findViewById(R.id.adView_translation);
                      
                        c5.f.a_2 requestBuilder = new c5.f.a_2();
                    
                        c5.f request = new c5.f(requestBuilder);
                        adMobBannerLoader.listener = new AdMobBannerListener(adMobBannerLoader, loadForwarder);
                        adView.setAdListener(adMobBannerLoader.listener);
                        // A request built from a fresh c5.f.a_2 builder is passed to the ad view's
                        // a method, and the view is then made visible.
                        adView.a(request);
                        adView.setVisibility(0);
                    }
                }
                // The title is set on every run, whether or not the panel was just shown.
                mainActivity.titleText.setText(str2);
                return;
            case 3:
                ea.q_2 listenerOwner = (ea.q_2) obj;
                ea.d0_2 listener = (ea.d0_2) argument;
                ea.k_2 manager = listenerOwner.h;
                Objects.requireNonNull(manager);
                ea.c0_2 key = listener.a;
               
                // Registered listeners are grouped per key in manager.b. Removing one that is not
                // registered leaves empty false, so no teardown happens.
                ea.k_2.b_2 entry = (ea.k_2.b_2) manager.b.get(key);
                boolean empty = false;
                if (entry != null) {
                    entry.a.remove(listener);
                    empty = entry.a.isEmpty();
                }
                // Teardown runs only when the removed listener was the last for its key. The key
                // is then dropped from manager.b and from the engine's c map.
                if (empty) {
                    manager.b.remove(key);
                    ea.g0_2 engine = manager.a;
                    engine.g("stopListening");
                    ea.e0_2 info = (ea.e0_2) engine.c.get(key);
                    b3_2.d(info != null, "Trying to stop listening to a query not found");
                    engine.c.remove(key);
                    // info is read after b3_2.d is given the null check. A key also holds a target
                    // id whose key list in engine.d is shrunk.
                    int targetId = info.b;
                    List list = (List) engine.d.get(targetId);
                    list.remove(key);
             
                    // The target is released only when no other key still uses it. A shared target
                    // id keeps its store entry until its last key is removed.
                    if (list.isEmpty()) {
                    
                        ga.o_2 store = engine.a;
                        store.a.N("Release target", new e0.h_2(store, targetId, 1));
                      
                        engine.b.k(targetId);
                        engine.l(targetId, c1_2.e);
                    }
                }
                return;
            default:
                ((ka.o_2) obj).b((n0_2) argument);
        }
    }

    public MultiTaskRunnable(Object obj, Object obj2, int i) {
     
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }
}
