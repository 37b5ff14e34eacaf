/*
 * Empty support-library FragmentActivity subclass that CurbingActivity extends.
 */
package com.mivara.jieshouji;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
