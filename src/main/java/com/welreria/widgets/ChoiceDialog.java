/*
 * Shows a list of strings in a dialog and, on a tap, closes it and passes the chosen string, its
 * index and the construction tag to the callback, so one IChooseItem can serve several dialogs.
 * Taps do nothing until setItemData has run, because the click listener is only set there.
 */
package com.welreria.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welreria.R;

import java.util.ArrayList;

/**
 * 列表选择对话框：点选一项后把该项、位置和对话框标记回传给 IChooseItem，然后关闭
 */
public class ChoiceDialog extends Dialog {
	private ListView listView;
	private IChooseItem chooseItem;
	private String tag;

	/**
	 * 选择回调
	 */
	public interface IChooseItem {
		void onItemChooseBack(String item, int position, String tag);
	}

	public ChoiceDialog(Context context, IChooseItem chooseItem, String tag) {
		super(context, R.style.choice_dialog);
		this.chooseItem = chooseItem;
		this.tag = tag;
		setContentView(R.layout.choice_dialog);
		listView = (ListView) findViewById(R.id.list_view);
	}

	public void setItemData(final ArrayList<String> data) {
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.choice_dialog_item, R.id.tv, data));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				// position indexes the same list the adapter shows, and the dialog is already
				// dismissed when the callback runs.
				chooseItem.onItemChooseBack(data.get(position), position, tag);
			}
		});
	}
}
