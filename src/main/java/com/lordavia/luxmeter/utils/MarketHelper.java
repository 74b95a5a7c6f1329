/*
 * Opens store pages for this app, a pro package or a publisher search, preferring the Google Play
 * app and falling back to the web store. openStore joins a market-scheme prefix with an id and
 * asks the package manager which activities handle it. It targets the Play package when that
 * package is among them. rateApp records that the user commented before opening the store.
 */
package com.lordavia.luxmeter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lordavia.luxmeter.c.PrefKeys;

import java.util.List;

public class MarketHelper {

	/**
	 * 打开应用商店
	 *
	 * @param context
	 * @param marketUri 商店Uri
	 * @param id        应用或开发商，id
	 */
	private static void openStore(Context context, String marketUri, String id) {
		String uri = marketUri + id;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		PackageManager packageManager = context.getPackageManager();
		// Flags of 0 apply no match filtering. The loop stops at the first resolver that belongs
		// to the Play store package.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		boolean hasGooglePlay = false;
		for (ResolveInfo info : list) {
			if (info.activityInfo.packageName.equals("com.android.vending")) {
				hasGooglePlay = true;
				break;
			}
		}
		if (hasGooglePlay) {
			// Pinning the package makes the intent open in the Play app even when other market
			// handlers exist.
			intent.setPackage("com.android.vending");
			context.startActivity(intent);
		} else {
			// A prefix containing "search" is treated as a publisher id and becomes a web
			// publisher search. Any other prefix becomes a web app details page, with the same id
			// appended.
			if (marketUri.contains("search")) {//开发商
				uri = "https://play.google.com/store/search?q=pub:" + id;
			} else {
				uri = "https://play.google.com/store/apps/details?id=" + id;
			}
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		}
	}

	/**
	 * 为当前应用评分
	 *
	 * @param context 上下文
	 */
	public static void rateApp(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PrefKeys.prefFileName, Context.MODE_PRIVATE).edit();
		// Written before the store opens, so the flag is set whether or not the launch succeeds.
		editor.putBoolean(PrefKeys.commentedKey, true);
		editor.apply();
		openStore(context, "market://details?id=", context.getPackageName());
	}

	public static void openProVersion(Context context) {
		openStore(context, "market://details?id=", "com.example.lightmeter.pro");
	}

	public static void openWebsite(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Launches the site directly, with no resolver lookup.
		intent.setData(Uri.parse("http://app-site.example/"));
		context.startActivity(intent);
	}

	public static void openDeveloperStore(Context context) {
		openStore(context, "market://search?q=pub:", "SamplePublisher");
	}


}
