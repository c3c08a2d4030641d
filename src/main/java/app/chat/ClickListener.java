/*
 * Routes a click to an AssistantController by type. Type 0 fetches a translation, and any other
 * value stops speech.
 */
package app.chat;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final AssistantController owner;

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so any other value falls to default.
        switch (this.type) {
            case 0:
                this.owner.fetchTranslation();
                return;
            
            default:
                this.owner.stopSpeaking();
                return;
        }
    }

    public ClickListener(AssistantController assistantController, int i9) {
        this.type = i9;
        this.owner = assistantController;
    }
}
