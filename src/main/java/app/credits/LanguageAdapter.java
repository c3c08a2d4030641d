/*
 * Supplies spinner rows that show each Locale in locales by its display language, named in the
 * device's default locale. Both modes build identical rows, so mode changes nothing that is shown.
 */
package app.credits;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralador.supergpt.R;

import java.util.List;
import java.util.Locale;

public final class LanguageAdapter extends BaseAdapter {
    /**
     * Entries must be Locale instances, because getView casts each one.
     */
    public List locales;
    public final LayoutInflater inflater;
    public final int mode;

    public LanguageAdapter(Activity activity, List locales, int i) {
        this.mode = i;
        // Both constructor paths store the same inflater and the same list.
        if (i != 1) {
            this.inflater = LayoutInflater.from(activity);
            this.locales = locales;
            return;
        }
        this.inflater = LayoutInflater.from(activity);
        this.locales = locales;
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                return locales.size();
            default:
                return locales.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        // No item object or id is exposed, so callers must read the chosen Locale from locales by
        // position.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (mode) {
            case 0:
                // The passed view is never reused, so every call inflates a new row.
                View inflate = this.inflater.inflate(R.layout.spinner_item, (ViewGroup) null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.title);
                textView.setText(((Locale) locales.get(i)).getDisplayLanguage());
                return inflate;
            default:
                View inflate2 = this.inflater.inflate(R.layout.spinner_item, (ViewGroup) null, false);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.title);
                textView2.setText(((Locale) locales.get(i)).getDisplayLanguage());
                return inflate2;
        }
    }

}
