/*
 * The first existing path ends the search. suPaths is static and not final, so tests can swap in
 * other paths.
 */
package org.synevik.engelsiz;

import java.io.File;

/**
 * A device counts as rooted when an su binary stands in one of the usual system paths.
 */
class RootChecker {

	static String[] suPaths = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su" };

	static boolean isRooted() {
		for (String path : suPaths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
