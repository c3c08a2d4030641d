/*
 * Click handler that checks the chosen art style against the user's pro state. If allowed, it
 * stores the style and asks the shared ChatScreenController to make a new image from the panel's
 * text.
 */
package imagegen;

import android.view.View;

import com.dralador.basegpt.model.ArtStyles;
import com.dralador.supergpt.R;

import app.chat.ChatScreenController;
import app.core.AppUtils;
import app.credits.ActivityViewFinder;

/**
 * The style list's save button: keeps the chosen art style (pref "artStyle") and makes the image
 * again in it. Styles other than "Original" are for pro users: others get the pro offer instead.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final ImageGenPanel panel;
    public final ActivityViewFinder finder;

    public SaveClickListener(ImageGenPanel panel, ActivityViewFinder finder) {
        this.panel = panel;
        this.finder = finder;
    }

    @Override
    public final void onClick(View view) {
        // No adapter, or no chosen style, makes the click do nothing.
        if (panel.styleAdapter == null || panel.styleAdapter.selectedStyle == null) {
            return;
        }
        ArtStyles.ArtStyle style = panel.styleAdapter.selectedStyle;
        ChatScreenController controller = ChatScreenController.instance;
        if (controller == null) {
            return;
        }
        // Calling equals on the literal also treats a null style name as pro-only.
        if (!controller.isPremium() && !"Original".equals(style.getStyle())) {
            panel.proErrorText.setText(R.string.art_styles_pro_only);
            panel.proLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Saved before regenerating, so the preference already holds the new style when
        // generateImage is called.
        AppUtils.setString(finder.activity, "artStyle", style.getStyle());
        panel.stylesLayout.setVisibility(View.GONE);
        controller.generateImage(panel.contentText.getText().toString(), null);
    }
}
