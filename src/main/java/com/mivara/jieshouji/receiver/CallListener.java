package com.mivara.jieshouji.receiver;

/**
 * Motivation to know a received Call.
 */
public interface CallListener {
	void callReceived();
}
