/*
 * Shows the saved chat history in a vertical RecyclerView. It shows either a no-chats panel or the
 * list panel, depending on whether AppUtils returns any entries. For non-premium users it also
 * loads a banner with a HistoryAdCallback that ignores both outcomes.
 */
package com.dralador.basegpt.history;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.model.History;
import com.dralador.supergpt.R;

import monetization.AdsManager;

import java.util.List;

import app.credits.AppUtils;

import ads.AdManager;
import ads.InterstitialHolder;
import ads.SilentFailureAdCallbackC;

import app.history.HistoryAdapter;

public class HistoryActivity extends AppCompatActivity {

    public RecyclerView historyList;
    public Parcelable listState;
    public LinearLayout emptyView, chatsView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        historyList = findViewById(R.id.recyclerView);

        emptyView = findViewById(R.id.lnrNoChats);
        chatsView = findViewById(R.id.lnrChats);

        // This local list hides the historyList field, which is why the code below reaches the
        // RecyclerView through "this.".
        List<History> historyList = AppUtils.getHistory(this);

        // An empty history shows only the no-chats panel, but the adapter is attached in both
        // cases.
        if (historyList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            chatsView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            chatsView.setVisibility(View.VISIBLE);
        }

        HistoryAdapter chatAdapter = new HistoryAdapter(this, historyList);
        this.historyList.setAdapter(chatAdapter);

        this.historyList.setLayoutManager(new LinearLayoutManager(this));

        // The state is saved and restored on the same manager right after it is set, so listState
        // holds the starting scroll position.
        listState = this.historyList.getLayoutManager().onSaveInstanceState();
        this.historyList.getLayoutManager().onRestoreInstanceState(listState);

        AdsManager.getInstance();
        HistoryAdCallback adCallback = new HistoryAdCallback();
        if (!AppUtils.isPremium(this)) {
            InterstitialHolder.getInstance();
            SilentFailureAdCallbackC bannerCallback = new SilentFailureAdCallbackC(adCallback);
            AdManager.getInstance().loadBanner(this, (ViewGroup) findViewById(R.id.ad_view_container), bannerCallback);
        }
    }
}
