/*
 * Checks the contact and options buttons that hand work to other apps. The contact dialog sends
 * call and e-mail intents, and directions build a Google Maps URL from the device's last known GPS
 * fix to the item. Tests read the newest intent recorded in app.external, and setLocation feeds
 * the fix into Robolectric's LocationManager shadow.
 */
package com.vellaro.android.workspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.vellaro.android.R;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Calling and e-mailing a list item's contact, and directions to it. */
public class ContactAndDirectionsTest extends WorkspaceTestBase {

    /**
     * Until a test calls this, no last known location exists, which is what produces the
     * not-available message.
     */
    static void setLocation(double lat, double lng) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    @Test
    public void contactButtonCallsAndEmails() {
        openWorkspace(R.id.menuContacts);
        selectRow(app.list(), "Alice Morgan");
        app.click(R.id.footer_right_button2);
        assertTrue(app.shows("Contact: Alice Morgan"));
        app.clickText("Call +44 20 7946 0111");
        // app.external collects intents sent outside the app, so its last entry is the call just
        // made; the number goes into the tel: URI as shown, spaces included.
        Intent call = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+44 20 7946 0111", call.getData().toString());

        app.click(R.id.footer_right_button2);
        app.clickText("Email Contact");
        Intent mail = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("alice.morgan@harbourfoods.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void directionsFromCurrentLocationOrNoLocationMessage() {
        openWorkspace(R.id.menuAccounts);
        selectRow(app.list(), "Pennine Tools plc");
        app.click(R.id.footer_right_button1);
        app.clickText("Show Directions");
        // No location has been set yet, so a message appears instead of an intent.
        assertTrue(app.shows("Your current location is not available."));
        app.dialogsDismissed();

        setLocation(51.5, -0.12);
        app.click(R.id.footer_right_button1);
        app.clickText("Show Directions");
        Intent view = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?saddr=51.5,-0.12&daddr=53.4808,-2.2426", view.getData().toString());
    }

    @Test
    public void addressNavigateGivesDirectionsToTheAddress() {
        setLocation(51.5, -0.12);
        openWorkspace(R.id.menuAccounts);
        openRow(app.list(), "Loch Energy");
        app.waitFor(AMWorkspaceRecordActivity.class);
        tapRow("Address");
        app.clickText("Navigate");
        Intent view = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // For the address row the destination is the address text, URL-encoded with spaces as +
        // and the comma as %2C, instead of coordinates.
        assertEquals("http://maps.google.com/maps?saddr=51.5,-0.12&daddr=5+Harbour+Road%2C+Edinburgh+EH6+6LX", view.getData().toString());
    }
}
