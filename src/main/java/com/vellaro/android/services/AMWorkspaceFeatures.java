/*
 * Carries out list-item actions from a workspace screen by launching Android activities from the
 * given Activity: a phone call, an email draft, map directions, or an in-app map. Item fields come
 * from CustomListItem keys, and the map actions read the current workflow from AMScreenManager for
 * dialog texts and for the map screen's back navigation.
 */
package com.vellaro.android.services;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.CustomAlertDialogBuilder;
import com.vellaro.android.ui.activities.workspaces.AMProxyMapActivity;
import com.vellaro.interfaces.dto.workspaces.CustomListItem;
import com.vellaro.interfaces.services.IWorkspaceFeatures;
import com.vellaro.interfaces.ui.dialogs.EmptyDialogAction;
import com.vellaro.interfaces.ui.screens.workspaces.IMapScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFWorkspace;

public class AMWorkspaceFeatures 
	implements IWorkspaceFeatures
{
	private Activity context;
	
	public AMWorkspaceFeatures(Activity context)
	{
		this.context = context;
	}

	public void phoneCall(CustomListItem item)
	{
		// ACTION_CALL places the call directly instead of opening the dialer.
		Intent callIntent =	new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getValue(CustomListItem.PHONE_KEY)));
		context.startActivity(callIntent);
	}

	public void sendEmail(CustomListItem item)
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String[] emailReceivers = new String[] {item.getValue(CustomListItem.EMAIL_KEY).toString()};
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailReceivers);
		// The message/rfc822 type limits the chooser to email apps; if none can handle it,
		// startActivity throws and the catch below only prints the error.
		emailIntent.setType("message/rfc822");
		try
		{
			context.startActivity(emailIntent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void showMapDirections(CustomListItem item)
	{
		Location loc = LocationUtils.getCurrentLocation();
		// With no known position no URL can be built, so a one-button dialog tells the user
		// instead.
		if ( loc == null )
		{
			IWorkFlow wf = AMScreenManager.INSTANCE.getCurrentWF();
			new CustomAlertDialogBuilder(context)
				.setLayout(R.layout.dialog_one_button)
	        	.setTitle(wf.getTitle("dialog.title.information"))
	        	.setMessage(wf.getTitle("screen.workspace.list.no_location_message"))
	            .setPositiveButtonText(wf.getTitle("button.ok"))
	            .setPositiveButton(R.id.dialog_button_ok, new EmptyDialogAction())
	            .show();
		}
		else
		{
			Intent intent =	new Intent(Intent.ACTION_VIEW, Uri.parse(LocationUtils.getMapDirectionsURL(loc, item)));
			context.startActivity(intent);
		}
	}

	/**
	 * Builds a map screen stub for the workflow, hands it the items and unit flag, and sets its
	 * back action to return to the list screen.
	 */
	public void showOnMap(CustomListItem selectedItem, CustomListItem[] items, boolean showDistanceInKm)
	{
		WFWorkspace wf = (WFWorkspace) AMScreenManager.INSTANCE.getCurrentWF();
		IMapScreen screen = new AMProxyMapActivity.Stub(wf);
		screen.setData(selectedItem, items, showDistanceInKm);
		screen.setBackAction(new Runnable()
		{
			public void run()
			{
				wf.showListScreen(false);
			}
		});
		AMScreenManager.INSTANCE.showScreen(screen);
	}
}
