package com.selrilor.muscletrainerlite.facebook;

/**
 * The weight units that the summary screens offer. The stored "position" indexes code, and each
 * entry is appended right after the total, so it starts with a space.
 */
public class Android {
	public static String[] code = {" kg", " lbs"};
}
