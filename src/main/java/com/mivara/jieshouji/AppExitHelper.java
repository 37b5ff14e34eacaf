/*
 * Terminates the app's whole process at once with exit status zero.
 */
package com.mivara.jieshouji;

public class AppExitHelper {
	public static void exit() {
		System.exit(0);
	}
}
