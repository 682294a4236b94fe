/*
 * Shows a selectable list of country codes loaded from CountryCodeManager and returns the chosen
 * one to the caller as the activity result. The launching intent's "extra_country_code" extra,
 * either a CountryCode or a String, picks the initial selection, falling back to "+86". Tapping a
 * row only moves the adapter's selection. The result is set only when the back button view is
 * clicked, just before finish().
 */
package com.selnotro.atwork.modules.voip.activity.qsy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnotro.atwork.service.voip.data.country.CountryCodeManager;
import com.selnotro.atwork.infrastructure.model.voip.CountryCode;
import com.selnotro.atwork.infrastructure.utils.ActivityStackHelper;
import com.selnotro.atwork.modules.voip.adapter.ui.CountryCodeAdapter;

import java.io.Serializable;
import java.util.List;

import org.apache.cordova.R;

/**
 * 国别码 设置
 */
public class CountryCodeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = CountryCodeActivity.class.getSimpleName();
    private ListView countryListView;
    private CountryCodeAdapter adapter;
    private Context context;
    private ImageView backBtn;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velbevan.newland.workplus.R.layout.tangsdk_country_code_layout);
        ActivityStackHelper.add(this);
        context = this;

        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        titleTv = (TextView) findViewById(com.velbevan.newland.workplus.R.id.title_tv);
        titleTv.setVisibility(View.VISIBLE);
        countryListView = (ListView) findViewById(com.velbevan.newland.workplus.R.id.init_country_code_list_view);
        // Must run after countryListView is looked up, because initCountryList attaches the
        // adapter to it.
        initCountryList();
        countryListView.setOnItemClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The adapter stays null when the manager returned no list, so it is checked before
        // release.
        if(adapter != null){
            adapter.release();
            adapter = null;
        }
        countryListView = null;
        backBtn = null;
        ActivityStackHelper.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            returnSelectedCountryCode();
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only when an adapter was attached, so adapter is non-null here.
        CountryCode code = (CountryCode) adapter.getItem(position);
        adapter.setSelectedCountryCode(code);
        adapter.notifyDataSetChanged();
    }

    private void initCountryList(){
        List<CountryCode> countryCodes = CountryCodeManager.getInstance(context).getCountryCodes();
        if (countryCodes != null){
            adapter = new CountryCodeAdapter(this, countryCodes);
            // Called only after adapter is assigned, because the intent lookup resolves String
            // codes through adapter.findCountryCode.
            CountryCode countryCode = getCountryCodeFromIntent();
            adapter.setSelectedCountryCode(countryCode);
            countryListView.setAdapter(adapter);

        }
    }

    private CountryCode getCountryCodeFromIntent() {
        CountryCode code = null;
        Serializable serializableExtra = getIntent().getSerializableExtra("extra_country_code");
        if(serializableExtra instanceof CountryCode){
            code = (CountryCode) serializableExtra;
        }else if(serializableExtra instanceof String){
            String codeStr = getIntent().getStringExtra("extra_country_code");
            code = adapter.findCountryCode(codeStr);
        }
        // The code is null when the extra is absent, of another type, or has no match in the list.
        if(code == null){
            Log.i(TAG,"countrycode from extra is null, check default countrycode ");
            code = adapter.findCountryCode("+86");
        }
        return code;
    }

    private void returnSelectedCountryCode() {
        // With no adapter nothing is set, so the caller receives Activity's default
        // RESULT_CANCELED.
        if (adapter == null) {
            return;
        }
        // Uses the same key the intent is read with, so a caller can pass the returned code back
        // in on its next launch.
        Intent intent = new Intent().putExtra("extra_country_code", adapter.getSelectedCountryCode());
        setResult(RESULT_OK, intent);
    }
}
