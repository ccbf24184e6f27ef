package ui.list;

import ui.base.ItemMarker;

/**
 * List Item Marker interface
 */
public interface ListItemMarker extends ItemMarker {
}
