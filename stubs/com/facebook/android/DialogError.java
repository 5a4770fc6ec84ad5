/*
 * Stand-in for the Facebook SDK's DialogError: the error of a sign-in dialog. The stand-in has
 * no dialog, so nothing raises it here; the screens' listeners take it.
 */
package com.facebook.android;

public class DialogError extends Exception {
}
