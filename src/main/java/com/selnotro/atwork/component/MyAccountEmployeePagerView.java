/*
 * Inflates its layout once in the constructor; bindEmployee then fills it for one user and one
 * employee record and wires the avatar and QR code taps, replacing the listeners of any earlier
 * bind.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.Position;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity;
import com.selnotro.atwork.modules.aboutme.fragment.AvatarPopupFragment;

/**
 * The login user's account as one organization knows it: avatar (a tap offers a new one), name,
 * the positions held there, and the personal QR code.
 */
public class MyAccountEmployeePagerView extends LinearLayout {

    public MyAccountEmployeePagerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.component_my_account_employee_pager, this);
    }

    public void bindEmployee(User user, Employee employee, AvatarPopupFragment.OnPhotographPathListener listener) {
        ((TextView) findViewById(R.id.my_account_info_username)).setText(user.name);
        StringBuilder positions = new StringBuilder();
        // Each position becomes "department name" on its own line: the positions Sales/Manager and
        // IT/Lead read "Sales Manager", then "IT Lead"; no positions leave the text empty.
        for (Position position : employee.positions) {
            if (0 < positions.length()) {
                positions.append('\n');
            }
            positions.append(position.departmentName).append(' ').append(position.name);
        }
        ((TextView) findViewById(R.id.my_account_info_value)).setText(positions);
        // The avatar popup is shown by the child fragment manager of the listener's current
        // fragment, and reports the new photo path to that same listener.
        findViewById(R.id.my_account_info_avatar_layout).setOnClickListener(v -> {
            AvatarPopupFragment popup = new AvatarPopupFragment();
            popup.setOnPhotographPathListener(listener);
            popup.show(listener.getCurrentFragment().getChildFragmentManager(), "avatar");
        });
        // The QR screen receives the whole user bound here.
        findViewById(R.id.my_account_info_qr_layout).setOnClickListener(v -> getContext().startActivity(PersonalQrcodeActivity.createIntent(getContext(), user)));
    }
}
