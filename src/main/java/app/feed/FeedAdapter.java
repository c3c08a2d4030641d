/*
 * Renders feed cards from a JSON string. It parses an array of FeedModel with Gson, inflates one
 * item_feed card per entry and appends it to the container held by SessionResetter.instance.
 * Nothing is drawn unless that holder and its container exist and the activity is not finishing.
 * Each call appends, so two calls show the cards twice.
 */
package app.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralador.basegpt.model.FeedModel;
import com.dralador.supergpt.R;
import com.google.gson.Gson;

import app.core.TextReceivedListener;

/**
 * Shows the Firestore "Feed" documents (JSON list of FeedModel) as cards in the feed container,
 * after the views already in it. A failed read (null) shows nothing.
 */
public final class FeedAdapter implements TextReceivedListener {
    public final Activity activity;

    public FeedAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextReceived(String text) {
        if (text == null || SessionResetter.instance == null) {
            return;
        }
        ViewGroup container = SessionResetter.instance.feedContainer;
        if (container == null || activity.isFinishing()) {
            return;
        }
        // Gson returns null for empty input, so nothing is added.
        FeedModel[] feeds = new Gson().fromJson(text, FeedModel[].class);
        if (feeds == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (FeedModel feed : feeds) {
            // The container is passed only to give the card its layout params; attachToRoot is
            // false because addView below attaches it.
            View card = inflater.inflate(R.layout.item_feed, container, false);
            ((TextView) card.findViewById(R.id.txtFeedTitle)).setText(feed.title);
            ((TextView) card.findViewById(R.id.txtFeedDescription)).setText(feed.description);
            ImageView image = card.findViewById(R.id.imgFeed);
            // A null or empty image URL hides the ImageView instead of leaving a blank slot.
            if (feed.image != null && !feed.image.isEmpty()) {
                Glide.with(activity).load(feed.image).into(image);
            } else {
                image.setVisibility(View.GONE);
            }
            container.addView(card);
        }
    }
}
