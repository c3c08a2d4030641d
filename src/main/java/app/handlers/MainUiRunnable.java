/*
 * Runs main-screen UI work posted as Runnables, chosen by mode. Mode 0 reveals the ask-Google
 * panel and wires its controls. Modes 1 and 3 animate the speech button, and mode 1 ends by
 * posting a new instance in mode 3. Mode 2 resets the speech panel and, after an auto-read, may
 * show a remove-ads banner. A count kept in shared preferences limits the banner to users who have
 * not purchased and to stored counts 0 through 9.
 */
package app.handlers;

import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e1_2;

import app.chat.web.AppUtils;
import billing.BillingManager;
import com.dralador.supergpt.R;
import com.dralador.supergpt.activities.MainActivity;
import operations.BannerCloseListener;

import java.util.Random;

public final class MainUiRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void run() {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                final MainActivity googleActivity = this.activity;
                // The slide-in animation plays only when the panel was hidden, so running this
                // again while the panel is shown does not replay it.
                if (googleActivity.askGoogleLayout.getVisibility() == View.GONE) {
                    googleActivity.askGoogleLayout.setVisibility(View.VISIBLE);
                    googleActivity.askGoogleLayout.startAnimation(AnimationUtils.loadAnimation(googleActivity, R.anim.slide_from_top));
                }
                googleActivity.findViewById(R.id.txtGoogle).setVisibility(View.VISIBLE);
                googleActivity.findViewById(R.id.closeAskGoogle).setVisibility(View.VISIBLE);
                // Listeners are set on every run and replace earlier ones, so repeated runs do not
                // stack handlers.
                googleActivity.askGoogleLayout.setOnClickListener((View.OnClickListener)new MainClickListener(googleActivity, 1));
                googleActivity.googleEditText.setOnEditorActionListener((TextView.OnEditorActionListener)new MainEditorListener(googleActivity));
                googleActivity.findViewById(R.id.sendToGoogle).setOnClickListener((View.OnClickListener)new MainActionListener(googleActivity, 1));
                googleActivity.findViewById(R.id.closeAskGoogle).setOnClickListener((View.OnClickListener)new MainActionClickListener(googleActivity, 1));
                googleActivity.findViewById(R.id.closeEditGoogle).setOnClickListener((View.OnClickListener)new MainShareClickListener(googleActivity, 1));
                googleActivity.findViewById(R.id.closeEditGoogle1).setOnClickListener((View.OnClickListener)new MainPanelListener(googleActivity, 1));
                break;
            }
            case 1: {
                // Shrinks the speech button back, then grows it again
                final MainActivity shrinkActivity = this.activity;
                shrinkActivity.speechButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).withEndAction((Runnable)new MainUiRunnable(shrinkActivity, 3));
                break;
            }
            case 2: {
                final MainActivity speechActivity = this.activity;
                // Returns the speech panel to its idle state: the panel is hidden, its text is
                // empty, the send button is swapped for the speech button, and isSpeaking is
                // cleared.
                speechActivity.speechLayout.setVisibility(View.GONE);
                speechActivity.speechTextView.setText((CharSequence)"");
                speechActivity.sendButton.setVisibility(View.GONE);
                speechActivity.speechButton.setVisibility(View.VISIBLE);
                speechActivity.speechEditText.setVisibility(View.GONE);
                speechActivity.speechTextView.setVisibility(View.VISIBLE);
                speechActivity.isSpeaking = false;
                // autoRead is cleared first, so the banner check runs only once per auto-read.
                if (speechActivity.autoRead) {
                    speechActivity.autoRead = false;
                    try {
                        if (!AppUtils.isPurchased(speechActivity)) {
                            // With a stored count of 9, the banner shows and the count becomes 10.
                            // From then on the check fails and no banner is added.
                            final int bannerCount = speechActivity.getSharedPreferences("proBannerCount", 0).getInt("proBannerCount", 0);
                            if (bannerCount < 10) {
                                AppUtils.setInt(speechActivity, "proBannerCount", bannerCount + 1);
                                final View inflate = ((LayoutInflater)speechActivity.getSystemService("layout_inflater")).inflate(R.layout.pro_dialog_banner, null);
                                // The banner is full width with wrap-content height, pinned to the
                                // parent's top by rule 10, with a 50dp top margin.
                                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                                layoutParams.addRule(10);
                                layoutParams.setMargins(0, (int)TypedValue.applyDimension(1, 50.0f, speechActivity.getResources().getDisplayMetrics()), 0, 0);
                                speechActivity.addContentView(inflate, layoutParams);
                                // nextInt(3) yields 0, 1 or 2 with equal chance, which picks one
                                // of three entry animations.
                                final int nextInt = new Random().nextInt(3);
                                int n;
                                if (nextInt == 0) {
                                    n = R.anim.jump_from_top;
                                }
                                else if (nextInt == 1) {
                                    n = R.anim.slide_from_top;
                                }
                                else {
                                    n = R.anim.filp_from_top;
                                }
                                inflate.startAnimation(AnimationUtils.loadAnimation(speechActivity, n));
                                // The price comes from the billing manager. If it is null or
                                // empty, the description's {price} placeholder gets a fixed
                                // fallback price instead.
                                final String price = BillingManager.getInstance().getPrice();
                                ((TextView)inflate.findViewById(R.id.title)).setText((CharSequence)speechActivity.getResources().getString(R.string.remove_ads_desc).replace("{price}", (price == null || price.equals("")) ? "$2.99" : price));
                                // The OK button goes through DialogClickListener mode 0, which
                                // removes this banner and starts the purchase, with the activity
                                // passed as both owner and context.
                                inflate.findViewById(R.id.ok_button).setOnClickListener((View.OnClickListener)new DialogClickListener(speechActivity, inflate, speechActivity, 0));
                                inflate.findViewById(R.id.close).setOnClickListener((View.OnClickListener)new BannerCloseListener(inflate, speechActivity, 1));
                                // new Handler() binds to the current thread's Looper, so this run
                                // must happen on a thread that has one, such as the main thread.
                                new Handler().postDelayed((Runnable)new e1_2(inflate, 7), 20000L);
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Any failure while building the banner is logged and dropped. Return and
                        // break end the run the same way here.
                        ex.printStackTrace();
                        return;
                    }
                    break;
                }
                break;
            }
            default: {
                final MainActivity growActivity = this.activity;
                // Scales the speech button up to 1.2x over 300 ms.
                growActivity.speechButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300L).withEndAction((Runnable)new androidx.activity.c_2(growActivity, 1));
                break;
            }
        }
    }

    public MainUiRunnable(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
