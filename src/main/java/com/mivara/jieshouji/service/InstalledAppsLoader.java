/*
 * Queries the package manager once at construction for installed applications, passing
 * GET_UNINSTALLED_PACKAGES, and keeps the list in a private field.
 */
package com.mivara.jieshouji.service;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class InstalledAppsLoader {

	final LocalService service;

	public InstalledAppsLoader(LocalService service, Context context) {
		this.service = service;

		installedApps = context.getApplicationContext().getPackageManager()
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	private List installedApps;

}
