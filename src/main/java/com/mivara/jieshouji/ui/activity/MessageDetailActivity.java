/*
 * Shows one SMS conversation. The intent extras "address", "name" and "thread_id" supply the
 * number to call, the title and the thread to load. onCreate builds the views and then hands a
 * MessageLoadTask to AsyncTaskManager to load the thread's messages in the background. The call
 * button dials the stored address directly.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivara.jieshouji.CurbingActivity;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.AsyncTaskManager;
import com.mivara.jieshouji.ui.adapter.MessageDetailAdapter;

import java.text.SimpleDateFormat;

public class MessageDetailActivity extends CurbingActivity implements View.OnClickListener {

	/**
	 * Column names of the Android SMS content provider; package-visible so other classes in this
	 * package can query with it.
	 */
	static final String[] PROJECTION = { "_id", "address", "person", "body", "date", "type" };

	ListView listView;
	MessageDetailAdapter messageAdapter;
	String address;
	 

	private void initViews( String name){
		messageAdapter = new MessageDetailAdapter( this);
		listView = (ListView) findViewById( R.id.listView);
		listView.setAdapter( messageAdapter);
		findViewById( R.id.tv_back).setOnClickListener( this);
		((TextView) findViewById( R.id.tv_name)).setText( name);
		findViewById( R.id.btn_call).setOnClickListener( this);
	}

	/**
	 * 自定义 异步处理任务
	 */ 
	private void loadMessages( String threadId){  
		// Minute precision with a 24-hour clock; the formatter is handed to the task for
		// formatting message dates.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		MessageLoadTask task = new MessageLoadTask( this , threadId, sdf );
		AsyncTaskManager.getInstance().execute( this, task);
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() ){
		case R.id.tv_back:
			finish();
			break;
			// 拨打 电话
		case R.id.btn_call:
			// An empty address makes the call button do nothing; otherwise ACTION_CALL dials at
			// once and needs the CALL_PHONE permission.
			if ( address.length() > 0 ){
				startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + address )));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.message_detail_activity );
		Intent intent = getIntent();
		address = intent.getStringExtra( "address" );
		String name = intent.getStringExtra( "name" );
		String threadId = intent.getStringExtra( "thread_id" ); 
		// Runs before loadMessages so messageAdapter and the list exist before the task that
		// receives this activity starts.
		initViews( name );
		
		loadMessages(  threadId); 

	}

	

}
