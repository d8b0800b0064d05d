/*
 * Feeds a ListView with the fence content entries (ElecFenceContent) and drives MapActivity's
 * widgets from row taps. Two Boolean lists, selectList and deleteList, line up index by index with
 * the entries. getView reads them to show each row's select marker and delete panel, and the
 * listeners rewrite them before calling notifyDataSetChanged. The show flag picks the mode: when
 * true, a tap toggles the selection and copies it into the activity's detailContent and labels,
 * and a long press opens one row's delete panel; when false, a tap loads the entry into the
 * activity's add/edit panels.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.asynctask.FenceContentOperateAsyncTask;
import com.welreria.telematics.adapter.entity.mp.ElecFenceContent;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private List<ElecFenceContent> list;
    private LayoutInflater layoutInflater;
    private MapActivity       activity;
    
    private boolean show;
    /**
     * One flag per entry at the same index as list; the row whose flag is true shows
     * select_button. In selection mode, tapping an unselected row clears every flag before setting
     * its own.
     */
    public List<Boolean> selectList = new ArrayList<Boolean>();
    /**
     * Indexed like selectList. A long press clears all flags before setting one, and any
     * selection-mode tap clears them all, so at most one delete panel is open at a time.
     */
    public List<Boolean> deleteList = new ArrayList<Boolean>();
    
    public ContentAdapter(MapActivity activity, List<ElecFenceContent> list, boolean show) {
        this.list = list;
        this.activity = activity;
        this.show = show;
        // Both flag lists get one entry per item here and are only ever set afterwards, never
        // resized, so list must be non-null and complete when the adapter is built.
        for (int i = 0; i < list.size(); i++) {
            // Pre-selects entries whose content as a String equals the activity's detailContent;
            // entries "A","B" with detailContent "B" give selectList [false, true].
            if (new String(list.get(i).getContent()).equals(activity.detailContent)) {
                selectList.add(true);
            }
            else {
                selectList.add(false);
            }
            deleteList.add(false);
        }
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.account_list_row, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_textview);
            holder.select_button = (Button) convertView.findViewById(R.id.select_button);
            holder.delete_layout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
            holder.delete_button = (Button) convertView.findViewById(R.id.delete_button);
            holder.edit_button = (Button) convertView.findViewById(R.id.edit_button);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(new String(list.get(position).getContent()));
        
        if (show) {
            holder.edit_button.setVisibility(View.GONE);
        }
        else {
            holder.edit_button.setVisibility(View.VISIBLE);
        }
        if (selectList.get(position)) {
            holder.select_button.setVisibility(View.VISIBLE);
        }
        else {
            holder.select_button.setVisibility(View.GONE);
        }
        if (deleteList.get(position)) {
            holder.delete_layout.setVisibility(View.VISIBLE);
        }
        else {
            holder.delete_layout.setVisibility(View.GONE);
        }
        // The listeners are replaced on every bind because they capture position; without this, a
        // recycled row would act on the entry it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show) {
                    // Example: with flags [true,false,false], tapping row 2 gives
                    // [false,false,true], and tapping row 2 again gives [false,false,false].
                    if (!selectList.get(position)) {
                        for (int i = 0; i < list.size(); i++) {
                            selectList.set(i, false);
                        }
                        selectList.set(position, true);
                    }
                    else {
                        selectList.set(position, false);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        deleteList.set(i, false);
                    }
                    // These writes also run on a deselecting tap, so detailContent and both labels
                    // keep the tapped row's text after its marker is hidden.
                    activity.fence_neirong_new_textview.setText(new String(list.get(position).getContent()));
                    activity.fence_neirong_textview.setText(new String(list.get(position).getContent()));
    
                    activity.detailContent = new String(list.get(position).getContent());
                    notifyDataSetChanged();
                }
                else {
                    // Edit mode switches both the new panel pair and the older panel pair from the
                    // list view to the add view, gives both the same title text and stores the
                    // entry in selectContent.
                    activity.content_new_list_layout.setVisibility(View.GONE);
                    activity.content_new_add_layout.setVisibility(View.VISIBLE);
                    activity.modifyOrAddTextView_new.setText("修改");
                    activity.selectContent = list.get(position);
                    activity.content_list_layout.setVisibility(View.GONE);
                    activity.content_add_layout.setVisibility(View.VISIBLE);
                    activity.modifyOrAddTextView.setText("修改");
                    String con = new String(list.get(position).getContent());
                    activity.add_content_edittext.setText(con);
                    activity.add_content_new_edittext.setText(con);
                    // The counter is the String length over 50, so content "abc" shows "3/50".
                    activity.number_new_textview.setText(con.length() + "/50");
                    activity.number_textview.setText(con.length() + "/50");
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true in both branches consumes the long press, so the row's click
                // listener does not also run for it.
                if (show) {
                    for (int i = 0; i < list.size(); i++) {
                        deleteList.set(i, false);
                    }
                    deleteList.set(position, true);
                    notifyDataSetChanged();
                    // Empties the new-panel content label if it shows this row's text, which is
                    // the case after this row was tapped in selection mode.
                    if(activity.fence_neirong_new_textview.getText().toString().equals(new String(list.get(position).getContent()))) {
                        activity.fence_neirong_new_textview.setText("");
                    }
                    return true;
                }
                else {
                    return true;
                }
            }
        });
        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task gets the activity and the entry, and execute receives null, the entry
                // id as a string and "3"; the adapter's own lists are left unchanged here.
                FenceContentOperateAsyncTask fenceContentOperateAsyncTask = new FenceContentOperateAsyncTask(activity,list.get(position));
                fenceContentOperateAsyncTask.execute(null , String.valueOf(list.get(position).getId()),"3");
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView name;
        public Button select_button;
        public LinearLayout delete_layout;
        public Button delete_button;
        public Button edit_button;
    }
}
