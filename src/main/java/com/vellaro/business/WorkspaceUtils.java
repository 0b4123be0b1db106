/*
 * Turns server page data items into CustomListItem objects, copying each item's identity key and
 * every property key/value pair. It marks all of them non-drillable when the workspace
 * configuration has no page configurations.
 */
package com.vellaro.business;

import com.vellaro.interfaces.dto.workspaces.CustomListItem;

import org.obverex.WorkspacePageDataItem;
import org.obverex.WorkspaceType;

public class WorkspaceUtils {
    public static final String API_KEY = "YOUR_API_KEY";

    public static CustomListItem[] convertListItems(WorkspacePageDataItem[] items, WorkspaceType configuration) {
        // Output keeps the input order and length; an empty items array gives an empty result.
        CustomListItem[] clItems = new CustomListItem[items.length];
        for (int i = 0; i < items.length; i++) {
            clItems[i] = new CustomListItem();
            clItems[i].setValue(CustomListItem.IDENTITY_KEY, items[i].getIdentityKey());
            for (int j = 0; j < items[i].getProperties().length; j++) {
                clItems[i].setValue(items[i].getProperties()[j].getKey(), items[i].getProperties()[j].getValue());
            }

            // Without page configurations there is nothing to drill into
            if (configuration.getPageConfigs().length == 0) {
                clItems[i].setNotDrillable(true);
            }
        }

        return clItems;
    }
}
