/*
 * Displays a work card whose data is handed over in memory through DataHolder, with the source
 * chosen by the is_scan intent extra. onCreate first calls loadCardData. For is_scan "2" it reads
 * a WorkCardDate holding a JSON string, and for "0" it reads a BeginScanResponse. It then runs a
 * Runnable that fills the company, card and masked person-name views and decodes two Base64 images
 * into the icon and card image views with Glide. After that, the window is made secure and full
 * brightness, the title bar is set up, and the more icon is hidden for "0" and "2" and shown for
 * any other value.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.WorkCardDate;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.utils.DataHolder;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCardDetailActivity extends BaseFragmentActivity {

    public TextView companyNameView;
    public TextView nameView;
    public TextView cardNameView;
    public ImageView cardImageView;
    public ImageView nlpIconView;
    /**
     * Value of the is_scan extra: "2" reads web_data, "0" reads scan_data, and any other value
     * loads nothing but leaves the more icon visible.
     */
    public String scanType;
    public RelativeLayout topLayout;
    public ImageView moreIcon;
    /**
     * Set by loadCardData, then set again in onCreate after it returns.
     */
    public String cardType;
    public BeginScanResponse scanResponse;

    /**
     * Copied from the scan response before the Runnable is posted, so the Runnable reads them from
     * these fields.
     */
    public String personName;
    public String icon;
    public String orgIcon;
    public String orgName;
    public String orgDataItemName;
    /**
     * Each decode reuses these two fields, so once loading is done they hold the card image.
     */
    public Bitmap bitmap;
    public byte[] imageBytes;
    public String workCardJson;

    public WebCardDetailActivity() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_card_work_show_detail_web_activity);
        companyNameView = findViewById(R.id.company_name);
        nameView = findViewById(R.id.name);
        cardNameView = findViewById(R.id.card_name);
        cardImageView = findViewById(R.id.card_img);
        nlpIconView = findViewById(R.id.icon_nlp);
        topLayout = findViewById(R.id.top);

        // Loading runs before the window and title bar setup. A JSONException is only printed,
        // which leaves the views at their layout defaults.
        try {
            loadCardData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);

        cardType = "工作证";

        initTitleBar(true, "工作证");
        moreIcon = (ImageView) findViewById(R.id.iv_right);
        moreIcon.setImageResource(R.drawable.cassdk_ic_more);
        topLayout.setBackgroundResource(R.color.pickerview_bg_topbar);
        if (scanType.equals("0") || scanType.equals("2")) {
            moreIcon.setVisibility(View.GONE);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCardData() throws JSONException {
        // A null extra makes the method load nothing.
        scanType = getIntent().getStringExtra("is_scan");
        if (scanType != null) {
            if (scanType.equals("2")) {
                // With no web card data, the views keep their layout defaults.
                if (DataHolder.getData("web_data") == null) return;
                WorkCardDate workCardData = (WorkCardDate) DataHolder.getData("web_data");
                workCardJson = workCardData.getWorkCard();
                // The stored string must be a JSON object containing a workCard object; otherwise
                // JSONException reaches onCreate before any view is touched.
                JSONObject jsonObject = new JSONObject(workCardJson);
                JSONObject workCard = jsonObject.getJSONObject("workCard");
                cardType = "工作证";
                // runOnUiThread runs the Runnable at once when called on the UI thread, as it is
                // from onCreate, and posts it to that thread otherwise.
                WebCardDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing key is caught inside the Runnable, so views set before it keep
                        // their new values and the ones after it are skipped.
                        try {
                            cardNameView.setText(workCard.getString("orgDataItemName"));
                            nameView.setText("姓名: " + maskName(WebCardDetailActivity.this, workCard.getString("name")));
                            companyNameView.setText(workCard.getString("orgName"));
                            // The Base64 text is decoded to bytes and then to a Bitmap; icon_nlp
                            // is shown while the icon loads or if the load fails.
                            imageBytes = Base64.decode(workCard.getString("orgIcon"), Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            Glide.with(WebCardDetailActivity.this).load(bitmap)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .placeholder(R.drawable.icon_nlp).error(R.drawable.icon_nlp).into(nlpIconView);
                            imageBytes = Base64.decode(workCard.getString("icon"), Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            // The card image is center-cropped, then given rounded corners with a
                            // 20-pixel radius.
                            Glide.with(WebCardDetailActivity.this).load(bitmap)
                                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                                    .into(cardImageView);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (scanType.equals("0")) {
                // Values are copied into fields here, and the Runnable then fills the same views
                // as in the web branch.
                if (DataHolder.getData("scan_data") == null) return;
                scanResponse = (BeginScanResponse) DataHolder.getData("scan_data");
                cardType = scanResponse.getDataTypeCode();
                personName = scanResponse.getDataItemInfo().getName();
                icon = scanResponse.getDataItemInfo().getIcon();
                orgIcon = scanResponse.getDataItemInfo().getOrgIcon();
                orgName = scanResponse.getDataItemInfo().getOrgName();
                scanResponse.getDataItemInfo().getOrgAddress();
                scanResponse.getDataItemInfo().getExpiredTime();
                scanResponse.getDataItemInfo().getState();
                scanResponse.getDataItemInfo().getDataPersonalCode();
                orgDataItemName = scanResponse.getDataItemInfo().getOrgDataItemName();
                // A data type code of workcard is replaced by the display label, and any other
                // code is kept as it is.
                if (cardType.equals("workcard")) cardType = "工作证";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardNameView.setText(orgDataItemName);
                        nameView.setText("姓名: " + maskName(WebCardDetailActivity.this, personName));
                        companyNameView.setText(orgName);
                        imageBytes = Base64.decode(orgIcon, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        Glide.with(WebCardDetailActivity.this).load(bitmap)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(R.drawable.icon_nlp).error(R.drawable.icon_nlp).into(nlpIconView);
                        imageBytes = Base64.decode(icon, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        Glide.with(WebCardDetailActivity.this).load(bitmap)
                                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                                .into(cardImageView);
                    }
                });
            }
        }
    }

    // Masks the name, keeping the last character and, for names longer than two, also the first
    public static String maskName(WebCardDetailActivity webCardDetailActivity, String personName) {
        // A name of one character or none has nothing to mask and is shown as it is; null throws
        // NullPointerException. For example, "ABCD" becomes "A**D" and "AB" becomes "*B".
        String name = personName;
        if (personName.length() == 2) {
            String subLastName = personName.substring(personName.length() - 1);
            String substring = personName.substring(0, personName.length() - 1);
            // Each character the pattern matches, word characters included, becomes one *, so the
            // masked part keeps its length.
            String maskedSubName = substring.replaceAll("[^x00-xff]|\\w", "*");
            name = maskedSubName + subLastName;
        } else if (personName.length() > 2) {
            String subFirstName = personName.substring(0, 1);
            String subLastName = personName.substring(personName.length() - 1);
            String substring = personName.substring(1, personName.length() - 1);
            String maskedSubName = substring.replaceAll("[^x00-xff]|\\w", "*");
            name = subFirstName + maskedSubName + subLastName;
        }
        return name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fields are cleared; the bitmap is not recycled here.
        bitmap = null;
        imageBytes = null;
    }
}
