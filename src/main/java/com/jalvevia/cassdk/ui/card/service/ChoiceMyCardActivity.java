/*
 * Shows a vertical list of the cards passed in by intent, keeping only those whose state is "1",
 * and hands them with the bid and identity strings to SelectCardAdapter. The window is marked
 * secure and set to full brightness while it is shown.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.adapter.SelectCardAdapter;
import com.jalvevia.cassdk.model.DataItem;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMyCardActivity extends BaseFragmentActivity {
    public RelativeLayout topLayout;
    public RecyclerView cardRecyclerView;
    public SelectCardAdapter adapter;
    public List<DataItem> cards = new ArrayList<>();
    public String bidStr;
    public String identityStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_personal_choice_card);

        // Replaces the empty initial list with the card_list extra, which must be present; the
        // filter below changes that list in place.
        cards = (List<DataItem>) getIntent().getSerializableExtra("card_list");
        for(int i=0;i<cards.size();i++){
            // Removing at i shifts later items left, so i is stepped back to recheck the same
            // index. Example: states [1,0,0,1] lose index 1 and then index 1 again, leaving [1,1].
            if(!cards.get(i).getState().equals("1")){
                cards.remove(i);
                i--;
            }
        }
        bidStr = getIntent().getStringExtra("bid_str");
        // The sender must put the value under this exact key, or identityStr is null.
        identityStr = getIntent().getStringExtra("indentity_str");

        topLayout = findViewById(R.id.top);
        cardRecyclerView = findViewById(R.id.card_list);

        adapter = new SelectCardAdapter(this, cards,bidStr,identityStr);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cardRecyclerView.setLayoutManager(manager);
        cardRecyclerView.setAdapter(adapter);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and brightness
        // 1.0F is the maximum, applied to this window only.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.screenBrightness = 1.0F;
        localWindow.setAttributes(localLayoutParams);

        topLayout.setBackgroundResource(R.color.pickerview_bg_topbar);
        initTitleBar(true, "选择证件");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
