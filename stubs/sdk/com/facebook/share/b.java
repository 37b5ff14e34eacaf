// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook.share;

/** Share result. */
public class b {
}
