/*
 * Shows the total recorded time from MyApplication.settings and asks a remote endpoint for a count
 * through EncryptedHttpClient. The reply is handled asynchronously by MeCountHandler, which is
 * given this fragment. The submit button is wired, but its case takes no action.
 */
package com.mivara.jieshouji.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.EncryptedHttpClient;
import com.mivara.jieshouji.control.TimeFormatter;

@Deprecated
public class MeFragment extends Fragment implements View.OnClickListener{

	/**
	 * Package-visible and only looked up here; the count view is the one a handler in this package
	 * can fill in.
	 */
	TextView countView;
	private TextView totalView;

	/**
	 * 加载 呼叫计数
	 */
	private void loadCount(){
		// The request is asynchronous; this method returns before MeCountHandler gets the
		// response.
		EncryptedHttpClient.getInstance().post( getActivity(), 
				"http://api.example/?ac=count",
				new MeCountHandler(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// totalView is assigned in onCreateView, which runs before onActivityCreated, so it is set
		// by this point.
		totalView.setText(TimeFormatter.format(MyApplication.settings.getTotalTime()));
		
		loadCount();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate( R.layout.me_fragment, container, false);
		root.findViewById( R.id.btn_submit).setOnClickListener( this);
		countView = (TextView) root.findViewById( R.id.tv_count);
		totalView = (TextView) root.findViewById(R.id.tv_total);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.btn_submit:
			
			break;
		default:
			break;
		}
	}

}
