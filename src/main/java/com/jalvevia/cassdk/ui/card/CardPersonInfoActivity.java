/*
 * Shows and edits a card holder's living address and shows their bound phone, then saves the
 * address through the REST API. On creation it asks the handler to parse a bundled
 * province/city/district JSON asset on a background thread, fills the three parallel picker lists,
 * and raises the static `districtsLoaded` flag when parsing ends; the district picker opens only
 * after that. The address can also come from the scan screen (request 200), which returns one
 * space-separated string that is parsed back into picker indexes, region text and an address code.
 * The phone screen (request 300) returns the new phone, which is shown masked. Leaving with
 * changed text asks for confirmation first.
 */
package com.jalvevia.cassdk.ui.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.cardflow.CardPersonInfoCallback;
import com.jalvevia.cassdk.cardflow.CardPersonInfoPickerListener;
import com.jalvevia.cassdk.cardflow.PersonInfoTypeToken;
import com.jalvevia.cassdk.codec.CodecUtil;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BindPersonInfoByBidRequest;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.JsonBean;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidRequest;
import com.jalvevia.cassdk.third.pickerview.builder.OptionsPickerBuilder;
import com.jalvevia.cassdk.third.pickerview.view.OptionsPickerView;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.ScanAddressActivity;
import com.jalvevia.cassdk.ui.dialog.NlpAlertDialog;
import com.jalvevia.cassdk.utils.AntiShakeUtil;
import com.jalvevia.okhttp3.Call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three picker lists are filled by the background parse and read by the picker and by the
 * scan-result matching.
 */
public class CardPersonInfoActivity extends BaseFragmentActivity {
    public Button saveButton;
    public String phone = "";
    public CardInfo cardInfo;
    public Thread districtLoadThread;
    /**
     * Static, so it outlives a single instance, which is why `onCreate` resets it to false before
     * loading starts.
     */
    public static boolean districtsLoaded = false;
    /**
     * Index i in `provinces`, `cities` and `areas` refers to the same province, and index j in
     * `cities.get(i)` and `areas.get(i)` to the same city; the picker and the scan matching both
     * depend on this alignment.
     */
    public List<JsonBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<JsonBean.CityBean.AreaBean>>> areas = new ArrayList<>();
    public NlpAlertDialog.Builder dialogBuilder;
    public EditText addressEdit;
    public Button scanButton;

