package com.mivara.jieshouji.receiver;

/**
 * Motivation to know a received SMS.
 */
public interface SmsListener {
	void smsReceived();
}
