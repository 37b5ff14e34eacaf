/*
 * Hosts one fragment at a time in R.id.container and picks it from the stored settings. onCreate
 * first shows WelcomeFragment. Every onResume and onNewIntent then calls refresh. refresh shows
 * GuideFragment on first run. Inside the start/end window it sets curbing on, starts the countdown
 * and shows DialFragment. Otherwise it sets curbing off and shows CurbedPhoneFragment. Being a
 * RefreshCallback also lets holders of that callback trigger the same choice.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivara.jieshouji.CurbingActivity;
import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.ui.fragment.CurbedPhoneFragment;
import com.mivara.jieshouji.ui.fragment.DialFragment;
import com.mivara.jieshouji.ui.fragment.GuideFragment;
import com.mivara.jieshouji.ui.fragment.RefreshCallback;
import com.mivara.jieshouji.ui.fragment.WelcomeFragment;

public class IndexActivity extends CurbingActivity implements RefreshCallback {

	private void switchFragment( android.support.v4.app.Fragment f){

		android.support.v4.app.FragmentTransaction  transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, f);
		// replace removes whatever fragment is in the container. commit is applied asynchronously,
		// not before this method returns.
		transaction.commit(); 
	}

	@Override
	public void refresh(){

		if ( MyApplication.settings.isFirstRun()) {   
			android.support.v4.app.Fragment f = new GuideFragment(); 
			switchFragment( f);

		} else if (MyApplication.settings.getStartTime() <= System
				.currentTimeMillis()
				&& MyApplication.settings.getEndTime() >= System
						.currentTimeMillis()) { 
			// 处于设置的时间段内
			MyApplication.settings.setCurbing(true);
			startCurbing();
			android.support.v4.app.Fragment f = new DialFragment(); 
			switchFragment( f);
			UsageTimer.getInstance().startCountdown(
					(MyApplication.settings.getStartTime()  ),
					(MyApplication.settings.getEndTime()  ) );
		} else {
			MyApplication.settings.setCurbing(false);
			stopCurbing();
			android.support.v4.app.Fragment f = new CurbedPhoneFragment();
			switchFragment( f);
		} 

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_activity);
		switchFragment( new WelcomeFragment()); 
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
		// True for any language code ending in "zh", for example "zh". It is set after refresh has
		// already chosen a fragment.
		MyApplication.isChinese = getResources().getConfiguration().locale
				.getLanguage().endsWith("zh");

	}
   
}
