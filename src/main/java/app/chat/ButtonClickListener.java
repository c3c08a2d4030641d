/*
 * Handles three kinds of click, picked by the action code given at construction; the two Object
 * fields are cast to different types in each branch. Any code other than 0 or 1 runs the search
 * branch: non-premium users get an upsell (an install dialog or ProActivity), and premium users
 * have their query sent to ShareActivity with a callback left in ListenerRegistry. Action 1 trims
 * a shared Article and hands it to the app's MainActivity as JSON. Action 0 translates a chat
 * bubble's text into the preferred language.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.credits.ActivityViewFinder;
import app.credits.AppUtils;
import app.credits.DataCallbackAdapter;
import app.credits.DialogActionListener;
import app.credits.DialogCloseListener;
import app.credits.ListenerRegistry;
import app.json.JsonConverter;
import app.search.ResultHandler;

import com.dralador.basegpt.activities.ProActivity;
import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.model.Article;
import com.dralador.supergpt.R;

import java.util.Locale;

/**
 * Single click listener reused for several buttons. The meaning of first and second depends on
 * action, so a listener built with the wrong pair of objects fails with a ClassCastException on
 * click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;

    public ButtonClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // The default label comes first but still only matches codes other than 0 and 1. Here
            // first must be a ResultHandler and second an ActivityViewFinder.
            default: {
                ResultHandler resultHandler = (ResultHandler) this.first;
                ActivityViewFinder finder = (ActivityViewFinder) this.second;
                if (!ChatScreen.instance.isPremium()) {
                    // For non-premium users the upsell depends on the package name. If it contains
                    // the substring, the install dialog appears only when the AppUtils install
                    // check fails, and nothing happens otherwise. Any other package opens
                    // ProActivity.
                    if (finder.activity.getPackageName().contains("cargpt")) {
                        if (!AppUtils.isSuperGptInstalled(finder.activity)) {
                            Activity activity = finder.activity;
                            try {
                                Dialog dialog = new Dialog(activity, R.style.BaseDialog);
                                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested
                                // before setContentView.
                                dialog.requestWindowFeature(1);
                                dialog.setContentView(R.layout.install_supergpt_dialog);
                                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                dialog.findViewById(R.id.ok_button_supergpt_dialog)
                                        .setOnClickListener(new DialogActionListener(dialog, activity, 0));
                                dialog.findViewById(R.id.cancel_button_supergpt_dialog)
                                        .setOnClickListener(new DialogCloseListener(dialog, 1));
                                dialog.setCancelable(true);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                params.copyFrom(dialog.getWindow().getAttributes());
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is
                                // full width and as tall as its content. The params are copied
                                // from the current window and applied after show().
                                params.width = -1;
                                params.height = -2;
                                dialog.show();
                                dialog.getWindow().setAttributes(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        finder.activity.startActivity(new Intent(finder.activity, ProActivity.class));
                    }
                } else if (!(resultHandler.query = resultHandler.searchInput.getText().toString()).isEmpty()) {
                    resultHandler.translateToEnglish = AppUtils.getBoolean(finder.activity, "translateToEnglish", false);
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry();
                    }
                    ListenerRegistry registry = ListenerRegistry.instance;
                    Context context = finder.activity;
                    String query = resultHandler.query;
                    ResultHandler.SearchCallback callback = new ResultHandler.SearchCallback(resultHandler, finder);
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("textToSearch", query);
                    context.startActivity(intent);
                    // The registry holds a single callback, so each new search replaces the
                    // previous one.
                    registry.callback = callback;
                }
                break;
            }
            case 1: {
                ShareActivity activity = (ShareActivity) this.first;
                Article article = (Article) this.second;
                String content = article.content;
                int maxLength = ShareActivity.MAX_TEXT_LENGTH;
                // Caps the text at MAX_TEXT_LENGTH characters. For example, with a limit of 100, a
                // 150-character text keeps its first 100. The trimmed text is also written back
                // into the article.
                if (content.length() > maxLength) {
                    content = content.substring(0, maxLength);
                }
                article.content = content;
                if (content.length() > 0) {
                    try {
                        // MainActivity is looked up by name in the application's own package at
                        // runtime. If the class is missing, the stack trace is printed and the
                        // share activity still finishes without forwarding anything.
                        Class<?> mainClass = Class.forName(activity.getApplicationContext().getPackageName() + ".MainActivity");
                        Intent intent = new Intent(activity.getApplicationContext(), mainClass);
                        intent.putExtra("sharedTextToSummarize", new JsonConverter().toJson(article));
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    activity.finish();
                } else {
                    // Toast length 1 is LENGTH_LONG. The activity stays open so the user can try
                    // again.
                    Toast.makeText(activity, "Text is empty", 1).show();
                }
                break;
            }
            case 0: {
                ChatView chatView = (ChatView) this.first;
                ActivityViewFinder finder = (ActivityViewFinder) this.second;
                String language = AppUtils.getString(finder.activity, "translateLang", Locale.getDefault().getLanguage());
                // The source language is left as "auto" and the target comes from the
                // "translateLang" preference, falling back to the device locale language. The
                // result is delivered through DataCallbackAdapter mode 2 bound to this chat view.
                ChatScreen.instance.translate(chatView.contentView.getText().toString(), "auto", language, new DataCallbackAdapter(chatView, 2));
            }
        }
    }
}
