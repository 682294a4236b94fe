/*
 * Shows one labelled profile value and, through the setters, gives the whole row a click action.
 * setInfoData fills the label and value; the phone and email setters attach the dial or mail
 * intent.
 */
package com.selnotro.atwork.modules.contact.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.atwork.utils.IntentUtil;

/**
 * A field of a person's profile: its name and value; a phone number calls, an email address
 * writes a mail.
 */
public class ContactInfoItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView valueView;

    public ContactInfoItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_contact_info, this);
        nameView = findViewById(R.id.tv_contact_info_name);
        valueView = findViewById(R.id.tv_contact_info_value);
    }

    public void setInfoData(DataSchema dataSchema, String value) {
        // The label comes from the schema's name field, not from the value passed in.
        nameView.setText(dataSchema.mName);
        valueView.setText(value);
    }

    public void setMobilePhoneAction(Fragment fragment, String phone) {
        // getActivity() is evaluated at click time, so it is null if the fragment has been
        // detached by then.
        setOnClickListener(v -> IntentUtil.callPhone(fragment.getActivity(), phone));
    }

    public void setTelPhoneAction(Fragment fragment, String tel) {
        // Behaves the same as setMobilePhoneAction; only the parameter name differs.
        setOnClickListener(v -> IntentUtil.callPhone(fragment.getActivity(), tel));
    }

    public void setEmailAction(Activity activity, String email) {
        // Each setter replaces the row's single click listener, so only the last action set takes
        // effect.
        setOnClickListener(v -> IntentUtil.sendEmail(activity, email));
    }
}
