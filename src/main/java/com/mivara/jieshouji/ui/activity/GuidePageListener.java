package com.mivara.jieshouji.ui.activity;

import android.support.v4.view.dg;

class GuidePageListener implements dg {
	final GuideActivity activity;

	GuidePageListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int i, float v, int i1) {

	}

	@Override
	public void a(int i) {
		activity.pageIndicator.setSeletion(i);
	}

	@Override
	public void b(int i) {

	}
}
