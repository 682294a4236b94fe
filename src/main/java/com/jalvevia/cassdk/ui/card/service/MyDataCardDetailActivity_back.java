/*
 * Shows one card's details on a secure, full-brightness screen, taking its data from one of three
 * sources chosen by the is_scan intent extra: a scan result held in DataHolder, a work-card JSON
 * text held in DataHolder, or a card-info query sent through CardUtils' REST API. onCreate binds
 * the views, lets loadData fill the fields, and then builds the title bar and the right-hand menu
 * from what loadData set. In the query mode the menu offers unbinding. Unbinding asks for
 * confirmation in a dialog, sends an unbind request built from cardInfo and the intent extras, and
 * closes the screen when the server reports success.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.carddetail.BackCardInfoTypeToken;
import com.jalvevia.cassdk.carddetail.BackPopupToggleClickListener;
import com.jalvevia.cassdk.carddetail.CardInfoResponseCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.model.BindCardRequest;
import com.jalvevia.cassdk.model.QueryCardInfoRequest;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.model.WorkCardDate;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.utils.DataHolder;
import com.jalvevia.okhttp3.Call;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDataCardDetailActivity_back extends BaseFragmentActivity {
  /**
   * Card details read when the unbind request is built. No method of this class assigns it, so it
   * has to be set before the unbind dialog is confirmed.
   */
  public QueryCardInfoResponse cardInfo;
  public String name;
  public String icon;
  public String orgIcon;
  public String orgName;
  public String orgAddress;
  public String expiredTime;
  /**
   * The value "1" shows the expiry date and hides the warning icon. Any other value shows the icon
   * and leaves out the date.
   */
  public String state;
  public String dataType;
  public String orgCode;
  public String dataPersonalCode;
  public String dataTypeCode;
  public String bidStr;
  public Long appId;
  public String orgDataItemId;
  public String number;
  public String orgDataItemName;
  /**
   * Mode taken from the is_scan extra: "0" is scan data, "2" is web work-card data, and any other
   * value is a server query. onCreate calls equals on it after loadData, so the extra must be
   * present.
   */
  public String isScan;
  public String workCardJson;
  public TextView nameView;

  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public TextView cardNameView;

  public TextView cardValidityView;

  public ImageView cardImageView;
  public ImageView validityIconView;

  /**
   * Scratch holders for decoded icons. Each fill overwrites them first with the organisation icon
   * and then with the card icon, and onDestroy drops both references.
   */
  public Bitmap iconBitmap;
  public byte[] iconBytes;

  public ImageView nlpIconView;

  public RelativeLayout topLayout;

  public BeginScanResponse scanData;

  public ImageView rightIconView;

  //右侧弹窗
  public PopupWindow popupWindow;

  /**
   * Default for the app_id extra, so a missing extra gives an appId of 0.
   */
  public static final int DEFAULT_FLAG = 0;

  public TextView companyNameView;

  public TextView companyAddressView;
  public ImageView healthImageView;
  public TextView numView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cassdk_card_work_show_detail_activity_back);
    companyAddressView = ((TextView) findViewById(R.id.company_address));
    companyNameView = ((TextView) findViewById(R.id.company_name));
    numView = ((TextView) findViewById(R.id.num));
    nameView = ((TextView) findViewById(R.id.name));
    cardNameView = ((TextView) findViewById(R.id.card_name));
    cardImageView = ((ImageView) findViewById(R.id.card_img));
    cardValidityView = ((TextView) findViewById(R.id.card_validity));
    validityIconView = ((ImageView) findViewById(R.id.icon_validity));
    nlpIconView = ((ImageView) findViewById(R.id.icon_nlp));
    topLayout = ((RelativeLayout) findViewById(R.id.top));

    // The health badge starts hidden. Only the web-data mode makes it visible again.
    healthImageView = ((ImageView) findViewById(R.id.health_img));
    healthImageView.setVisibility(View.GONE);
    try {
      // Must run after the views are bound and before the title bar is built. In the two
      // DataHolder modes it writes to the views at once, because runOnUiThread runs immediately
      // when called on the main thread. It also assigns dataType and isScan, which the code below
      // reads.
      loadData();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // FLAG_SECURE keeps this card out of screenshots and off non-secure displays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.screenBrightness = 1.0f; // 1.0 表示亮度最亮
    window.setAttributes(layoutParams);
    // The title is the card-type label that loadData chose.
    initTitleBar(true, dataType);
    rightIconView = ((ImageView) findViewById(R.id.iv_right));
    rightIconView.setImageResource(R.drawable.cassdk_ic_more);
    topLayout.setBackgroundResource(R.color.pickerview_bg_topbar);

    //扫码过来时不显示右侧按钮
    if (isScan.equals("0")) {
      rightIconView.setVisibility(View.GONE);
    } else {
      rightIconView.setVisibility(View.VISIBLE);
    }

    // The popup and its toggle listener are set up only in the query mode. In mode "2" the right
    // icon is visible but gets no click listener here.
    if (!isScan.equals("0") && !isScan.equals("2")) {
      showPopupWindow();
      BackPopupToggleClickListener listener = new BackPopupToggleClickListener(this);
      findViewById(R.id.fl_right).setOnClickListener(listener);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    iconBitmap = null;
    iconBytes = null;
  }

  /**
   * Returns with nothing filled when is_scan is null or the expected DataHolder entry is missing.
   */
  public final void loadData() throws JSONException {
    isScan = getIntent().getStringExtra("is_scan");
    if (isScan != null) {
      if (isScan.equals("0")) {//扫码过来
        if (DataHolder.getData("scan_data") == null) {
          return;
        }
        scanData = (BeginScanResponse) DataHolder.getData("scan_data");
        dataType = scanData.getDataTypeCode();
        name = scanData.getDataItemInfo().getName();
        icon = scanData.getDataItemInfo().getIcon();
        orgIcon = scanData.getDataItemInfo().getOrgIcon();
        orgName = scanData.getDataItemInfo().getOrgName();
        orgAddress = scanData.getDataItemInfo().getOrgAddress();
        expiredTime = scanData.getDataItemInfo().getExpiredTime();
        state = scanData.getDataItemInfo().getState();
        number = scanData.getDataItemInfo().getDataPersonalCode();
        orgDataItemName = scanData.getDataItemInfo().getOrgDataItemName();

        // The scan's type code becomes the title. Only "workcard" is replaced by the fixed label;
        // other codes are shown as received.
        if (dataType.equals("workcard")) {
          dataType = "工作证";
        }

        runOnUiThread(new Runnable() {
          @Override public void run() {
            cardNameView.setText(orgDataItemName);
            nameView.setText(maskName(MyDataCardDetailActivity_back.this, name));
            numView.setText("编号 " + number);
            companyAddressView.setText(orgAddress);
            companyNameView.setText(orgName);

            //显示企业图标
            iconBytes = Base64.decode(orgIcon, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. Glide then shows the
            // icon_nlp error drawable in place of the organisation icon.
            iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            Glide.with(MyDataCardDetailActivity_back.this)
                .load(iconBitmap)
                .placeholder(R.drawable.icon_nlp)
                .error(R.drawable.icon_nlp)
                .into(nlpIconView);
            //显示卡图标
            iconBytes = Base64.decode(icon, Base64.DEFAULT);
            // The card icon reuses the same fields, so after this block they hold the card icon.
            iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            // CenterCrop fills the view first, then RoundedCorners rounds the cropped image with a
            // 20-pixel radius.
            Glide.with(MyDataCardDetailActivity_back.this)
                .load(iconBitmap)
                .apply(
                    new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                .into(cardImageView);

            if (state.equals("1")) {
              validityIconView.setVisibility(View.GONE);
              // Only the text before the first space is shown, so a date followed by a time
              // displays as the date alone.
              cardValidityView.setText("证件有效期至 " + expiredTime.split(" ")[0]);
            } else {
              validityIconView.setVisibility(View.VISIBLE);
              cardValidityView.setText("证件有效期至 ");
            }
          }
        });
      } else if (isScan.equals("2")) {
        if (DataHolder.getData("web_data") == null) {
          return;
        }
        // The stored object carries the card as JSON text: a top-level object holding healthyStaus
        // and a nested workCard object with the display fields. Both are captured by the Runnable
        // below.
        WorkCardDate workCardDate = (WorkCardDate) DataHolder.getData("web_data");
        workCardJson = workCardDate.getWorkCard();
        JSONObject data = new JSONObject(workCardJson);

        JSONObject workCard = data.getJSONObject("workCard");

        dataType = "工作证";

        runOnUiThread(new Runnable() {
          @Override public void run() {
            try {
              // "00", "01" and "10" pick the low, mid and high risk badges. Any other value leaves
              // the badge without a background, yet it is still made visible.
              if (data.getString("healthyStaus").equals("00")) {
                healthImageView.setBackgroundResource(R.drawable.low_risk);
              } else if (data.getString("healthyStaus").equals("01")) {
                healthImageView.setBackgroundResource(R.drawable.mid_risk);
              } else if (data.getString("healthyStaus").equals("10")) {
                healthImageView.setBackgroundResource(R.drawable.high_risk);
              }
              healthImageView.setVisibility(View.VISIBLE);

              // A missing key throws JSONException, which is caught below. Views set before that
              // key keep their new values, and the rest keep the layout defaults.
              cardNameView.setText(workCard.getString("orgDataItemName"));
              nameView.setText(maskName(MyDataCardDetailActivity_back.this, workCard.getString("name")));
              numView.setText("编号 " + workCard.getString("dataPersonalCode"));
              companyAddressView.setText(workCard.getString("orgAddress"));
              companyNameView.setText(workCard.getString("orgName"));

              //显示企业图标
              iconBytes = Base64.decode(workCard.getString("orgIcon"), Base64.DEFAULT);
              iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
              Glide.with(MyDataCardDetailActivity_back.this)
                  .load(iconBitmap)
                  .placeholder(R.drawable.icon_nlp)
                  .error(R.drawable.icon_nlp)
                  .into(nlpIconView);
              //显示卡图标
              iconBytes = Base64.decode(workCard.getString("icon"), Base64.DEFAULT);
              iconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
              Glide.with(MyDataCardDetailActivity_back.this)
                  .load(iconBitmap)
                  .apply(
                      new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                  .into(cardImageView);

              if (workCard.getString("state").equals("1")) {
                validityIconView.setVisibility(View.GONE);
                // The same date trimming as the scan mode: the text after the first space is
                // dropped.
                cardValidityView.setText("证件有效期至 " + workCard.getString("expiredTime").split(" ")[0]);
              } else {
                validityIconView.setVisibility(View.VISIBLE);
                cardValidityView.setText("证件有效期至 ");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
      } else {
        // Query mode: every request parameter comes from intent extras, and no view is filled in
        // this method. Only this mode sets bidStr and dataTypeCode.
        dataType = "工作证";
        bidStr = getIntent().getStringExtra("bid_str");
        appId = getIntent().getLongExtra("app_id", DEFAULT_FLAG);
        orgCode = getIntent().getStringExtra("orgCode");
        dataTypeCode = getIntent().getStringExtra("dataTypeCode");
        orgDataItemId = getIntent().getStringExtra("orgDataItemId");
        dataPersonalCode = getIntent().getStringExtra("dataPersonalCode");

        // The loading indicator is shown before the request is sent.
        showLoading();

        QueryCardInfoRequest request =
            new QueryCardInfoRequest(bidStr, orgCode, appId, dataTypeCode, orgDataItemId,
                dataPersonalCode);
        CardInfoResponseCallback callback =
            new CardInfoResponseCallback(this, this, new BackCardInfoTypeToken(this).getType());
        CardUtils.getRestApi().queryCardInfo(request, callback);
      }
    }
  }

  /**
   * Masks a name for display. Two characters: the first is masked and the last kept, so "ab" shows
   * as "*b". Longer names keep the first and last characters and mask the middle ones the pattern
   * matches, so "abc" shows as "a*c". A shorter name is shown as it is; the name must be non-null.
   */
  public static String maskName(MyDataCardDetailActivity_back activity, String name) {//姓名脱敏
    String maskName = name;
    if (name.length() == 2) {//两个字姓名
      maskName = name.substring(name.length() - 1, name.length());
      maskName = name.substring(0, name.length() - 1).replaceAll("[^x00-xff]|\\w", "*") + maskName;
    } else if (name.length() > 2) {
      maskName = name.substring(0, 1);
      maskName +=
          name.substring(1, name.length() - 1)
              .replaceAll("[^x00-xff]|\\w", "*")
              + name.substring(name.length() - 1, name.length());
    }
    return maskName;
  }

  /**
   * Builds and configures the popup but does not show it. Only the unbind entry stays visible; the
   * fast-key, verify and delete entries are hidden.
   */
  public final void showPopupWindow() {
    Context context = MyDataCardDetailActivity_back.this;
    View convertView = LayoutInflater.from(context).inflate(R.layout.cassdk_popup_layout, null);

    // 设置宽高
    popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // 设置背景
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    // 获取焦点
    popupWindow.setFocusable(true);
    // 点击空白消失
    popupWindow.setOutsideTouchable(true);

    TextView delCardTv = (TextView) convertView.findViewById(R.id.tv_del_card);
    TextView verifyTv = (TextView) convertView.findViewById(R.id.verifyTv);
    TextView rangeTv = (TextView) convertView.findViewById(R.id.tv_range);
    TextView fastKeyTv = (TextView) convertView.findViewById(R.id.tv_fastkey);
    View fastKeyLine = convertView.findViewById(R.id.view_fastkey);
    View verifyLine = convertView.findViewById(R.id.verifyView);
    View rangeLine = convertView.findViewById(R.id.rangeView);
    // The separators of the unbind and verify rows are INVISIBLE, so they keep their space. The
    // fast-key row and its line are GONE, so they take none.
    rangeLine.setVisibility(View.INVISIBLE);
    verifyLine.setVisibility(View.INVISIBLE);
    fastKeyTv.setVisibility(View.GONE);
    fastKeyLine.setVisibility(View.GONE);
    verifyTv.setVisibility(View.GONE);

    rangeTv.setText("证件解绑");
    // Tapping the unbind entry opens the confirmation dialog, which also closes this popup.
    rangeTv.setOnClickListener(v -> showUnbindDialog(v));
    delCardTv.setVisibility(View.GONE);
    // The cancel entry is hidden but is still wired to dismiss the popup.
    delCardTv.setText("取消");

    delCardTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
  }

  //解绑证件
  private void showUnbindDialog(View correntView) {
    //Dialog二次确认解绑
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提示");
    builder.setMessage("是否解绑证件?");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // bidStr and dataTypeCode come from the query mode, the only mode that builds this popup.
        // The other request fields come from cardInfo.
        BindCardRequest request =
            new BindCardRequest(bidStr, cardInfo.getAppId(), cardInfo.getOrgCode(),
                cardInfo.getOrgDataItemId(), cardInfo.getDataPersonalCode(), dataTypeCode);
        InterfaceCallback callback = new InterfaceCallback(MyDataCardDetailActivity_back.this,
            new TypeToken<BaseResponse<String>>() {
            }.getType()) {
          @Override public void onSuccess(Call call, Object obj) {
            BaseResponse<String> response = (BaseResponse<String>) obj;
            // Success is decided by the message text matching the fixed success string. On a match
            // the screen closes; otherwise the server's message is shown as a toast.
            if (response.getMsg().equals("解绑成功")) {
              CardUtils.showToast(MyDataCardDetailActivity_back.this, "解绑成功");
              MyDataCardDetailActivity_back.this.finish();
            } else {
              CardUtils.showToast(MyDataCardDetailActivity_back.this, response.getMsg());
            }
            dialog.dismiss();
          }

          // On error the confirmation dialog closes, and this callback shows no message.
          @Override public void onError(Call call, String errCode, String errMsg) {
            dialog.dismiss();
          }
        };
        CardUtils.getRestApi().unBindCard(request, callback);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
    // show() returns at once, so the popup closes while the dialog is still open.
    popupWindow.dismiss();
  }
}
