/*
 * Shows the outcome of a liveness check, chosen by the boolean "success" intent extra. On success
 * it shows an in-progress text and plays a translate animation. When the animation ends, it shows
 * the success text and icon, and after two seconds a ResultHandler message sets RESULT_OK and
 * finishes the activity. On failure it shows the failure layout, whose retry button sets
 * RESULT_CANCELED and finishes it. The back key is swallowed, so these are the only exits.
 */
package com.jalvevia.cassdk.silentliveness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalvevia.cassdk.R;

public class LivenessResultActivity extends FragmentActivity{

	public ImageView okImage;
	
	public ImageView animateImage;
	
	public LinearLayout okLayout;
	
	public RelativeLayout failLayout;
	
	public TextView successText;
	
	public ResultHandler resultHandler;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_activity_liveness_result);
		okLayout = (LinearLayout) findViewById(R.id.ll_ok);
		failLayout = (RelativeLayout) findViewById(R.id.ll_fail);

		Intent curIntent = getIntent();
		// A missing extra defaults to false, which shows the failure path.
		boolean success = curIntent.getBooleanExtra("success", false);
		curIntent.getIntExtra("code", 1);
		if(success){
			okLayout.setVisibility(View.VISIBLE);
			failLayout.setVisibility(View.GONE);
			// successText, okImage and animateImage are assigned only in this branch, so they stay
			// null on the failure path.
			successText = (TextView) findViewById(R.id.tv_success);
			successText.setText(R.string.verify_ing);
			okImage = (ImageView) findViewById(R.id.img_ok);
			okImage.setVisibility(View.GONE);
			animateImage = (ImageView) findViewById(R.id.img_animate);
			TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(LivenessResultActivity.this, R.anim.translate);
			animateImage.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
					successText.setText(R.string.verify_success);
					okImage.setVisibility(View.VISIBLE);
					animateImage.setVisibility(View.GONE);
					// The no-argument Handler binds to the current (UI) thread's looper, so
					// handleMessage runs on the UI thread 2000 ms later.
					resultHandler = new ResultHandler();
					resultHandler.sendEmptyMessageDelayed(0, 2000);
				}
			});
		} else {
			okLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    setResult(RESULT_CANCELED);
					finish();
				}
			});
		}
	}
	/**
	 * Left empty so that Back never closes the screen mid-verification.
	 */
	@Override
	public void onBackPressed() {
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the superclass never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * A non-static inner class, so it can call setResult and finish on the enclosing activity. Any
	 * message finishes the activity, whatever its what value.
	 */
	public class ResultHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            setResult(RESULT_OK);
            finish();
		}
	}
	
}
