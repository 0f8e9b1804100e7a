/*
 * Offers one static decode, and every call to it ends in UnsupportedOperationException instead of
 * returning a string.
 */
package com.rallevio.koreanbasic.util;

public class Base64Util {

	/**
	 * The keys it is given stay encoded here: this decodes nothing and throws, and createDatabase
	 * keeps the keys as they are.
	 */
	public static String decode(String text) {
		throw new UnsupportedOperationException("decode");
	}
}
