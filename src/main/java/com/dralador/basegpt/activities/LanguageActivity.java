/*
 * Language settings screen with two spinners that share one list of Locale objects; picking an
 * entry stores its language code as the speech language or the translation language. onCreate
 * builds the list, either from the device's configured locales plus locales tied to the user's
 * country or from a fixed sorted list. It then passes the list through UniqueLanguageFilter and
 * preselects the saved codes. onDestroy sends the saved codes to the user's GptUsers document in
 * Firestore and logs an analytics event.
 */
package com.dralador.basegpt.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.callbacks.LoadMoreClickListener;
import app.credits.AppUtils;
import app.credits.LanguageAdapter;
import app.ui.callbacks.AutoSpeechToggleListener;
import app.listeners2.SortComparator;
import app.ui.callbacks.TranslateToEnglishListener;
import app.handlers.UniqueLanguageFilter;

import com.dralador.basegpt.model.User;
import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import app.core.DocumentUpdatedListener;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import callbacks.UpdateFailureListener;

import text.SpannableHelper;

import ads.AdCallback;
import ads.SilentFailureAdCallback;
import ads.AdManager;

public class LanguageActivity extends BaseActivity {
    /**
     * Both spinner listeners index this list by position, so entry i is the locale shown at
     * spinner position i.
     */
    public List<Locale> languages;
    public TextView loadMoreText;
    public boolean fromSettings = false;

