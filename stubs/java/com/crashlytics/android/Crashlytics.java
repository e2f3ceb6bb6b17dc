/* Stand-in for Crashlytics, which no registry serves: it reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
