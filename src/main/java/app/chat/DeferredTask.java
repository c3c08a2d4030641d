package app.chat;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Locale;

import app.core.AppUtils;
import scope.ActivityLifecycleScope;

public final class DeferredTask implements Runnable {

    public final int position;
    public final Object target;
    public final Object arg;

    public DeferredTask(Object target, Object arg, int position) {
        this.position = position;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (position) {
            case 0:
                ChatScreenController activity = (ChatScreenController) this.target;
                String text = (String) this.arg;
                // As in TextUpdater, the panel is revealed only while hidden, and the title is
                // updated every time.
                if (activity.translatePanel.getVisibility() == View.GONE) {

                    String defaultLang = Locale.getDefault().getLanguage();
                    String langCode = AppUtils.getString2(activity.activity, "translateLang", defaultLang);
                    Locale locale = new Locale(langCode);
                    String lang = locale.getDisplayLanguage();
                    activity.translatedLanguageText.setText(lang);
                    activity.translatePanel.setVisibility(View.VISIBLE);
                    activity.translatePanel.setAlpha(0f);
                    activity.translatePanel.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(300)
                            .setListener(null);
                }
                activity.titleText.setText(text);
                // pendingText holds the last text shown in the title.
                activity.pendingText = text;
                break;
            case 1:
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.arg;
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(params, false);
                break;
            default:
                androidx.fragment.app.q_2 fragmentActivity = (androidx.fragment.app.q_2) this.target;
                Runnable callback = (Runnable) this.arg;
                // The same tag is used for lookup and for adding; if they differ, every call adds
                // another fragment.
                ActivityLifecycleScope.StopObserverFragment fragment = ActivityLifecycleScope.castFragment(
                        ActivityLifecycleScope.StopObserverFragment.class, fragmentActivity.w().I("FirestoreOnStopObserverSupportFragment"),
                        "FirestoreOnStopObserverSupportFragment");
                // Add a fresh observer fragment when none is attached or the old one is going away.
                if (fragment == null || fragment.m) {
                    fragment = new ActivityLifecycleScope.StopObserverFragment();
                    androidx.fragment.app.a0 manager = fragmentActivity.w();
                    androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
                    transaction.f(0, fragment, "FirestoreOnStopObserverSupportFragment", 1);
                    transaction.d();
                    androidx.fragment.app.a0 manager2 = fragmentActivity.w();
                    manager2.C(true);
                    manager2.J();
                }

                ActivityLifecycleScope.CallbackList callbackList = fragment.callbackList;
                // Callbacks accumulate on the one attached fragment's list, which is changed only
                // under its lock.
                synchronized (callbackList) {
                    callbackList.callbacks.add(callback);
                }
                break;
        }
    }
}
