/*
 * Holds three objects whose meaning depends on which interface method is called. onResult treats
 * them as the main activity, the original text and the source language. It sends the translated
 * text as a query, then saves the original text, the translation and the language through
 * FirestoreManager.
 */
package app.handlers;

import app.chat.web.FirestoreManager;
import app.chat.web.StringResultListener;
import com.dralador.supergpt.activities.MainActivity;

public final class TranslateCallback implements StringResultListener, z4.b_2.a_2 {
    public final Object owner;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onResult(final String s) {
        final MainActivity mainActivity = (MainActivity)this.owner;
        final String originalText = (String)this.payload;
        final String language = (String)this.extra;
        final MainActivity instance = MainActivity.instance;
        mainActivity.sendQuery(s);
        FirestoreManager.getInstance().savePrompt(mainActivity.getApplicationContext(), originalText, s, language);
    }

    @Override
    public final Object e() {
        ((w4.b_2)this.owner).d.Y((r4.q_2)this.payload, (r4.m_2)this.extra);
        ((w4.b_2)this.owner).a.b((r4.q_2)this.payload, 1);
        // e reads the same three fields as different types and always returns null.
        return null;
    }

    public TranslateCallback(final Object o, final Object o2, final Object o3) {
        this.owner = o;
        this.payload = o2;
        this.extra = o3;
    }
}