    /**
     * Region as "province city district" joined by single spaces, prefixed to the detail text when
     * the address is saved.
     */
    public String selectedRegion;
    public String address = "";
    /**
     * Sent as `livingAddressCode` on save; this class sets it only from the third space-separated
     * part of a scan result.
     */
    public String addressCode = "";
    /**
     * Baselines that `confirmExit` compares the current text against; they start empty, so any
     * typed or scanned address counts as a change.
     */
    public String originalAddress = "";
    public String originalDetail = "";
    public TextView addressText;
    public TextView phoneText;
    /**
     * Wheel positions the picker opens at; they stay 0 until a scan result matches names in the
     * lists.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public int areaIndex = 0;
    public LinearLayout phoneEditLayout;
    public RelativeLayout selectAddressLayout;
    public RelativeLayout topLayout;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //在子线程中解析省市区数据
                    if (districtLoadThread == null) {
                        // The null check means repeated message 1s start no second thread in this
                        // instance.
                        districtLoadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String data = "";
                                StringBuilder sb = new StringBuilder();
                                try {
                                    AssetManager assetManager = getAssets();
                                    BufferedReader bf = new BufferedReader(new InputStreamReader(
                                            assetManager.open("china_districts.json")));
                                    String line;
                                    while ((line = bf.readLine()) != null) {
                                        sb.append(line);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // If the asset cannot be read, `data` holds whatever was read
                                // before the failure, and the JSON parse below then decides what
                                // is usable.
                                data = sb.toString();

                                List<JsonBean> provinceList = new ArrayList<JsonBean>();
                                try {
                                    JSONArray data1 = new JSONArray(data);
                                    Gson gson = new Gson();
                                    for (int i = 0; i < data1.length(); i++) {
                                        JSONObject jsonObject = data1.optJSONObject(i);
                                        JsonBean entity = gson.fromJson(jsonObject.toString(), JsonBean.class);
                                        provinceList.add(entity);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(3);
                                }

                                // Runs even after a parse failure, in which case the lists hold
                                // only the provinces parsed before it.
                                provinces = provinceList;
                                // Flattens each province into a list of city names and, per city,
                                // a list of district beans, keeping the index alignment the picker
                                // needs.
                                for (int i = 0; i < provinceList.size(); i++) {
                                    ArrayList<String> cityList = new ArrayList<>();
                                    ArrayList<ArrayList<JsonBean.CityBean.AreaBean>> area = new ArrayList<>();
                                    for (int j = 0; j < provinceList.get(i).getChildren().size(); j++) {
                                        String cityName = provinceList.get(i).getChildren().get(j).getName();
                                        cityList.add(cityName);
                                        ArrayList<JsonBean.CityBean.AreaBean> cityAreas = new ArrayList<>();
                                        cityAreas.addAll(provinceList.get(i).getChildren().get(j).getChildren());
                                        area.add(cityAreas);
                                    }
                                    cities.add(cityList);
                                    areas.add(area);
                                }
                                // Sent after the lists are filled, so the flag is raised only once
                                // `provinces`, `cities` and `areas` are complete.
                                handler.sendEmptyMessage(2);
                            }
                        });
                        districtLoadThread.start();
                    }
                    break;
                case 2:
                    setDistrictsLoaded(true);
                    break;
            }
        }
    };

    /**
     * Returns its argument so a call can also serve as an expression.
     */
    public static boolean setDistrictsLoaded(boolean loaded) {
        districtsLoaded = loaded;
        return loaded;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears a true value left in the static flag by an earlier instance, so the picker waits
        // for this instance's parse.
        setDistrictsLoaded(false);
        setContentView(R.layout.cassdk_card_upload_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); //初始时隐藏软键盘

        //初始化CardInfo,获得CAS_BID和CAS_PHONE
        cardInfo = CardInfo.localCardInfo();
        Intent intent = getIntent();
        phone = intent.getStringExtra("CAS_PHONE");

        bindViews();
        setupTitleBar();

        //查询person_info
        String requiredFields = "phone,livingAddress,livingAddressCode";
        // Asks only for the phone and living address fields; the reply is handled by
        // `CardPersonInfoCallback` with this activity as context and target.
        QueryPersonInfoByBidRequest request = new QueryPersonInfoByBidRequest(cardInfo.getBid(), requiredFields);
        CardUtils.getRestApi().queryPersonInfoByBid(request, new CardPersonInfoCallback
                (this, this, new PersonInfoTypeToken(this).getType()));
    }

