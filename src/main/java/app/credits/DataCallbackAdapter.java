package app.credits;

import android.util.Log;

import app.chat.ChatScreen;
import app.chat.ChatView;
import app.chat.SpeakButtonListener;

import com.dralador.basegpt.model.ArtStyles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class DataCallbackAdapter
implements StringCallback, i7.d_2, i7.a_2, ka.r_2.a_2
{
    public final int kind;
    public final Object target;

    @Override
    public final Object j(i7.i_2 task)
    {
        ExecutorService executor;
        i7.j_2 completion_source;
        Exception ex;

        completion_source = (i7.j_2)target;
        executor = l9.j0_2.a;

        if (task.r())
        {
            completion_source.d(task.n());
            return null;
        }

        ex = task.m();

        Objects.requireNonNull(ex);
        completion_source.c(ex);

        return null;
    }

    @Override
    public final void k(i7.i_2 task)
    {
        StringCallback callback;

        callback = (StringCallback)target;

        if (task.r())
        {
            final List<ArtStyles.ArtStyle> result;

            Iterator<ca.o_2> iter;

            iter = ((ca.p)task.n()).iterator();
            result = new ArrayList<>();

            while (iter.hasNext())
                result.add((ArtStyles.ArtStyle)iter.next().c(ArtStyles.ArtStyle.class));

            callback.onResult(new qb.h_2().g(result));
            return;
        }

        Log.e("FirestoreManager", "Error getting documents.", task.m());
        callback.onResult(null);
    }

    @Override
    public final void onResult(String s)
    {
        CreditManager credit_manager;

        switch (kind)
        {
            case 0:
            credit_manager = (CreditManager)target;
            credit_manager.showBuyDialog();
            break;

            case 2:
            {
                final ChatView chat_view = (ChatView)target;

                chat_view.contentView.setText(s);
                chat_view.busy = true;

                break;
            }

            default:
            final ChatScreen chat_screen = ((SpeakButtonListener)target).chat;

            chat_screen.speakText(s, chat_screen.speechLanguage);
            break;
        }
    }

    public DataCallbackAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
