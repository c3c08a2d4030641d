/*
 * Delivers a string result to one of two targets chosen by kind at construction. One target is a
 * credit manager's buy dialog. The other is the art style picker of an image generator screen,
 * whose list is rebuilt from the JSON array with a fixed Original entry placed first.
 */
package app.credits;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.ArtStyles;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import app.imagegen.ArtStyleAdapter;

public final class TaskDispatcher implements StringCallback {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(String result) {
        // Kind 0 ignores result, and any kind other than 0 treats target as an
        // ImageGeneratorActivity.
        switch (kind) {
            case 0: {
                ((CreditManager) target).showBuyDialog();
                break;
            }
            default: {
                final ImageGeneratorActivity activity = (ImageGeneratorActivity) target;
                ArtStyles.ArtStyle[] artStyles = new Gson().fromJson(result, ArtStyles.ArtStyle[].class);
                activity.history = new ArrayList<>(Arrays.asList(artStyles));
                ArtStyles.ArtStyle artStyle = new ArtStyles.ArtStyle();
                artStyle.setStyle("Original");
                artStyle.setList(new ArrayList<>());
                artStyle.setImageSampleUrl("https://assets.example/app-images/original.png");
                // Index 0 puts Original ahead of the parsed styles; its empty list and sample URL
                // come from here, not from the JSON.
                activity.history.add(0, artStyle);
                // A new adapter is built on every result rather than refreshing the old one, so
                // the list shows exactly the new data.
                activity.styleAdapter = new ArtStyleAdapter(activity, activity.styleList, activity.history);
                activity.styleList.setAdapter(activity.styleAdapter);
                break;
            }
        }
    }
}
