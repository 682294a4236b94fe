/*
 * Shows a password entry dialog built from a custom layout. Whatever the user types into one grid
 * view is copied, visible, into a second grid view, and the positive button passes that copied
 * text, trimmed, to the caller. Button behaviour comes only from the two setters, which are called
 * after construction; until then the buttons have no click handlers.
 */
package com.selnotro.atwork.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface;
import com.selnotro.atwork.component.gridpasswordview.GridPasswordView;
import com.selnotro.atwork.component.gridpasswordview.PasswordType;

public class InputPasswordDialog extends Dialog implements AtworkAlertInterface {
	/**
	 * Display-only grid kept in step with passwordView; the positive button reports its content,
	 * not the input grid's.
	 */
	private GridPasswordView passwordTextView;
	private GridPasswordView passwordView;
	private TextView negativeButton, positiveButton;


	public InputPasswordDialog(Context context) {
		super(context, R.style.app_alert_dialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.dialog_input_password, null);
		passwordTextView = (GridPasswordView) view.findViewById(R.id.grid_password_textview);
		passwordView = (GridPasswordView) view.findViewById(R.id.grid_password_view);
		negativeButton = (TextView) view.findViewById(R.id.tv_dead_color);
		positiveButton = (TextView) view.findViewById(R.id.tv_bright_color);
		passwordView.setPasswordType(PasswordType.TEXT);
		passwordTextView.setPasswordVisibility(true);
		// Each change in the input grid is copied here, so the display grid holds the latest typed
		// text after every keystroke.
		passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onChanged(String text) {
				passwordTextView.setPassword(text);
			}

			@Override
			public void onMaxLength(String text) {

			}
		});
		setContentView(view);
	}

	public InputPasswordDialog setOnPasswordClickListener(final OnPasswordClickListener listener) {
		// The dialog is not dismissed here, so the caller decides whether to close it, for example
		// after checking the password.
		positiveButton.setOnClickListener(view -> listener.onClick(passwordTextView.getPassWord().trim()));
		return this;
	}

	public InputPasswordDialog setOnDeadBtnClickListener(final OnDeadBtnClickListener listener) {
		negativeButton.setOnClickListener(view -> {
			// The listener runs before dismiss, so it still sees the dialog open.
			listener.onClick(InputPasswordDialog.this);
			InputPasswordDialog.this.dismiss();
		});
		return this;
	}
}
