/*
 * Screen of three buttons: restrict the phone for one hour, choose a custom period, or exit the
 * app. The host activity must implement RefreshCallback, which is checked in onAttach. Restricting
 * stores a start and end time in MyApplication.settings and then calls the activity's refresh. The
 * custom choice goes through a TimingDialog whose result is handled by a CurbedPhoneValueListener.
 * An update check starts once the activity has been created.
 */
package com.mivara.jieshouji.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.dialog.TimingDialog;
import com.mivara.jieshouji.service.UpgradeService;

public class CurbedPhoneFragment extends Fragment implements View.OnClickListener {

    boolean enabled = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.curbed_phone_activity, container, false);
        bindButtons(view);
        return view;
    }


    /**
     * Clears the preferred-activity choices held for this app's own package, so the system no
     * longer picks its activities by default. Any failure is printed and otherwise ignored, so
     * exiting still goes ahead.
     */
    private void clearPreferredActivities() {
        try {
            getActivity().getPackageManager().clearPackagePreferredActivities(getActivity().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    RefreshCallback listener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement RefreshCallback makes attaching fail with a
            // ClassCastException that names the activity.
            listener = (RefreshCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException(activity.toString() + "must implement RefreshCallback");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The activity reference is dropped on detach. A click after this would find a null
        // listener.
        listener = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UpgradeService.checkUpdate(getActivity(), false,  false);
    }
    private Runnable timeoutTask = new ResetFlagRunnable(this);
    boolean running = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_one:
            long now = System.currentTimeMillis();
            MyApplication.settings.setStartTime(now);
            // The end time is the start plus 3600000 ms, which is one hour. For example, a start
            // of 1000 gives an end of 3601000.
            MyApplication.settings.setEndTime(now + 3600000L);
            
            // The activity is told to refresh only after both times are stored, so it reads the
            // new window.
            listener.refresh();
            break;
        case R.id.btn_custom:
            final TimingDialog dialog = new TimingDialog(getActivity(), new CurbedPhoneValueListener(this));
            dialog.show();
            break;

        case R.id.btn_exit:
            // The preferred choices are cleared before the process ends, because nothing runs
            // after System.exit.
            clearPreferredActivities();
            System.exit(0);
            break;
        }
    }

    private void bindButtons(View view) {
        view.findViewById(R.id.btn_one).setOnClickListener(this);
        view.findViewById(R.id.btn_custom).setOnClickListener(this);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
