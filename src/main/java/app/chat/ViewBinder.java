package app.chat;

import action.Action;
import app.core.TextCallback;
import component.ComponentHolder;
import executor.Worker;
import provider.LazyValue;

/**
 * Each method casts owner to a different type, so only the method matching the owner's actual
 * class may be called.
 */
public final class ViewBinder implements TextCallback, LazyValue.Source, Action {

    public final Object owner;

    public ViewBinder(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void setText(String text) {
        ChatScreen holder = (ChatScreen) owner;
        holder.contentView.setText(text);
        // busy is set only after the text is shown.
        holder.busy = true;
    }

    @Override
    public final Object getResult() {
        return ((ComponentHolder) owner).create();
    }

    @Override
    public final void run() {
        ((Worker) owner).done = true;
    }

}
