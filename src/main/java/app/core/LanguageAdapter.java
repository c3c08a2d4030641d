/*
 * Shows each Locale of a list as its language name, one spinner_item row per entry. Rows are known
 * only by position: getItem returns null and every id is 0. Callers must map a selected position
 * back into locales themselves.
 */
package app.core;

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
    public final LayoutInflater inflater;
    public List<Locale> locales;
    public Activity activity;

    public LanguageAdapter(Activity activity, List<Locale> locales) {
        this.inflater = LayoutInflater.from(activity);
        this.locales = locales;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count is read live from the list, so after locales changes the adapter must be told
        // through notifyDataSetChanged.
        return this.locales.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View inflate = this.inflater.inflate(R.layout.spinner_item, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        // getDisplayLanguage() names the language in the device's current default locale, not in
        // that language itself.
        textView.setText(this.locales.get(i).getDisplayLanguage());
        return inflate;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
