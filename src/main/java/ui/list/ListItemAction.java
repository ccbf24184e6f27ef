package ui.list;

import ui.base.ItemAction;

/**
 * List Item Action interface
 */
public interface ListItemAction extends ItemAction {
}
