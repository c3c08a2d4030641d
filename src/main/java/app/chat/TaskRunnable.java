package app.chat;

import android.view.View;

import app.core.CreditsCallback;
import app.share.ShareHolder;
import com.inmobi.media.eo;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {
        // The action code selects how target is cast; each case returns at once.
        switch (action) {
            case 0:
                ChatScreen chat = (ChatScreen) target;
                // Reverses ActionRunnable case 0: the loading dots are hidden and the footer is
                // shown again.
                chat.dotsImage.setVisibility(View.GONE);
                chat.footerView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ChatScreenController.handleAdIntent((ChatScreenController) target);
                return;
            case 2:
                ((ShareHolder) target).progressView.setVisibility(View.GONE);
                return;
            case 3:
                ja.v_2.a_2 holder = (ja.v_2.a_2) target;
                ja.r_2 task = holder.b;
                ja.v_2 outer = holder.this$0;
                ja.v_2.c_2 raceTask = (ja.v_2.c_2) task.a.V("Collect garbage", new CreditsCallback(task, outer));
                // holder.c is set before holder.a() runs.
                holder.c = true;
                holder.a();
                return;
            case 4:
                oa.b_2.a_2 arrayHolder = (oa.b_2.a_2) target;
                arrayHolder.this$0.e();
                // b() and a.run() run only when holder.b is set; this$0.e() always runs.
                if (arrayHolder.b != null) {
                    arrayHolder.b();
                    arrayHolder.a.run();
                    return;
                }
                return;
            default:
                eo.f((eo) target);
                return;
        }
    }

    public TaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
