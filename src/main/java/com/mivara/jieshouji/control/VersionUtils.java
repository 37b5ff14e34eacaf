package com.mivara.jieshouji.control;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
	/**
	 * The versionCode of the manifest, 0 if it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
