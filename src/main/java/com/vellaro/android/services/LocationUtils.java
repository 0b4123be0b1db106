/*
 * Static helpers that find the device position and turn CustomListItem latitude/longitude strings
 * into map URLs, GeoPoints, LatLngs and distances. Items without mapping info give null or
 * Double.MAX_VALUE instead of throwing, and coordinate text is parsed through AMUtils.parseDouble.
 */
package com.vellaro.android.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocationUtils
{
	/**
	 * Tries the screen manager's location first, then the last known GPS fix, then the network
	 * fix; returns null when none exists.
	 */
	public static Location getCurrentLocation()
	{
		LocationManager  locationManager = (LocationManager) AMScreenManager.INSTANCE.getCurrentActivity().getSystemService(Context.LOCATION_SERVICE);
		Location loc = AMScreenManager.INSTANCE.getLocation();

		if ( loc == null )
		{
			loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}

		if ( loc == null )
		{
			loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return loc;
	}

	/**
	 * Puts both points as "lat,lng" pairs; for example a location at 52.5, 13.4 and an item with
	 * lat "48.1" and long "11.6" give saddr=52.5,13.4&daddr=48.1,11.6.
	 */
	public static String getMapDirectionsURL(Location loc, CustomListItem item)
	{
	   return "http://maps.google.com/maps?saddr="+ loc.getLatitude() + "," + loc.getLongitude() 
	  		+ "&daddr=" + item.getValue(CustomListItem.LAT_KEY).toString() + "," + item.getValue(CustomListItem.LONG_KEY).toString();
	}
	
	public static String getMapDirectionsURL(Location loc, String addr)
	{
		String address = "";
		try
		{
			// UTF-8 is always supported in Java, so the empty fallback is not reached; spaces
			// become "+", so "Main St 1" is sent as "Main+St+1".
			address = URLEncoder.encode(addr, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		LPDebug.printMessage("LATITUDE" + loc.getLatitude());
		LPDebug.printMessage("LONGITUDE" + loc.getLongitude());

      return "http://maps.google.com/maps?saddr="+ loc.getLatitude() + "," + loc.getLongitude()
			+ "&daddr=" + address;
	}
	
	public static GeoPoint getGeoPoint(CustomListItem item)
	{
		if ( !item.hasMappingInfo() )
		{
			return null;
		}

		String lat = item.getValue(CustomListItem.LAT_KEY).toString();
		String lon = item.getValue(CustomListItem.LONG_KEY).toString();
		LPDebug.printMessage("LATITUDE!!!!!!" + item.getValue(CustomListItem.LAT_KEY));
		LPDebug.printMessage("LATITUDE!" + lat);
		LPDebug.printMessage("LONGITUDE!" + lon);
		try
		{
			// GeoPoint takes integer microdegrees: 48.137154 becomes 48137154, and digits past the
			// sixth decimal are dropped by the cast.
			return new GeoPoint((int) (AMUtils.parseDouble(lat) * 1E6), (int) (AMUtils.parseDouble(lon) * 1E6) );
		}
		catch (NumberFormatException e)
		{
		}
		return null;
	}
	
	/**
	 * Same checks as getGeoPoint but keeps the coordinates as degrees in doubles.
	 */
	public static LatLng getLatLng(CustomListItem item)
	{
		if ( !item.hasMappingInfo() )
		{
			return null;
		}

		String lat = item.getValue(CustomListItem.LAT_KEY).toString();
		String lon = item.getValue(CustomListItem.LONG_KEY).toString();
		LPDebug.printMessage("LATITUDE!!!!!!" + item.getValue(CustomListItem.LAT_KEY));
		LPDebug.printMessage("LATITUDE!" + lat);
		LPDebug.printMessage("LONGITUDE!" + lon);
		try
		{
			return new LatLng( AMUtils.parseDouble(lat), AMUtils.parseDouble(lon) );
		}
		catch (NumberFormatException e)
		{
		}
		return null;
	}
	
	/**
	 * Returns the distance in meters between two items, or Double.MAX_VALUE when either lacks
	 * coordinates or they fail to parse, so such items compare as farthest.
	 */
	public static double distanceBetween(CustomListItem item1, CustomListItem item2)
	{
		if ( !item1.hasMappingInfo() || !item2.hasMappingInfo() )
		{
			return Double.MAX_VALUE;
		}

		// Location.distanceBetween fills index 0 with the distance and the later indexes with
		// bearings, so the array needs room for three values.
		float[] results = new float[3];
		String lat1 = item1.getValue(CustomListItem.LAT_KEY).toString();
		String lon1 = item1.getValue(CustomListItem.LONG_KEY).toString();
		String lat2 = item2.getValue(CustomListItem.LAT_KEY).toString();
		String lon2 = item2.getValue(CustomListItem.LONG_KEY).toString();
		try
		{
			Location.distanceBetween(
					AMUtils.parseDouble(lat1), AMUtils.parseDouble(lon1), 
					AMUtils.parseDouble(lat2), AMUtils.parseDouble(lon2), 
					results);
		}
		catch (NumberFormatException e)
		{
			return Double.MAX_VALUE;
		}

		return results[0];
	}
}
