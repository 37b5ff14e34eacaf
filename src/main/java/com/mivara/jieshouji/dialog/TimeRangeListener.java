/*
 * Receives a chosen range in epoch milliseconds; TimingDialog calls it only when start precedes
 * end.
 */
package com.mivara.jieshouji.dialog;

public interface TimeRangeListener {
	public void onRangeSet(long start, long end);
}
