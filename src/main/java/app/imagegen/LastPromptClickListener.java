/*
 * Regenerates an image from the last stored prompt response when tapped. It hides the loading
 * layout, saves the art style taken from the selected style, finds the prompt response in
 * PromptStore or in shared preferences, and passes its image prompt to the chat screen's
 * generateImage.
 */
package app.imagegen;

import android.content.Context;
import android.view.View;

import com.dralador.basegpt.model.PromptResponse;

import app.credits.ActivityViewFinder;
import app.credits.AppUtils;
import app.json.JsonConverter;
import app.prompts.PromptStore;

import app.chat.ChatScreen;

public final class LastPromptClickListener implements View.OnClickListener {
    public final PreviewPanel panel;
    public final ActivityViewFinder host;

    public LastPromptClickListener(final PreviewPanel panel, final ActivityViewFinder host) {
        this.panel = panel;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        panel.loadingLayout.setVisibility(View.GONE);

        final var style = panel.styleAdapter.selectedStyle;
        // Unlike the generate button, there is no default style here; with nothing selected, the
        // tap stops.
        if (style == null) return;

        if (style.getStyle().equals("Original")) {
            AppUtils.putString(host.activity, "artStyle", "Original");
        } else {
            final var list = style.getList();
            final var index = (int) (Math.random() * list.size());
            AppUtils.putString(host.activity, "artStyle", list.get(index));
        }
        final var store = PromptStore.getInstance();
        final Context context = host.activity;
        if (store.promptResponse == null) {
            // restore the last prompt, stored as JSON
            final var json = context.getSharedPreferences("lastTextPrompt", Context.MODE_PRIVATE).getString("lastTextPrompt", "");
            if (json != null && !json.isEmpty()) {
                // The decoded response is cached in the store, so later taps skip reading
                // preferences.
                store.promptResponse = new JsonConverter().fromJson(json, PromptResponse.class);
            }
        }
        // Nothing is generated when no response was ever saved or when it has no image prompt.
        final var response = store.promptResponse;
        if (response == null) return;

        final var prompt = response.imagePrompt;
        if (prompt == null) return;

        ChatScreen.instance.generateImage(null, prompt);
    }
}
