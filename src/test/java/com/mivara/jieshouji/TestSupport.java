package com.mivara.jieshouji;

import android.os.Looper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for background work, and catches the app's System.exit.
 */
public class TestSupport {

	/**
	 * Runs the main looper for a while, so that background tasks and HTTP answers arrive.
	 */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void assertExits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		try {
			action.run();
			fail("the process did not exit");
		} catch (ExitException e) {
			// exited
		} finally {
			System.setSecurityManager(previous);
		}
	}

	static class ExitException extends SecurityException {
	}

	static class ExitTrap extends SecurityManager {
		@Override
		public void checkExit(int status) {
			throw new ExitException();
		}

		@Override
		public void checkPermission(java.security.Permission permission) {
		}
	}
}
