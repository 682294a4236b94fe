/*
 * Runnable that InterfaceCallback.onError posts via runOnUiThread; it shows the stored message as
 * a toast on the callback's activity.
 */
package com.jalvevia.cassdk.callback;

import com.jalvevia.cassdk.api.CardUtils;

public class ShowErrorRunnable implements Runnable{

	private final InterfaceCallback<?> callback;
	private final String message;

	public ShowErrorRunnable(InterfaceCallback<?> callback, String message) {
		super();
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void run() {
		CardUtils.showToast(callback.activity, message);
	}

}
