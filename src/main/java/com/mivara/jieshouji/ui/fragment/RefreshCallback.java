package com.mivara.jieshouji.ui.fragment;

/**
 * The host activity: shows the fragment that fits the settings.
 */
public interface RefreshCallback {
	void refresh();
}
