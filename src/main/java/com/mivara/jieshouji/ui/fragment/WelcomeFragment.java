/*
 * Splash screen that runs a FragmentHolder task on a one-off background thread. The task is given
 * this fragment and a Handler made on the calling thread. The host activity must implement
 * RefreshCallback, which is checked in onAttach, and the reference is dropped in onDetach.
 */
package com.mivara.jieshouji.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivara.jieshouji.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomeFragment extends Fragment {

    RefreshCallback listener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welcome_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching fails with a ClassCastException naming the activity if the host does not
            // implement RefreshCallback.
            listener = (RefreshCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException(activity.toString() + "must implement RefreshCallback");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ExecutorService launchExecutor = Executors.newSingleThreadExecutor();
        // A Handler made without a Looper binds to the current thread. Here that is the thread
        // running the lifecycle call, so the background task can post work back to it.
        final Handler h = new Handler();
        launchExecutor.execute(new FragmentHolder(this, h));
        // The thread ends once the task is done.
        launchExecutor.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
