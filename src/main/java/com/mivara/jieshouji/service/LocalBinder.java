/*
 * Binder that LocalService returns from onBind, carrying that service instance.
 */
package com.mivara.jieshouji.service;

import android.os.Binder;

// 可以通过binder去得到service的指针
public class LocalBinder extends Binder {

	final LocalService service;

	public LocalBinder(LocalService service) {
		this.service = service;
	}
}
