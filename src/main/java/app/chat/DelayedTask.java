/*
 * Runs one of three deferred UI actions chosen by kind: reporting a failed image generation on a
 * ChatScreenController, closing speech input on a MainActivity, or clicking the translate button
 * of a ResultClearCallback's activity. Closing speech input always resets the speech views. When
 * the autoScroll flag was set and the user is not pro, it may also add an animated upgrade banner
 * over the layout and post an ActionRunnable for that banner 20 seconds later.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;

import java.util.Random;

import billing.BillingManager;
import imagegen.ImageGenPanel;
import app.listeners2.RemoveViewAndOpenDialogListener;
import app.listeners2.ResultClearCallback;
import app.listeners2.ViewActionListener;
import app.listeners.ActionRunnable;
import app.chat.web.AppUtils;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The toast uses the controller's activity as its context, and the progress bar is
                // hidden only if the image panel has one.
                Toast.makeText(((ChatScreenController) this.target).activity, "Error generating image", Toast.LENGTH_LONG).show();
                View progressView = ImageGenPanel.getInstance().progressBar;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                // A failed image ends the generation too, so the user can try again.
                ((ChatScreenController) this.target).isGenerating = false;
                ChatScreen.getInstance().showImageButton();
                break;
            case 1:
                onClose((MainActivity) this.target);
                break;
            case 2:
                ((ResultClearCallback) this.target).activity.translateButton.performClick();
                break;
        }

    }

    /** Resets the speech UI and, for non-pro users, shows the pro banner at most ten times. */
    private static void onClose(MainActivity activity) {

        // Leaves speech mode: the speech layout, send button and edit field are hidden, the text
        // view is emptied and shown, and the speech button returns.
        activity.speechLayout.setVisibility(View.GONE);
        activity.speechTextView.setText("");
        activity.sendButton.setVisibility(View.GONE);
        activity.speechButton.setVisibility(View.VISIBLE);
        activity.speechEditText.setVisibility(View.GONE);
        activity.speechTextView.setVisibility(View.VISIBLE);
        activity.isEditing = false;
        // autoScroll is cleared before the banner logic runs, so each time the flag is set allows
        // at most one banner check.
        if (activity.autoScroll) {
            activity.autoScroll = false;
            // Any exception from preferences, inflation or billing is printed and swallowed, and
            // the speech views stay reset.
            try {
                if (!AppUtils.isPro(activity)) {
                    SharedPreferences pref = activity.getSharedPreferences("proBannerCount", 0);
                    // A missing count reads as 0. The banner is built only while the count is
                    // below 10, and the incremented count is written before the banner is built.
                    int count = pref.getInt("proBannerCount", 0);
                    if (count < 10) {
                        AppUtils.putInt(activity, "proBannerCount", count + 1);
                        RelativeLayout.LayoutParams params;
                        View banner;
                        TextView dTitleText;
                        banner = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pro_dialog_banner, null);
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        // The top margin is 50 dp converted to pixels using the screen density; at
                        // density 2.0 that is 100 pixels.
                        params.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics()), 0, 0);
                        // addContentView places the banner on top of the existing content instead
                        // of replacing it.
                        activity.addContentView(banner, params);
                        Random random = new Random();
                        // nextInt(3) returns 0, 1 or 2, so each of the three entrance animations
                        // is equally likely.
                        int rand = random.nextInt(3);

                        Animation anim;
                        if (rand == 0) {
                            anim = AnimationUtils.loadAnimation(activity, R.anim.jump_from_top);
                        } else if (rand == 1) {
                            anim = AnimationUtils.loadAnimation(activity, R.anim.slide_from_top);
                        } else {
                            anim = AnimationUtils.loadAnimation(activity, R.anim.filp_from_top);
                        }
                        banner.startAnimation(anim);
                        String price = BillingManager.getInstance().getPrice();
                        String description;
                        // If billing has no price yet, whether null or empty, a fixed fallback
                        // price text goes into the description.
                        if (price == null || price.equals("")) {
                            price = "$2.99";
                        }
                        dTitleText = (TextView) banner.findViewById(R.id.title);
                        description = activity.getResources().getString(R.string.remove_ads_desc);
                        // The {price} placeholder in the string resource is replaced with the
                        // price text.
                        description = description.replace("{price}", price);
                        dTitleText.setText(description);
                        View okButton = banner.findViewById(R.id.ok_button);

                        // The ok and close buttons each get a listener holding the banner, so
                        // either one can act on the same added view.
                        okButton.setOnClickListener(new RemoveViewAndOpenDialogListener(activity, banner, activity));
                        banner.findViewById(R.id.close).setOnClickListener(new ViewActionListener(banner, activity, 0));

                        Handler handler = new Handler();
                        Runnable hideTask = new ActionRunnable(banner, 1);
                        // A Handler created without a Looper uses the current thread's Looper, so
                        // the task runs on this thread 20000 ms, or 20 seconds, later.
                        handler.postDelayed(hideTask, 20000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