    public final List<Locale> createLanguageList() {
        // Arrays.asList gives a fixed-size list of 60 locales, so adding to it throws
        // UnsupportedOperationException; addMatchingLocales runs only on the ArrayList branch of
        // onCreate. The load-more link is hidden whenever this list is used, so loadMoreText must
        // be assigned first.
        var locales = Arrays.asList(new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""),
                new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""),
                new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""),
                new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""),
                new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""),
                new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""), new Locale(""));

        Collections.sort(locales, SortComparator.localeOrder);
        loadMoreText.setVisibility(View.GONE);
        return locales;
    }

    public final void addMatchingLocales() {
        // When getCountryCode returns null, the list is left unchanged.
        var userCountry = AppUtils.getCountryCode(this);
        if (userCountry != null) {
            if (userCountry.equals("")) {
                languages.add(new Locale("", ""));
            }
            locales:
            for (var locale : Locale.getAvailableLocales()) {
                // A locale matches when its lower-cased toString contains an underscore followed
                // by the lower-cased country, so for CH de_CH and fr_CH match. A match is skipped
                // when an entry already in the list, including one added earlier in this loop, has
                // the same language code, so de_CH is left out when de_DE is present.
                if (locale.toString().toLowerCase().contains(SpannableHelper.newBuilder("_").append(userCountry.toLowerCase()).toString())) {
                    for (var existing : languages) {
                        if (existing.getLanguage().equals(locale.getLanguage())) {
                            continue locales;
                        }
                    }
                    languages.add(locale);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);

        // This one extra decides whether a banner loads and whether Continue opens LoginActivity.
        fromSettings = getIntent().getBooleanExtra("fromSettings", false);
        if (fromSettings) {
            AdCallback adCallback = new AdCallback() {
                @Override
                public final void onSuccess() {
                }

                @Override
                public final void onFailure() {
                }
            };
            // Both ad callback methods are empty, so load results are ignored; the banner goes
            // into ad_view_container only for users who are not ad-free.
            if (!AppUtils.isAdFree(this)) {
                SilentFailureAdCallback bannerListener = new SilentFailureAdCallback(adCallback);
                AdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.ad_view_container), bannerListener);
            }
        }

        var spnSpeech = (Spinner) findViewById(R.id.spnLangSpeech);
        var spnTranslateLang = (Spinner) findViewById(R.id.spnLangTranslate);
        loadMoreText = (TextView) findViewById(R.id.loadMore);
        var switchAutoTranslate = (Switch) findViewById(R.id.switchAutoTranslate);
        var translateToEnglish = (Switch) findViewById(R.id.switchTranslateToEnglish);
        var btnContinue = (Button) findViewById(R.id.btnContinue1);
        // Configuration.getLocales needs API 24, so older devices, or devices where the
        // loadMoreLanguages pref is true, use the fixed list. An exception while reading system
        // locales also falls back to the fixed list, replacing whatever was collected.
        if (Build.VERSION.SDK_INT >= 24 && !getSharedPreferences("loadMoreLanguages", 0).getBoolean("loadMoreLanguages", false)) {
            try {
                var localeList = Resources.getSystem().getConfiguration().getLocales();
                languages = new ArrayList<>();
                for (var i = 0; i < localeList.size(); i++) {
                    languages.add(localeList.get(i));
                }
                languages.add(new Locale(""));
                addMatchingLocales();
            } catch (Exception e) {
                e.printStackTrace();
                languages = createLanguageList();
            }
        } else {
            languages = createLanguageList();
        }
        try {
            // The filter uses streams and runs only from API 24, so older devices keep the list as
            // built. languages is replaced only after collect succeeds, so an exception leaves the
            // earlier list in place.
            if (Build.VERSION.SDK_INT >= 24) {

                Set<String> knownNames = new HashSet<>(languages.size());
                languages = languages.stream()
                        .filter(new UniqueLanguageFilter(knownNames))
                        .collect(Collectors.toList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each listener stores the bare language code of languages.get(pos), under speechLang or
        // translateLang.
        var dataAdapter = new LanguageAdapter(this, languages, 0);
        spnSpeech.setAdapter(dataAdapter);

        spnSpeech.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                AppUtils.putString(getApplicationContext(), "speechLang", languages.get(pos).getLanguage());

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spnTranslateLang.setAdapter(new LanguageAdapter(this, languages, 0));
        spnTranslateLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

                AppUtils.putString(getApplicationContext(), "translateLang", languages.get(pos).getLanguage());

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Saved codes default to the device language. Every match calls setSelection, so the last
        // match wins: with en_US, de_DE, en_GB and en saved, index 2 is selected.
        var currentLang = Locale.getDefault().getLanguage();
        var selectedLang = getSharedPreferences("speechLang", 0).getString("speechLang", currentLang);
        var translateCurrentLang = Locale.getDefault().getLanguage();
        var selectedTranslateLang = getSharedPreferences("translateLang", 0).getString("translateLang", translateCurrentLang);
        for (var j = 0; j < languages.size(); j++) {
            if (selectedLang.equals(languages.get(j).getLanguage())) {
                spnSpeech.setSelection(j);
            }
            if (selectedTranslateLang.equals(languages.get(j).getLanguage())) {
                spnTranslateLang.setSelection(j);
            }
        }
        btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish does not end this method, so LoginActivity still starts, with fromIntro
                // set, when the screen was not opened from settings.
                finish();
                if (!fromSettings) {
                    startActivity(new Intent(LanguageActivity.this, LoginActivity.class).putExtra("fromIntro", true));
                }
            }
        });
        findViewById(R.id.loadMore).setOnClickListener(new LoadMoreClickListener(this, spnTranslateLang, spnSpeech));
        switchAutoTranslate.setChecked(getSharedPreferences("autoTranslate", 0).getBoolean("autoTranslate", false));
        switchAutoTranslate.setOnCheckedChangeListener(new AutoSpeechToggleListener(this, 0));
        var translateEnglish = selectedTranslateLang.contains("") || selectedTranslateLang.contains("");
        // When translateEnglish holds it is stored as true; it is also the switch default when the
        // translateToEnglish prefs have no value.
        if (translateEnglish) AppUtils.putBoolean(this, "translateToEnglish", true);
        translateToEnglish.setChecked(getSharedPreferences("translateToEnglish", 0).getBoolean("translateToEnglish", translateEnglish));
        translateToEnglish.setOnCheckedChangeListener(new TranslateToEnglishListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String lang = getSharedPreferences("speechLang", 0).getString("speechLang", "");
        String tranLang = Locale.getDefault().getLanguage();
        // The translation code falls back to the device language when none was saved.
        String selectedLang = getSharedPreferences("translateLang", 0).getString("translateLang", tranLang);
        Context applicationContext = getApplicationContext();
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            User user = new User();
            user.language = lang;
            user.translateLanguage = selectedLang;
            // update changes only these two fields of an existing document named by the user id; a
            // Firestore failure goes to UpdateFailureListener, and an exception thrown while
            // setting up the call is printed.
            firestore.collection("GptUsers").document(AppUtils.getUserId(applicationContext))
                    .update("language", lang, "translateLanguage", selectedLang)
                    .addOnFailureListener(new UpdateFailureListener())
                    .addOnSuccessListener(new DocumentUpdatedListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged whether or not the update was set up.
        FirebaseAnalytics.getInstance(this).logEvent("update_language", null);

    }

}
