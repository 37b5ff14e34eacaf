/*
 * First-run guide: a pager without swiping, a seven-dot position indicator, an image and a
 * flipper, with skip and start buttons. The host activity must implement RefreshCallback, which is
 * checked in onAttach. The pager adapter and page listener are built in onActivityCreated with
 * this fragment, so they can reach its views and currentPage. Either button marks the first run as
 * done and asks the activity to refresh.
 */
package com.mivara.jieshouji.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.widget.FlowIndicator;
import com.mivara.jieshouji.widget.NoSlideViewPager;

public class GuideFragment extends Fragment implements View.OnClickListener {

    private RefreshCallback listener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.guide, container, false);
        pager = (NoSlideViewPager) view.findViewById(R.id.view_pager);
        indicator = (FlowIndicator) view.findViewById(R.id.indicator);
        image = (ImageView) view.findViewById(R.id.iv_img2);
        view.findViewById(R.id.btn_start).setOnClickListener(this);
        flipper = (ViewFlipper) view.findViewById(R.id.viewFlipper1);
        view.findViewById(R.id.btn_skip).setOnClickListener(this);
        // The indicator shows seven positions and starts on the first, in step with the pager's
        // starting item 0.
        indicator.setCount(7);
        indicator.setSelection(0);
        pager.setCurrentItem(0);
        return view;
    }

    NoSlideViewPager pager;
    ImageView image;
    FlowIndicator indicator;
    ViewFlipper flipper;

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


    /**
     * Index of the page being shown, starting at 0.
     */
    int currentPage = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and page listener are attached only after the activity exists, because the
        // adapter gets that activity.
        pager.setAdapter(new GuidePagerAdapter(this, getActivity()));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_skip:
        case R.id.btn_start:
            // The first-run flag is cleared before refresh, so the activity sees the guide as
            // finished when it rebuilds.
            MyApplication.settings.setFirstRun(false);
            listener.refresh();
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