    public final void bindViews() {
        // Queued rather than run directly, so the parse thread starts after `onCreate` returns to
        // the main looper.
        handler.sendEmptyMessage(1);
        TextView labText = (TextView) findViewById(R.id.lab_tv1);
        saveButton = (Button) findViewById(R.id.btn_save);
        addressEdit = (EditText) findViewById(R.id.et_address);
        scanButton = (Button) findViewById(R.id.scan_btn);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        phoneEditLayout = (LinearLayout) findViewById(R.id.phone_edit);
        selectAddressLayout = (RelativeLayout) findViewById(R.id.select_address);
        addressText = (TextView) findViewById(R.id.tv_address);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        ImageView phoneNext = (ImageView) findViewById(R.id.tv_phone_ic);

        // A null or empty phone both show the "bind" prompt; any other value is shown with its
        // middle masked.
        if (phone == null) {
            phoneText.setText("去绑定");
        } else if (!phone.equals("")) {
            String phoneMask = CodecUtil.maskMiddle(phone);
            phoneText.setText(phoneMask);
        } else {
            phoneText.setText("去绑定");
        }

        saveButton.setOnClickListener(this::saveAddress);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防连点
                if (AntiShakeUtil.isInvalidClick(view)){
                    return;
                }
                //拍照跳转页面
                Intent takePhoto = new Intent(CardPersonInfoActivity.this, ScanAddressActivity.class);
                // Request code 200 is the one `onActivityResult` checks for a scan result.
                startActivityForResult(takePhoto,200);
            }
        });

        selectAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏地址编辑框的软键盘
                if (addressEdit.hasFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Before parsing ends the lists may be partial, so the user gets a loading toast
                // instead of a picker.
                if (districtsLoaded) {
                    //弹出省市区选择框
                    OptionsPickerView districtPickerView = new OptionsPickerBuilder(CardPersonInfoActivity.this,
                            new CardPersonInfoPickerListener(CardPersonInfoActivity.this))//上下文，选择监听事件(选中row的下标)
                            .setTitleText("请选择地址")
                            .setDividerColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_out))
                            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                            .setContentTextSize(18)
                            .build();
                    districtPickerView.setPicker(provinces, cities, areas);
                    // Preselects the scanned region if a scan matched it, otherwise the first
                    // entry at every level.
                    districtPickerView.setSelectOptions(provinceIndex, cityIndex, areaIndex); //设置选中项
                    districtPickerView.show();
                } else {
                    Toast toast = Toast.makeText(CardPersonInfoActivity.this, "正在加载地区信息", Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });

        phoneEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneEditIntent = new Intent(CardPersonInfoActivity.this, CardPersonPhoneActivity.class);
                phoneEditIntent.putExtra("INFO_PHONE", phone); //phone是Activity当前的成员
                // Request code 300 routes the returned phone to the phone branch of
                // `onActivityResult`.
                startActivityForResult(phoneEditIntent, 300);
            }
        });

    }

    private void saveAddress(View view) {
        String province = addressText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Both the region text and the trimmed detail must be non-empty; otherwise only an error
        // toast is shown and nothing is sent.
        if (!province.isEmpty() && !address.isEmpty()) {
            //设置请求参数,提交地址
            List<BindPersonInfoByBidRequest.PersonalInfo> inputPersons = new ArrayList<>();
            // The stored address is the region and the detail joined by one space, e.g. region "A
            // B C" and detail "No. 5" give "A B C No. 5".
            inputPersons.add(new BindPersonInfoByBidRequest.PersonalInfo("livingAddress",
                    selectedRegion + " " + address));
            inputPersons.add(new BindPersonInfoByBidRequest.PersonalInfo("livingAddressCode",
                    addressCode));

            BindPersonInfoByBidRequest request = new BindPersonInfoByBidRequest(cardInfo.getBid(), inputPersons);
            Type responseType = new TypeToken<BaseResponse<Empty>>() {
            }.getType();
            CardUtils.getRestApi().bindPersonInfoByBid(request, new InterfaceCallback(this, responseType) {
                @Override
                public void onSuccess(Call call, Object response) {
                    BaseResponse<Empty> bindPersonInfoResp = (BaseResponse<Empty>) response;
                    // The screen closes only when the code is "0" and the message matches exactly;
                    // any other reply leaves it open and shows nothing.
                    if (bindPersonInfoResp.getCode().equals("0") && bindPersonInfoResp.getMsg().equals("响应成功")) {
                        try {
                            CardUtils.showToast(CardPersonInfoActivity.this, "保存成功");
                        } catch (Exception e) {
                        }
                        CardPersonInfoActivity.this.finish();
                    }
                }
            });
        } else {
            try {
                CardUtils.showToast(this, "请输入正确的地址信息");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lets the address be saved once one is chosen.
     */
    public final void refreshState() {
        // Enabled only when the region text has at least one non-space character.
        saveButton.setEnabled(!TextUtils.isEmpty(addressText.getText().toString().trim()));
    }

    public final void setupTitleBar() {
        topLayout.setBackgroundResource(R.color.white); //设置标题栏背景色
        initTitleBar(true, "个人信息"); //设置标题

        // The title-bar back button takes the same confirmation path as the system back key.
        backButton.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request and the result code must be 200; a scan result is "region detail code"
        // separated by single spaces.
        if(requestCode==200 && resultCode==200){
            if(data != null){
                this.address = data.getStringExtra("address");
                // A missing address extra counts as a failed recognition, so the screen shows a
                // retry toast and keeps its fields.
                if (this.address == null) {
                    try {
                        CardUtils.showToast(this, "识别失败请重试");
                    } catch (Exception e) {
                    }
                    return;
                }
                // Shows the region part in the address label and the second part in the detail
                // field.
                addressText.setText(address.split(" ")[0]);
                addressEdit.setText(address.split(" ")[1]);

                //自动识别地址后，正确设置选项
                String value = address.split(" ")[0];
                // Inserts a space after each province and city marker so the region splits into
                // levels, e.g. "X省Y市Z区" becomes "X省 Y市 Z区".
                value = value.replace("省", "省 ");
                value = value.replace("市", "市 ");
                // Drops the trailing space left when the region ends with a city marker.
                if (value.endsWith(" ")) {
                    value = value.substring(0, value.length() - 1);
                }
                // Expected to yield province, city and district names in that order.
                String[] cityList = value.split(" ");
                // Matches names level by level to find picker indexes; an index is updated only
                // where a name matches, so unmatched levels keep their earlier values.
                for (int i = 0; i < provinces.size(); i++) {
                    //根据省的名称匹配下标值
                    if (cityList[0].equals(provinces.get(i).getName())) {
                        provinceIndex = i;
                        //根据市的名称匹对应省中的下标值
                        for (int j = 0; j < cities.get(i).size(); j++) {
                            if (cityList[1].equals(cities.get(i).get(j).toString())) {
                                cityIndex = j;
                                //根据区的名称匹对应省中市中的的下标值
                                for (int k = 0; k < areas.get(i).get(j).size(); k++) {
                                    if (cityList[2].equals(areas.get(i).get(j).get(k).getName())) {
                                        areaIndex = k;
                                    }
                                }
                            }
                        }
                    }
                }
                // Kept for the save request, which prefixes it to the detail text.
                selectedRegion = cityList[0] + " " + cityList[1] + " " + cityList[2];
                // The third space-separated part of the scan result becomes the address code.
                addressCode = address.split(" ")[2];
            }
        }else if(resultCode==500){
            // Result code 500 is checked for any request code and only shows a toast.
            try {
                CardUtils.showToast(this,"非福建地区门牌码，暂不支持识别");
            } catch (Exception e) {
            }
            return;
        }else if(requestCode==300 && data != null){
            //绑定过phone的情况下更新绑定状态
            phone = data.getStringExtra("bind_phone");
            // Same display rule as in `bindViews`; only a non-empty phone is also written to
            // `cardInfo`.
            if (phone == null) {
                phoneText.setText("去绑定");
            } else if (!phone.equals("")) {
                cardInfo.setPhone(phone);
                String phoneMask = CodecUtil.maskMiddle(phone);
                phoneText.setText(phoneMask);
            } else {
                phoneText.setText("去绑定");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued handler messages so none is handled after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    public final void confirmExit(){
        String newAddress = addressText.getText().toString().trim();
        String newDetail = addressEdit.getText().toString().trim();
        // Leaves at once only when both trimmed texts equal the baselines; any difference opens
        // the confirmation dialog instead.
        if(newAddress.equals(originalAddress) && newDetail.equals(originalDetail)){
            finish(); //直接离开
        }else{
            //弹出对话框确认是否离开
            dialogBuilder = new NlpAlertDialog.Builder(this);
            dialogBuilder.setTitle("温馨提示");
            dialogBuilder.setMessage("信息未保存，是否离开？");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialogBuilder.create().show();
        }
    }
}
