/*
 * UsageTimer calls onTick each second with the time left, formatted HH:MM:SS.
 */
package com.mivara.jieshouji.control;

public interface TickListener {
	void onTick(String remainingTime);
}
