/*
 * Shows the user's digital identity ID with its middle characters masked, plus a list of data
 * items requested from the server each time the screen resumes. Tapping the identity block opens
 * MyDataDetailActivity with the unmasked name, ID number and bid; tapping a list item opens
 * MyDataCardDetailActivity only when that item's receive state is 1. The members list is shared by
 * reference with CardAdapter, and the query in onResume hands this activity to
 * QueryAllListCallback, so the request runs again whenever the user comes back from either detail
 * screen.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.adapter.CardAdapter;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.carddetail.QueryAllListCallback;
import com.jalvevia.cassdk.carddetail.QueryAllListTypeToken;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.QueryAllListModel;
import com.jalvevia.cassdk.model.QueryAllListRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.widget.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyDataActivity extends BaseFragmentActivity {

    public TextView nameView;
    public TextView idView;
    public ConstraintLayout cardInfoLayout;
    public RecyclerView memberList;
    public CardAdapter memberAdapter;
    public RelativeLayout emptyView;
    public RelativeLayout topLayout;
    public String bid;
    public String displayBid;
    public String name;
    public String cardNo;
    public String maskedName;
    public static final int DEFAULT_FLAG = 0x00;
    /**
     * Passed by reference to CardAdapter; item clicks read their extras from this list at the
     * position the adapter reports.
     */
    public List<QueryAllListModel> members = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_personal_data);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.screenBrightness = 1.0F;
        localWindow.setAttributes(localLayoutParams);
        nameView = findViewById(R.id.tv_name);
        idView = findViewById(R.id.tv_id);
        cardInfoLayout = findViewById(R.id.card_info);
        memberList = findViewById(R.id.member_list);
        emptyView = findViewById(R.id.member_list_empty);
        topLayout = findViewById(R.id.top);
        topLayout.setBackgroundResource(R.color.pickerview_bg_topbar);
        initTitleBar(true, "个人数据");

        // name_str and bid_str must be present, because the masking below calls length() on the
        // name and substring up to index 7 on the bid.
        name = getIntent().getStringExtra("name_str");
        cardNo = getIntent().getStringExtra("cardNo_str");
        bid = getIntent().getStringExtra("bid_str");
        // Only these display copies are masked; bid and name keep the raw values that later go
        // into the intents.
        displayBid = bid;
        maskedName = name;
        memberAdapter = new CardAdapter(this, members, displayBid);

        // For a two-character name only the last character is kept as is. Longer names keep their
        // first and last characters, and a shorter one is shown as it is.
        if(maskedName.length()==2){
            String regLastString = maskedName.substring(maskedName.length()-1);
            maskedName = maskedName.substring(0,maskedName.length()-1);
            maskedName = maskedName.replaceAll("[^x00-xff]|\\w", "*");
            maskedName = maskedName+regLastString;
        }else if(maskedName.length()>2){
            String regFirstString = maskedName.substring(0,1);
            String regLastString = maskedName.substring(maskedName.length()-1);
            maskedName = maskedName.substring(1,maskedName.length()-1);
            maskedName = maskedName.replaceAll("[^x00-xff]|\\w", "*");
            maskedName = regFirstString+maskedName+regLastString;
        }

        // The bid needs at least 7 characters, and characters 3 to 6 are masked. Example:
        // "1234567890" splits into "123", "4567" and "890" and is shown as "123****890".
        String bidString1 = displayBid.substring(0,3);
        String bidString2 = displayBid.substring(3,7);
        String bidString3 = displayBid.substring(7,displayBid.length());
        // This pattern matches every character except line breaks, so all four characters become
        // '*'.
        bidString2 = bidString2.replaceAll("[^\\n\\r]|\\w", "*");
        displayBid = bidString1 + bidString2 + bidString3;

        nameView.setText("数字身份ID");
        idView.setText(displayBid);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        memberList.setLayoutManager(manager);
        memberList.setAdapter(memberAdapter);

        bindListeners();
    }



    public final void bindListeners() {
        // openDetail passes unmasked values, so the detail screen gets the real name, ID number
        // and bid.
        cardInfoLayout.setOnClickListener(this::openDetail);

        //查看证件详情
        memberAdapter.listener = new CardAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Receive state 1 allows opening the detail; the state comes from
                // memberAdapter.items, while the extras come from members at the same position.
                if(memberAdapter.items.get(position).getReceiveState()==1){
                    // A static listener with empty methods replaces whatever
                    // MyDataCardDetailActivity held before, so callbacks from the detail screen
                    // opened here have no effect.
                    MyDataCardDetailActivity.cardListener = new OnCardListener() {
                        @Override
                        public void downloadSucc(String bid, String name, String cardNo, String avater) {}

                        @Override
                        public void getQRcodeBase64(String bid, String qrcode, String orgDataItemId) {}

                        @Override
                        public void createQrcodeSucc() {}

                        @Override
                        public void verifyFinished(String result) {}
                    };
                    Intent intent = new Intent(MyDataActivity.this, MyDataCardDetailActivity.class);
                    intent.putExtra("is_scan","1");
                    intent.putExtra("app_id",members.get(position).getAppId());
                    intent.putExtra("bid_str",bid);
                    intent.putExtra("orgCode",members.get(position).getOrgCode());
                    intent.putExtra("dataTypeCode",members.get(position).getDataTypeCode());
                    intent.putExtra("orgDataItemId",members.get(position).getOrgDataItemId());
                    intent.putExtra("dataPersonalCode",members.get(position).getDataPersonalCode());
                    intent.putExtra("card_name",members.get(position).getOrgDataItemName());
                    startActivity(intent);
                }else{
                    CardUtils.showToast(MyDataActivity.this,"请先领取证件");
                }
            }
        };
    }

    /**
     * Forwards the raw values this screen received, under the same extra keys it read them from.
     */
    private void openDetail(View view) {
        Intent intent = new Intent(MyDataActivity.this, MyDataDetailActivity.class);
        intent.putExtra("name_str",name);
        intent.putExtra("cardNo_str",cardNo);
        intent.putExtra("bid_str",bid);
        startActivity(intent);
    }

    /**
     * Runs on first show and on every return, so a loading indicator is shown and the list is
     * requested again each time, using SdkConfig.queryAllListCode with the raw bid.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        QueryAllListRequest model = new QueryAllListRequest(SdkConfig.queryAllListCode,bid);
        QueryAllListCallback queryAllListCallback = new QueryAllListCallback(this,this,new QueryAllListTypeToken(this).getType());
        CardUtils.getRestApi().getPersonInfo(model,queryAllListCallback);
    }
}
