/*
 * A dial pad used during a restricted session. It builds a number from a twelve-key grid in
 * phoneNumber, shown as 3-4-rest digit groups, and calls it directly. The tab buttons reopen
 * MainActivity on tab 0, 1 or 2, and the lock button opens UnlockPhoneActivity. onCreate starts
 * the UsageTimer countdown when now lies inside the stored window and registers this activity as
 * its listener. onFinish then shows CurbedPhoneDialog, and onDestroy unregisters the listener.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mivara.jieshouji.CurbingActivity;
import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.FinishListener;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.dialog.CurbedPhoneDialog;

import java.util.ArrayList;

@Deprecated
public class DialActivity extends CurbingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,FinishListener {

	public void showTipDialog(){
		new CurbedPhoneDialog( this).show();
	}
	
	// 电话输入框
	TextView phoneView;
	// 输入电话的字符
	StringBuilder phoneNumber;
	// 键盘适配器
	DialKeyAdapter keypadAdapter;
	// 键盘按钮
	GridView keypadGrid;

	View dateTimeLayout;

	/**
	 * 初始化UI元素
	 */
	public void initViews() {
		phoneView = (TextView) findViewById(R.id.tv_phone);
		dateTimeLayout = findViewById(R.id.rl_datatime); 
		findViewById(R.id.btn_lock).setOnClickListener( this);
		findViewById(R.id.btn_call).setOnClickListener( this);
		findViewById(R.id.btn_del).setOnClickListener( this);
		findViewById(R.id.tab_btn_1).setOnClickListener( this);
		findViewById(R.id.tab_btn_2).setOnClickListener( this);
		findViewById(R.id.tab_btn_3).setOnClickListener( this);
		phoneView.addTextChangedListener( new DialTextWatcher( this));
		keypadGrid = (GridView) findViewById(R.id.gridView);
		// 11 is only the initial capacity; the builder grows past it as digits and dashes are
		// added.
		phoneNumber = new StringBuilder(11);
		keypadAdapter = new DialKeyAdapter(this, this);
		keypadGrid.setAdapter(keypadAdapter);
		// The list order fixes the key mapping used by onItemClick: positions 0-8 are digits 1-9,
		// 9 is '*', 10 is '0', and 11 is '#'.
		ArrayList<Integer> resIds = new ArrayList();
		resIds.add(R.drawable.img_key_1);
		resIds.add(R.drawable.img_key_2);
		resIds.add(R.drawable.img_key_3);
		resIds.add(R.drawable.img_key_4);
		resIds.add(R.drawable.img_key_5);
		resIds.add(R.drawable.img_key_6); 
		resIds.add(R.drawable.img_key_7);
		resIds.add(R.drawable.img_key_8);
		resIds.add(R.drawable.img_key_9); 
		resIds.add(R.drawable.img_key_x);
		resIds.add(R.drawable.img_key_0);
		resIds.add(R.drawable.img_key_j); 
		keypadAdapter.setData(resIds);
		keypadGrid.setOnItemClickListener(this);
	}

	// 事件监听器
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		// 删除 输入内容
		case R.id.btn_del:
			// Deleting also removes a dash left at the end, for example "138-1" becomes "138-"
			// (length 4) and then "138", and "138-1234-5" becomes "138-1234-" (length 9) and then
			// "138-1234".
			if (phoneNumber.length() > 0) {
				phoneNumber.deleteCharAt(phoneNumber.length() - 1);
				if (phoneNumber.length() == 4)
					phoneNumber.deleteCharAt(phoneNumber.length() - 1);
				if (phoneNumber.length() == 9)
					phoneNumber.deleteCharAt(phoneNumber.length() - 1);
				phoneView.setText(phoneNumber);
			}
			break;
		case R.id.tab_btn_1:
			it = new Intent(this, MainActivity.class);
			it.putExtra( "tab", 0 );
			startActivity(it);
			break;
		case R.id.tab_btn_3:
			it = new Intent(this, MainActivity.class);
			it.putExtra( "tab", 2 );
			startActivity(it);
			break;
		case R.id.tab_btn_2:
			it = new Intent( this, MainActivity.class);
			it.putExtra( "tab", 1 );
			startActivity(it);
			break;
		// 跳转到 解锁 界面
		case R.id.btn_lock:
			it = new Intent(this, UnlockPhoneActivity.class);
			startActivity(it);
			break;
		// 拨打电话
		case R.id.btn_call:
			if (phoneNumber.length() > 0) {
				// ACTION_CALL dials immediately without a confirmation screen and needs the
				// CALL_PHONE permission. The number is passed with its dashes.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.fromParts("tel", phoneNumber.toString(), null));
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dial_activity);
		if (MyApplication.settings.isFirstRun()) {
			Intent it = new Intent();
			it.setClass(this, GuideActivity.class);
			startActivity(it);
			MyApplication.settings.setFirstRun(false);
		}
		long currentTime = System.currentTimeMillis(); 
		// 在设置的时间段内 启动计时
		if ( MyApplication.settings.getStartTime() <= currentTime && currentTime <= MyApplication.settings.getEndTime()){ 
			UsageTimer.getInstance().startCountdown(
					(MyApplication.settings.getStartTime() ),
					(MyApplication.settings.getEndTime()  ) );
		}
		// The listener is set even when startCountdown did not run, so onFinish can show the dialog.
		UsageTimer.getInstance().setListener( this);
		initViews();
	}

	/**
	 * 虚拟键盘 点击事件 监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions 9 and 11 give '*' and '#'. Every other position goes through (position + 1) %
		// 11, for example 0 gives 1, 8 gives 9, and 10 gives 11 % 11 = 0.
		if (position >= 9 && position != 10) {
			if (position == 9)
				phoneNumber.append("*");
			else
				phoneNumber.append("#");
		} else {
			int number = (position + 1) % 11;
			phoneNumber.append(String.valueOf(number));
		}
		// 增加 “-” 减号的显示
		if (phoneNumber.length() == 4)
			phoneNumber.insert(3, "-");
		// When the fourth character is added, "1381" becomes "138-1". When the ninth is reached,
		// "138-12345" becomes "138-1234-5". The deletion in onClick undoes both.
		if (phoneNumber.length() == 9)
			phoneNumber.insert(8, "-");
		phoneView.setText(phoneNumber);
	}

	@Override
	protected void onDestroy() {
		// A dialog over a destroyed activity can't show.
		UsageTimer.getInstance().setListener(null);
		super.onDestroy();
	}

	@Override
	public void onFinish() {
		showTipDialog();
	}

}
