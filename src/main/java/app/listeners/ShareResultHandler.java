/*
 * Holds two unrelated behaviours on one target and arg pair. a(Object) builds a nested kd wrapper
 * chain from a b1_2 target, an fb.n_2 argument and the item it receives. onResult judges an
 * article fetched from a URL for the basegpt ShareActivity: it skips unusable pages and either
 * retries or gives up, or it trims the article, hands it to the registered search listener after a
 * delay, and closes the activity.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.core.CallbackHolder;
import app.search.SearchController;
import app.ui.ActionListener;

import bb.b1_2;
import bb.y0_2;
import bb.z0_2;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.basegpt.model.SearchResult;

import java.util.Objects;

public final class ShareResultHandler implements ShareActivity.ResultCallback, cd.c_2 {

    public final Object target;
    public final Object arg;

    public @Override Object a(Object o) {
        b1_2 translator = (b1_2) this.target;
        z0_2 target = (z0_2) o;
        fb.n_2 bArgs = (fb.n_2) this.arg;

        // Rejects a null item with the message "The item is null" before building the chain.
        y0_2 c0 = target.L(bArgs.b(), translator.c());
        Objects.requireNonNull(c0, "The item is null");

        kd.e_2 chained = new kd.e_2<>(new kd.j_2<>(c0), new k5.x_2(translator,bArgs,2));

        kd.k_2 mapped = new kd.k_2<>( new kd.n_2<>(chained, new kd.j_2<>(translator.c())), new j5.j_2(target, bArgs));
        return new kd.h_2<>(mapped, new q0.b_2(translator, 8));
    }

    @Override public void onResult(String s)
    {
        ShareActivity that = (ShareActivity) target;
        // Here target must be the ShareActivity and arg the URL that produced s.
        String url = (String) this.arg;

        try {
            // Video, social and store links or short texts move on to the next URL, or give up when none is left.
            if (url.contains("youtube") || url.contains("youtu.be") || url.contains("facebook") || url.contains("twitter") || url.contains("instagram") || url.contains("play.google") || s.length() <= 200) {
                // Gives up when urlIndex has reached the length of urls; otherwise TaskRunnable
                // kind 0 loads the next search keyword on the UI thread.
                if (that.urls.length <= that.urlIndex) {
                    that.finish();
                    Toast.makeText(that, "No readable text found", Toast.LENGTH_LONG).show();
                } else
                    that.runOnUiThread(new TaskRunnable(that, 0));
            } else {
		Article article = new tb.h_2().b(s, Article.class);

                String str = article.content;
                int j = ShareActivity.maxContentLength;
                // Caps content at maxContentLength characters: with a limit of 5000, 6000
                // characters are cut to the first 5000, while 3000 stay whole.
                article.content = str.length() > j ? str.substring(0, j) : str;
                SearchResult searchResult = new SearchResult();
                searchResult.content = article.content;
                searchResult.title = article.title;
                searchResult.url = url;
               searchResult.lang = article.lang;

               // Creates the shared CallbackHolder on first use; with no callback registered, the
               // result is dropped but the activity still finishes.
               if (CallbackHolder.instance == null)
                    CallbackHolder.instance = new CallbackHolder();
                CallbackHolder.Listener listener = CallbackHolder.instance.callback;
		if (listener != null) {

                   // Delivers the result 1500 ms later on the main looper through ActionListener
                   // kind 1, while finish below runs at once without waiting.
                   SearchController.ResultListener bVar = (SearchController.ResultListener) listener;
                   (new Handler(Looper.getMainLooper())).postDelayed(new ActionListener(bVar, searchResult, bVar.val$a, 1), 1500L);
                }

                that.finish();
            }
        } catch (tb.r_2 e) {
            // Only tb.r_2 is caught; it reports the failure through onLoadFailed.
            e.printStackTrace();
            that.onLoadFailed();
        }
    }

    public ShareResultHandler(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

}
