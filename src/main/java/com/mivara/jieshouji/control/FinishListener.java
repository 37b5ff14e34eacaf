/*
 * UsageTimer calls onFinish when a running countdown ends, on time or stopped.
 */
package com.mivara.jieshouji.control;

public interface FinishListener {
	void onFinish();
}
