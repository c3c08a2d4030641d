/*
 * Lets the user choose a speech language and a translation language from two spinners backed by
 * one shared list of locales, plus two translation switches. onCreate builds that list (on API 24
 * and up, from the device's locales and the user's region unless a saved flag asks for the full
 * fixed list), restores saved choices into the spinners and wires the listeners; each spinner
 * selection updates an index field and persists the language code. The Continue button persists
 * both codes again and either moves on to login on first run or just closes when opened from
 * settings. onDestroy reads the saved codes back, writes them to the user's Firestore document and
 * logs an analytics event.
 */
package com.dralador.supergpt.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsController;
import app.ads.FacebookAdManager;
import app.ads.BannerAdManager;
import app.ads.ForwardingLoadCallback;
import app.chat.web.AppUtils;
import app.chat.web.FirestoreManager;
import app.credits.LanguageAdapter;
import app.handlers.LanguageLoadClickListener;
import app.handlers.LanguageToggleListener;
import app.handlers.UniqueLanguageFilter;
import app.ui.callbacks.ToggleListener;

import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.supergpt.R;
import com.dralador.basegpt.model.User;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import callbacks.UpdateFailureListener;

import app.listeners2.SortComparator;

import app.core.DocumentUpdatedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public class LanguageActivity extends AppCompatActivity {
    /**
     * Set from the intent extra; decides whether ads load and whether Continue opens login.
     */
    public boolean fromSettings = false;
    /**
     * Both adapters and every selection callback index into this list, so spinner positions are
     * positions in it.
     */
    public List<Locale> languages;
    public TextView loadMoreView;
    /**
     * Last selected positions; both start at 0, so Continue saves the first entry if no selection
     * event has arrived.
     */
    public int speechLangIndex = 0;
    public int translateLangIndex = 0;

    // Adds locales of the user's country; skips those whose language is already listed.
    public final void addRegionLocales() {
        // Must run only while languages holds a mutable list: the list from buildLocaleList is
        // fixed-size and would throw UnsupportedOperationException on add. A null country code
        // adds nothing.
        String countryCode = AppUtils.getCountryCode(this);
        if (countryCode != null) {
            // This check uses the raw code and is case-sensitive, unlike the match below; it adds
            // iw_IL without checking for a duplicate, and before the loop, so its language counts
            // when the loop checks for duplicates.
            if (countryCode.equals("il")) {
                languages.add(new Locale("iw", "IL"));
            }
            String lowerCase = countryCode.toLowerCase();
            locales:
            for (Locale locale : Locale.getAvailableLocales()) {
                // Matches on the locale's string form, e.g. country "ch" selects "de_CH" and
                // "fr_CH"; the labeled continue skips a locale as soon as any listed locale shares
                // its language, so with English already present "en_CH" is dropped.
                if (locale.toString().toLowerCase().contains("_" + lowerCase)) {
                    for (Locale existing : languages) {
                        if (existing.getLanguage().equals(locale.getLanguage())) {
                            continue locales;
                        }
                    }
                    languages.add(locale);
                }
            }
        }
    }

    /**
     * Returns the fixed languages sorted by SortComparator.localeOrder and hides the load-more
     * link. Arrays.asList gives a fixed-size list backed by the array: sorting in place works but
     * add or remove throws. loadMoreView must be assigned first, which onCreate does before every
     * call.
     */
    public final List<Locale> buildLocaleList() {
    	Locale[] obj = {new Locale("en"), new Locale("es"), new Locale("hi"), new Locale("ar"),new Locale("bn"),new Locale("pt"),new Locale("ru"),new Locale("ja"),new Locale("pa"),new Locale("de"),new Locale("jv"),new Locale("ms"),new Locale("fr"),new Locale("it"),new Locale("ko"),new Locale("ta"),new Locale("te"),new Locale("tr"),new Locale("ur"),new Locale("vi"),new Locale("mr"),new Locale("nl"),new Locale("gu"),new Locale("ml"),new Locale("uk"),new Locale("el"),new Locale("th"),new Locale("pl"),new Locale("hu"),new Locale("kn"),new Locale("ne"),new Locale("ca"),new Locale("da"),new Locale("fi"),new Locale("no"),new Locale("sv"),new Locale("id"),new Locale("cs"),new Locale("ro"),new Locale("bg"),new Locale("sr"),new Locale("sk"),new Locale("sl"),new Locale("et"),new Locale("lv"),new Locale("lt"),new Locale("hr"),new Locale("eu"),new Locale("sw"),new Locale("hy"),new Locale("az"),new Locale("ka"),new Locale("af"),new Locale("sq"),new Locale("be"),new Locale("is"),new Locale("mk"),new Locale("mt"),new Locale("yi"),new Locale("he")};
    	List<Locale> langList = Arrays.asList(obj);
    	Collections.sort(langList, SortComparator.localeOrder);
    	loadMoreView.setVisibility(View.GONE);
    	return  langList;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.activity_language);
        this.fromSettings = getIntent().getBooleanExtra("fromSettings", false);
        // Ads load only when opened from settings and the user is not pro; the banner callback
        // wraps an AdEventListener whose two callbacks do nothing.
        if (this.fromSettings) {
            AdsController adsController = AdsController.getInstance();
            AdEventListener adEventListener = new AdEventListener();
            Objects.requireNonNull(adsController);
            if (!AppUtils.isPro(this)) {
                BannerAdManager bannerAdManager = BannerAdManager.getInstance();
                ForwardingLoadCallback loadCallback = new ForwardingLoadCallback(adEventListener);
                Objects.requireNonNull(bannerAdManager);
                FacebookAdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.ad_view_container), loadCallback);
            }
        }
        Spinner spnSpeech = (Spinner) findViewById(R.id.spnLangSpeech);
        Spinner spnTranslate = (Spinner) findViewById(R.id.spnLangTranslate);
        this.loadMoreView = (TextView) findViewById(R.id.loadMore);
        Switch autoTranslateSwitch = (Switch) findViewById(R.id.switchAutoTranslate);
        Switch translateToEnglishSwitch = (Switch) findViewById(R.id.switchTranslateToEnglish);
        Button btnContinue1 = (Button) findViewById(R.id.btnContinue1);
        // LocaleList needs API 24, so older devices always get the full fixed list.
        if (Build.VERSION.SDK_INT >= 24) {
            // When the saved flag is set, the fixed list replaces the device-based one.
            boolean loadMoreLanguages = getSharedPreferences("loadMoreLanguages", 0).getBoolean("loadMoreLanguages", false);
            if (!loadMoreLanguages) {
                try {
                    // Builds a mutable list: every system locale in preference order, then plain
                    // English, then the region's locales; any exception falls back to the fixed
                    // list.
                    LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
                    this.languages = new ArrayList();
                    for (int i = 0; i < localeList.size(); i++) {
                        this.languages.add(localeList.get(i));
                    }
                    this.languages.add(new Locale("en"));
                    addRegionLocales();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.languages = buildLocaleList();
                }
            } else {
                this.languages = buildLocaleList();
            }
            try {
                // The filter gets a fresh HashSet sized to the list and its result replaces
                // languages; if streaming or filtering throws, the list from above is kept as is.
                HashSet hashSet = new HashSet(this.languages.size());
                List<Locale> oneLangOnly = this.languages.stream().filter(new UniqueLanguageFilter(hashSet)).collect(Collectors.toList());
                this.languages = oneLangOnly;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.languages = buildLocaleList();
        }
        // Each spinner has its own adapter, but both read the same languages list, so a position
        // means the same locale in either.
        LanguageAdapter languageAdapter = new LanguageAdapter(this, this.languages, 1);
        spnSpeech.setAdapter(languageAdapter);
        spnSpeech.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            // Stores the position for the Continue button and persists only the locale's language
            // code at once, e.g. "en" for en_US, without the country.
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LanguageActivity.this.speechLangIndex = position;
                AppUtils.setString(LanguageActivity.this.getApplicationContext(), "speechLang", LanguageActivity.this.languages.get(position).getLanguage());
            }
        });
        spnTranslate.setAdapter(new LanguageAdapter(this, this.languages, 1));
        spnTranslate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LanguageActivity.this.translateLangIndex = position;
                AppUtils.setString(LanguageActivity.this.getApplicationContext(), "translateLang", LanguageActivity.this.languages.get(position).getLanguage());
            }
        });
        // Saved codes default to the device's current language. If several entries share a code
        // the last one wins, e.g. [en_US, fr, en] with "en" selects index 2; with no match the
        // spinner keeps its first item.
        String language = Locale.getDefault().getLanguage();
        String speechLang = getSharedPreferences("speechLang", 0).getString("speechLang", language);
        String language2 = Locale.getDefault().getLanguage();
        String translateLang = getSharedPreferences("translateLang", 0).getString("translateLang", language2);
        for (int i = 0; i < this.languages.size(); i++) {
            if (speechLang.equals(this.languages.get(i).getLanguage())) {
                spnSpeech.setSelection(i);
            }
            if (translateLang.equals(this.languages.get(i).getLanguage())) {
                spnTranslate.setSelection(i);
            }
        }
        btnContinue1.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Saves the codes at the stored indexes again, then on first run opens login with
                // fromIntro and SelectModeActivity's class name as the callback; the activity
                // finishes either way, so back does not return here.
                AppUtils.setString(LanguageActivity.this.getApplicationContext(), "speechLang", LanguageActivity.this.languages.get(LanguageActivity.this.speechLangIndex).getLanguage());
                AppUtils.setString(LanguageActivity.this.getApplicationContext(), "translateLang", LanguageActivity.this.languages.get(LanguageActivity.this.translateLangIndex).getLanguage());
                if (!LanguageActivity.this.fromSettings) {
                    Intent intent = new Intent(LanguageActivity.this, LoginActivity.class);
                    intent.putExtra("fromIntro", true);
                    intent.putExtra("callbackActivity", SelectModeActivity.class.getName());
                    LanguageActivity.this.startActivity(intent);
                }
                LanguageActivity.this.finish();
            }
        });
        // The load-more handler receives both spinners.
        findViewById(R.id.loadMore).setOnClickListener(new LanguageLoadClickListener(this, spnTranslate, spnSpeech));
        boolean autoTranslate = getSharedPreferences("autoTranslate", 0).getBoolean("autoTranslate", false);
        autoTranslateSwitch.setChecked(autoTranslate);
        autoTranslateSwitch.setOnCheckedChangeListener(new ToggleListener(this, 1));
        // Hebrew can appear as the legacy code iw or as he; for either, translateToEnglish is set
        // to true through AppUtils before it is read, and the default on the next line is also
        // true in that case.
        if (translateLang.contains("iw") || translateLang.contains("he")) {
            AppUtils.setBoolean(this, "translateToEnglish", true);
        }
        boolean translateToEnglish = getSharedPreferences("translateToEnglish", 0).getBoolean("translateToEnglish", translateLang.contains("iw") || translateLang.contains("he"));
        translateToEnglishSwitch.setChecked(translateToEnglish);
        translateToEnglishSwitch.setOnCheckedChangeListener(new LanguageToggleListener(this, 0));
    }

    public final void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including when the activity is recreated. The speech code
        // defaults to "en" here but to the device language in onCreate, while the translation code
        // defaults to the device language in both.
        String speechLang = getSharedPreferences("speechLang", 0).getString("speechLang", "en");
        String language = Locale.getDefault().getLanguage();
        String translateLang = getSharedPreferences("translateLang", 0).getString("translateLang", language);
        FirestoreManager instance = FirestoreManager.getInstance();
        Context applicationContext = getApplicationContext();
        Objects.requireNonNull(instance);
        try {
            // Updates only the language and translateLanguage fields of the GptUsers document
            // keyed by the device ID; a Firestore update fails if the document does not exist, and
            // failures go to the failure listener. Exceptions thrown while building the call are
            // printed and the analytics event is still logged.
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            User user = new User();
            user.language = speechLang;
            user.translateLanguage = translateLang;
            firestore.collection("GptUsers").document(AppUtils.getDeviceId(applicationContext)).update("language", speechLang, "translateLanguage", translateLang).addOnSuccessListener(new DocumentUpdatedListener()).addOnFailureListener(new UpdateFailureListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseAnalytics.getInstance(this).logEvent("update_language", null);
    }
}
