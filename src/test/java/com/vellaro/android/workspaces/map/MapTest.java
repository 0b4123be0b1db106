/*
 * Tests the map screen reached through Show On Map from the Accounts list, inspecting markers,
 * camera and info windows through the fragment's GoogleMap. showOnMap sets the distance unit in
 * Settings, selects a row and opens the map. marker finds a marker by title, and tapInfoButton
 * shows its info window and taps its button. Checks cover pin icons and distances, call, e-mail
 * and directions, going back to a reloaded list, and the marker count with many items.
 */
package com.vellaro.android.workspaces.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.vellaro.android.AppTestBase;
import com.vellaro.android.R;
import com.vellaro.android.ui.activities.AMMenuActivity;
import com.vellaro.android.ui.activities.AMSettingsActivity;
import com.vellaro.android.ui.activities.workspaces.AMMapActivity;
import com.vellaro.android.ui.activities.workspaces.AMWorkspaceListActivity;
import com.vellaro.android.ui.components.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import stubserver.Store;

/** "Show on map" from a workspace list: markers, their info windows and back to the list. */
public class MapTest extends AppTestBase {

    /** Signs in (with km or miles in Settings), opens Accounts, selects the row and shows the map. */
    private AMMapActivity showOnMap(boolean km, String row) {
        signIn();
        app.click(R.id.settings_btn);
        app.waitFor(AMSettingsActivity.class);
        ((RadioButton) app.view(km ? R.id.distance_km : R.id.distance_miles)).setChecked(true);
        app.click(R.id.header_btn_right);
        app.waitFor(AMMenuActivity.class);
        app.click(R.id.menuAccounts);
        app.waitFor(AMWorkspaceListActivity.class);
        List list = (List) app.current().findViewById(R.id.list);
        // Every row whose text contains row is clicked, selecting it; no match leaves the list
        // untouched.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(row)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        app.click(R.id.footer_right_button1);
        app.clickText("Show On Map");
        return app.waitFor(AMMapActivity.class);
    }

    private GoogleMap map(AMMapActivity screen) {
        // Reads the GoogleMap drawn by the map activity so markers and camera can be checked
        // directly.
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        // A missing title fails the test at once instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    /** Shows the marker's info window and taps its button. */
    private View tapInfoButton(GoogleMap map, Marker marker) {
        // showInfoWindow returns the info window's view, whose button then receives the touch.
        View window = map.showInfoWindow(marker);
        View button = window.findViewById(R.id.button);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN and, 50 ms later in event time, an ACTION_UP at the same point make a
        // tap; settle lets the resulting dialog appear.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        app.settle();
        return window;
    }

    @Test
    public void markerForEachItemWithDistanceSelectedCentred() {
        AMMapActivity screen = showOnMap(true, "Harbour Foods");
        GoogleMap map = map(screen);
        assertEquals(3, map.getMarkers().size());
        assertTrue(app.dialogs().isEmpty());
        // The camera centres on the selected Harbour Foods item at zoom 12.
        assertEquals(51.5055, map.getCameraTarget().latitude, 1e-6);
        assertEquals(-0.0759, map.getCameraTarget().longitude, 1e-6);
        assertEquals(12f, map.getCameraZoom(), 0f);
        // The selected item has the pin icon and an empty snippet. The others use customerpin and
        // show a distance with two decimals in the unit chosen in Settings.
        assertEquals(R.drawable.pin, marker(map, "Harbour Foods Ltd").getIcon().getResourceId());
        assertEquals("", marker(map, "Harbour Foods Ltd").getSnippet());
        assertEquals(R.drawable.customerpin, marker(map, "Pennine Tools plc").getIcon().getResourceId());
        assertTrue(marker(map, "Pennine Tools plc").getSnippet(), marker(map, "Pennine Tools plc").getSnippet().matches("Distance: 26\\d\\.\\d\\d km"));
        assertTrue(marker(map, "Loch Energy").getSnippet().matches("Distance: 53\\d\\.\\d\\d km"));
    }

    @Test
    public void infoWindowOffersCallEmailAndDirections() {
        AMMapActivity screen = showOnMap(false, "Harbour Foods");
        GoogleMap map = map(screen);
        Marker loch = marker(map, "Loch Energy");
        View window = tapInfoButton(map, loch);
        assertEquals("Loch Energy", ((TextView) window.findViewById(R.id.title)).getText().toString());
        // With miles chosen, the same snippet is in miles: Loch Energy reads 33x.xx here against
        // 53x.xx km.
        assertTrue(((TextView) window.findViewById(R.id.snippet)).getText().toString().matches("Distance: 33\\d\\.\\d\\d miles"));
        assertTrue(app.shows("Contact: Chloe Reid"));
        app.clickText("Call +44 131 496 0303");
        Intent call = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+44 131 496 0303", call.getData().toString());

        // The contact dialog closes after each choice, so the info button is tapped again before
        // every action.
        tapInfoButton(map, loch);
        app.clickText("Email Contact");
        assertEquals("hello@lochenergy.example", app.external.get(app.external.size() - 1).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tapInfoButton(map, loch);
        app.clickText("Show Directions");
        // With no last known location, directions show a message. After one is set, the URL runs
        // from it to Loch Energy's coordinates.
        assertTrue(app.shows("Your current location is not available."));
        app.dialogsDismissed();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tapInfoButton(map, loch);
        app.clickText("Show Directions");
        Intent view = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?saddr=51.5,-0.12&daddr=55.9533,-3.1883", view.getData().toString());
    }

    @Test
    public void backReturnsToReloadedList() {
        showOnMap(true, "Pennine");
        // Changing the store while the map is open shows that back reloads the list: the row's
        // city reads Salford and no dialog is left.
        Store.set(server.store().find("WorkspaceService", "Record", "identityKey", "ACC-2"), "CITY", "Salford");
        app.click(R.id.header_btn_left);
        app.waitFor(AMWorkspaceListActivity.class);
        assertTrue(app.texts().toString(), app.shows("City: Salford"));
        assertNull(app.dialog());
    }

    @Test
    public void overAHundredAndFiftyItemsShowAboutAHundredAndFiftyPoints() {
        // Adds 160 accounts to the workspace, each with a latitude 0.01 further on and a fixed
        // longitude, making 163 items with the three already there.
        for (int i = 0; i < 160; i++) {
            Element rec = server.store().add("WorkspaceService", "Record");
            rec.setAttribute("workspace", "e76e2670-149c-4028-b09c-9f36fc5cbcdf");
            rec.setAttribute("identityKey", "ACC-" + (100 + i));
            Store.set(rec, "NAME", "Branch " + i);
            Store.set(rec, "CITY", "Town " + i);
            Store.set(rec, "STATUS", "Active");
            Store.set(rec, "__LAT", String.valueOf(50 + i * 0.01));
            Store.set(rec, "__LONG", "-1.5");
        }
        GoogleMap map = map(showOnMap(true, "Harbour Foods"));
        // Of 163 items, 151 markers appear, and only one has the pin icon: Harbour Foods, so the
        // selected item stays among those shown.
        assertEquals(151, map.getMarkers().size());
        int pins = 0;
        for (Marker m : map.getMarkers()) {
            pins += m.getIcon().getResourceId() == R.drawable.pin ? 1 : 0;
        }
        assertEquals(1, pins);
        assertEquals(R.drawable.pin, marker(map, "Harbour Foods Ltd").getIcon().getResourceId());
    }
}
