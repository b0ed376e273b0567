/*
 * Builds an AlertDialog whose list adapter reads the shared items list, one TextView per row with
 * the item's icon on the left. When a row is tapped, its index is turned back into that item's
 * action tag for the listener. Items appear in the order they were added, since the adapter's
 * positions are list indexes. Dismissal passes dialogId to the activity's removeDialog, so the id
 * given to the constructor must be the one the activity shows the dialog under.
 */
package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A menu dialog listing items, each with an icon and a label. Choosing one hands its action tag
 * to the listener. The dialog is removed from its activity when it closes, so the next
 * showDialog builds the list afresh.
 */
public class IconContextMenu implements DialogInterface.OnDismissListener {

	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	/**
	 * Icons are scaled by screen density when added: at density 2.0 the 40 becomes an 80×80 px
	 * square, and at 1.5 a 60×60 one.
	 */
	private static final int ICON_SIZE_DP = 40;

	private final Activity parentActivity;

	private final int dialogId;

	private final ArrayList<IconContextMenuItem> items = new ArrayList<IconContextMenuItem>();

	private IconContextMenuOnClickListener clickHandler;

	public IconContextMenu(Activity parent, int id) {
		parentActivity = parent;
		dialogId = id;
	}

	/**
	 * The icon may be null; the item then shows its label alone.
	 */
	public void addItem(Resources res, String title, Drawable icon, int actionTag) {
		if (icon != null) {
			int size = (int) (ICON_SIZE_DP * res.getDisplayMetrics().density);
			// The rows use setCompoundDrawables, which draws with the bounds already on the
			// drawable, so they must be set here.
			icon.setBounds(0, 0, size, size);
		}
		items.add(new IconContextMenuItem(title, icon, actionTag));
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		clickHandler = listener;
	}

	public Dialog createMenu(String menuTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
		builder.setTitle(menuTitle);
		builder.setAdapter(new IconMenuAdapter(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (clickHandler != null) {
					// which is the row position, and getItemId returns the position too, so it
					// indexes items directly. With no listener set, a tap only closes the dialog.
					clickHandler.onClick(items.get(which).actionTag);
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(this);
		return dialog;
	}

	public void onDismiss(DialogInterface dialog) {
		parentActivity.removeDialog(dialogId);
	}

	private class IconMenuAdapter extends BaseAdapter {

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			IconContextMenuItem item = items.get(position);
			// convertView is never reused, so each call builds a fresh row.
			TextView textView = new TextView(parentActivity);
			// The padding is 12 dp, for example 24 px at density 2.0, used both around the text
			// and between icon and text.
			int padding = (int) (12 * parentActivity.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, padding, padding, padding);
			textView.setCompoundDrawablePadding(padding);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setText(item.title);
			textView.setCompoundDrawables(item.icon, null, null, null);
			return textView;
		}
	}

	private static class IconContextMenuItem {

		final String title;

		final Drawable icon;

		final int actionTag;

		IconContextMenuItem(String title, Drawable icon, int actionTag) {
			this.title = title;
			this.icon = icon;
			this.actionTag = actionTag;
		}
	}
}
