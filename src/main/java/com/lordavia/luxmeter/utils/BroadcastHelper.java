/*
 * Sends and receives app-local intents through LocalBroadcastManager bound to the application
 * context. Action strings are built by prefixing the package name. Receivers for the remove-ad
 * action are added and removed through the same manager, and sendCommentedBroadcast fires the
 * commented action.
 */
package com.lordavia.luxmeter.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lordavia.luxmeter.MyApplication;

public class BroadcastHelper {
	/**
	 * Evaluated when the class first loads, so the application context must exist before any
	 * member here is touched.
	 */
	public static final String packageName = MyApplication.getAppContext().getPackageName();
	public static final String commentedAction = packageName + ".COMMENTED";
	public static final String deleteVideoAction = packageName + ".DELETE_VIDEO";
	public static final String removeAdAction = packageName + ".ACTION_REMOVE_AD";

	public static void sendBroadcast(Intent intent) {
		LocalBroadcastManager
				.getInstance(MyApplication.getAppContext())
				.sendBroadcast(intent);
	}

	public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		LocalBroadcastManager
				.getInstance(MyApplication.getAppContext())
				.registerReceiver(receiver, filter);
	}

	public static void unregisterReceiver(BroadcastReceiver receiver) {
		LocalBroadcastManager
				.getInstance(MyApplication.getAppContext())
				.unregisterReceiver(receiver);
	}

	public static void sendCommentedBroadcast() {
		Intent intent = new Intent();
		intent.setAction(commentedAction);
		sendBroadcast(intent);
	}


	/**
	 * Receivers registered here must be removed with unregisterReceiver to avoid holding them.
	 */
	public static void registerRemoveAdReceiver(BroadcastReceiver broadcastReceiver) {
		// The filter matches only the remove-ad action, so a receiver added here hears nothing
		// else from this helper.
		IntentFilter filter = new IntentFilter(removeAdAction);
		registerReceiver(broadcastReceiver, filter);
	}

	public static void unregisterRemoveAdReceiver(BroadcastReceiver broadcastReceiver) {
		// LocalBroadcastManager drops every filter this receiver was registered with, not only the
		// remove-ad one.
		unregisterReceiver(broadcastReceiver);
	}
}
