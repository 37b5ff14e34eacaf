/*
 * Dial pad screen with a clock, a number field and buttons to delete, call, lock, or jump to one
 * of MainActivity's three tabs. Key presses arrive through onKeyClick from PhoneKeyAdapter, which
 * builds the number in digits and adds dashes at fixed places. Each display update then goes to
 * phoneText, which has a PhoneTextWatcher attached. The clock is refreshed from UsageTimer ticks.
 * This fragment registers for them in onActivityCreated and removes itself in onDestroy.
 */
package com.mivara.jieshouji.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.TickListener;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.ui.activity.MainActivity;
import com.mivara.jieshouji.ui.activity.UnlockPhoneActivity;
import com.mivara.jieshouji.ui.adapter.PhoneKeyAdapter;
import com.mivara.jieshouji.ui.adapter.PhoneKeyListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DialFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, TickListener,
                PhoneKeyListener {
    /**
     * HH:mm formatter, created in onActivityCreated; onTick depends on it existing.
     */
    SimpleDateFormat timeFormat;
    TextView timeView;
    TextView dateView;
    View dateTimeLayout;
    TextView phoneText;
    GridView gridView;
    PhoneKeyAdapter keypadAdapter;
    /**
     * Number being typed, including the inserted dashes. Its capacity is 11, but it grows past
     * that if needed.
     */
    StringBuilder digits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dial_activity, container, false);
        initViews(view);
        return view;
    }

    /**
     * Maps the key position to a character. Positions 0–8 give the digits 1–9, 9 gives "*", 10
     * gives "0", and any other position gives "#", which matches the order of the drawables in
     * initViews.
     */
    @Override
    public void onKeyClick(int keyId) {
        if (keyId < 9) {// 1-9;
            digits.append(String.valueOf(keyId + 1));
        } else if (keyId == 10) {// 0
            digits.append(String.valueOf(0));
        } else if (keyId == 9) {// *
            digits.append("*");
        } else {// #
            digits.append("#");
        }
        // A dash goes in after the third character and after the eighth. For example, typing 1234
        // gives "123-4", and typing 12345678 gives "123-4567-8". The checks run on each key press,
        // so each dash is added once, when the text reaches that length.
        if (digits.length() == 4) {
            digits.insert(3, "-");
        }
        if (digits.length() == 9) {
            digits.insert(8, "-");
        }
        phoneText.setText(digits);
    }

    public void initViews(View view) {
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        dateTimeLayout = view.findViewById(R.id.rl_datatime);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        view.findViewById(R.id.btn_lock).setOnClickListener(this);
        view.findViewById(R.id.btn_call).setOnClickListener(this);
        view.findViewById(R.id.btn_del).setOnClickListener(this);
        view.findViewById(R.id.tab_btn_1).setOnClickListener(this);
        view.findViewById(R.id.tab_btn_2).setOnClickListener(this);
        view.findViewById(R.id.tab_btn_3).setOnClickListener(this);
        phoneText.addTextChangedListener(new PhoneTextWatcher(this));
        gridView = (GridView) view.findViewById(R.id.gridView);
        // digits is created before the adapter, so a key press always finds a buffer to append to.
        digits = new StringBuilder(11);
        keypadAdapter = new PhoneKeyAdapter(getActivity(), this);
        gridView.setAdapter(keypadAdapter);
        // Key images in grid order. Their positions are the keyId values that onKeyClick decodes,
        // so reordering them changes which character each key types.
        final ArrayList keys = new ArrayList();
        keys.add(R.drawable.img_key_1);
        keys.add(R.drawable.img_key_2);
        keys.add(R.drawable.img_key_3);
        keys.add(R.drawable.img_key_4);
        keys.add(R.drawable.img_key_5);
        keys.add(R.drawable.img_key_6);
        keys.add(R.drawable.img_key_7);
        keys.add(R.drawable.img_key_8);
        keys.add(R.drawable.img_key_9);
        keys.add(R.drawable.img_key_x);
        keys.add(R.drawable.img_key_0);
        keys.add(R.drawable.img_key_j);

        keypadAdapter.addItems(keys);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View convertView, int position, long id) {
    }

    /**
     * The countdown text is ignored. The fragment only uses the tick to redraw the current time
     * and the full date.
     */
    @Override
    public void onTick(String countdown) {
        Date now = new Date();
        timeView.setText(timeFormat.format(now));
        dateView.setText(DateFormat.getDateInstance(DateFormat.FULL).format(now));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Ticks are subscribed to before timeFormat is set below. The views are then filled at
        // once, so the clock shows the time before the first tick.
        UsageTimer.getInstance().addListener(this);
        Date now = new Date();
        timeFormat = new SimpleDateFormat("HH:mm");
        dateView.setText(DateFormat.getDateInstance(DateFormat.FULL).format(now));
        timeView.setText(timeFormat.format(now));
    }

    @Override
    public void onDestroy() {
        // Stop the ticks, so the timer no longer holds this fragment and its views.
        UsageTimer.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_del:
            // Delete undoes the dash formatting. Once a removal leaves the length at 4 or 9, the
            // last character is a dash and is removed too. For example, "123-4" becomes "123-" and
            // then "123".
            if (digits.length() > 0) {
                digits.deleteCharAt(digits.length() - 1);
                if (digits.length() == 4) {
                    digits.deleteCharAt(digits.length() - 1);
                }
                if (digits.length() == 9) {
                    digits.deleteCharAt(digits.length() - 1);
                }
                phoneText.setText(digits);
            }
            break;

        case R.id.btn_call:
            if (digits.length() > 0) {
                // The number is dialed as typed, with its dashes, through ACTION_CALL. An empty
                // buffer places no call.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", digits.toString(), null)));
            }
            break;

        case R.id.btn_lock:
            startActivity(new Intent(getActivity(), UnlockPhoneActivity.class));
            break;

        case R.id.tab_btn_1:
            // The three tab buttons each open MainActivity with a "tab" extra of 0, 1 or 2.
            Intent intent1 = new Intent(getActivity(), MainActivity.class);
            intent1.putExtra("tab", 0);
            startActivity(intent1);
            break;

        case R.id.tab_btn_2:
            Intent intent2 = new Intent(getActivity(), MainActivity.class);
            intent2.putExtra("tab", 1);
            startActivity(intent2);
            break;

        case R.id.tab_btn_3:
            Intent intent3 = new Intent(getActivity(), MainActivity.class);
            intent3.putExtra("tab", 2);
            startActivity(intent3);
            break;
        }
    }
}
