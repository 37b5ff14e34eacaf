/*
 * Main screen with a sliding tab strip over a pager, plus a countdown label. onActivityCreated
 * registers with UsageTimer, whose ticks write the countdown text into the label. It also fills
 * the pager with MainPagerAdapter, using the arr_tabs titles, and then binds the tab strip to it.
 * The tick registration is removed in onDetach.
 */
package com.mivara.jieshouji.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.TickListener;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.ui.adapter.MainPagerAdapter;
import com.mivara.widget.PagerSlidingTabStrip;

public class PhoneMainFragment extends Fragment implements TickListener {
    TextView countdownText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.phone_main_fragment, container, false);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pagerSlidingTabStrip);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        countdownText = (TextView) view.findViewById(R.id.tv_countdown);
        return view;
    }

    @Override
    public void onTick(String countdown) {
        countdownText.setText(countdown);
    }



    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    @Override
    public void onDetach() {
        // Removing the listener stops ticks from writing to this fragment's label after it leaves
        // the activity.
        UsageTimer.getInstance().removeListener(this);
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UsageTimer.getInstance().addListener(this);
        // Child fragment manager, because the pages are fragments nested inside this one.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.arr_tabs)));
        // The tab strip is bound after the adapter is set, so it can read the tabs from it.
        tabStrip.setViewPager(viewPager);
    }
}
