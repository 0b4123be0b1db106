package com.vellaro.android.services.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellaro.interfaces.services.web.IConnectionManager;

/**
 * Asks the system whether a network is up.
 */
public class AMConnectionManager implements IConnectionManager {

	private Context context;

	public AMConnectionManager(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is connected or connecting.
	 */
	public boolean checkConnection() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}
}
