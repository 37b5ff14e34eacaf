/*
 * Shows three tab fragments in one container: messages, contacts and call records. onCreate
 * creates each fragment once, and selectTab shows one and hides the others instead of replacing
 * them. The "tab" intent extra, which DialActivity sends as 0, 1 or 2, picks the first tab and
 * defaults to 0. The back button finishes the activity.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.mivara.jieshouji.CurbingActivity;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.ui.fragment.CallRecordsFragment;
import com.mivara.jieshouji.ui.fragment.ContactListFragment;
import com.mivara.jieshouji.ui.fragment.MessageListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CurbingActivity implements View.OnClickListener {
	/**
	 * Index i holds the fragment for tab i; selectTab depends on this order, which onCreate sets
	 * up.
	 */
	private List fragments = new ArrayList();
	// tab 按钮
	private View[] tabButtons;
	/**
	 * Indexed the same way as tabButtons and fragments; both icon arrays need tabCount entries.
	 */
	private final int[] selectedIcons = { R.drawable.btn_tab_1_selected,
			R.drawable.btn_tab_2_selected, R.drawable.btn_tab_3_selected };

	private final int[] normalIcons = { R.drawable.btn_tab_1_normal,
			R.drawable.btn_tab_2_normal, R.drawable.btn_tab_3_normal };
	// tab 总数
	private int tabCount = 3;

	private void initTabs()
	{
		tabButtons = new View[tabCount];
		// selectTab casts these views to ImageView, so the layout must declare them as ImageViews.
		tabButtons[0] = findViewById(R.id.tab_btn_1);
		tabButtons[1] = findViewById(R.id.tab_btn_2);
		tabButtons[2] = findViewById(R.id.tab_btn_3);
		View backBtn;
		for (int i = 0, length = tabButtons.length; i < length; i++)
		{
			tabButtons[i].setOnClickListener(this);
		}
		backBtn = findViewById(R.id.btn_back);
		backBtn.setOnClickListener( this);

	}

	/**
	 * 选择 tab
	 * 
	 * @param position
	 */
	public void selectTab(int position)
	{
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		android.support.v4.app.Fragment f;
		// The fragment at position is shown if already added, or added with the tag "0", "1" or
		// "2". Every other added fragment is hidden. An out-of-range position such as 5 hides all
		// of them and sets all icons to normal.
		for (int i=0,size=fragments.size(); i<size; i++)
		{
			f=(android.support.v4.app.Fragment) fragments.get(i);
			if (position==i)
			{
				if (f.isAdded()) // 如果已经添加到 该activity的列表里
				{
					transaction.show(f);
					// onResume and onPause are called by hand because show and hide do not drive
					// those lifecycle callbacks. They run before commit, so they run before the
					// transaction takes effect.
					f.onResume();
				}
				else
				{
					transaction.add(R.id.container, f, position+"");
				}
			}
			else
			{
				if (f.isAdded())
				{
					transaction.hide(f);
					f.onPause();
				}
			}
		}
		transaction.commit();
		for (int i=0; i<tabButtons.length; i++)
		{
			((ImageView)tabButtons[i]).setImageResource(i==position?selectedIcons[i]:normalIcons[i]);
		}
	}

	@Override
	protected void onCreate(Bundle bundle )
	{
		super.onCreate( bundle );

		setContentView(R.layout.main_activity);
		// 默认选中第一个 tab
		int tab = getIntent().getIntExtra( "tab", 0); 
		// initTabs must run before selectTab, which writes the tab icons into tabButtons, and the
		// fragments must be added before it too.
		initTabs();
		fragments.add(MessageListFragment.newInstance());
		fragments.add(ContactListFragment.newInstance());
		fragments.add(CallRecordsFragment.newInstance()); 
		selectTab( tab);
		// 获取 分辨率
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		System.out.println("widthPixels"+dm.widthPixels+"heightPixels"+dm.heightPixels);
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	} 
 

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
		case R.id.tab_btn_1: 
			selectTab( 0);
			
			break;
		case R.id.tab_btn_3: 
			selectTab( 2 );
			break;
		case R.id.tab_btn_2: 
			selectTab( 1);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
 
}
