/*
 * Binds PoiSend send records to rows of a list in FenceIssueRecordActivity, and enables, disables
 * and wires that activity's delete button. The constructor and getView cast the context to that
 * activity, so any other Context causes a ClassCastException. One boolean per position in focus
 * serves two roles. Outside editing mode, a true entry marks the single row whose delete panel a
 * long press slid open; in editing mode, entries record checkbox ticks. getView shifts the content
 * layout by the measured panel widths to reveal or hide these panels. Deletion runs
 * DeletePoiSendRecordAsyncTask either for one row from its delete panel or for every ticked row
 * from the activity's button. After replacing list, callers should use notifyOnDataChanged so that
 * focus matches the new length.
 */
package com.welreria.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.PoiIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.asynctask.DeletePoiSendRecordAsyncTask;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * poi下发记录
 */
public class PoiSendRecordListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    private Context context;

    /**
     * This is public, so callers can replace or edit it, but focus only resizes through
     * notifyOnDataChanged.
     */
    public List<PoiSend> list;

    /**
     * Indexed by list position; getView and the listeners read focus.get(position), so it must be
     * at least as long as list.
     */
    private List<Boolean> focus;

    private boolean in_editing = false;

    /**
     * This only stores the flag, which takes effect on the next getView, so a refresh must follow
     * for the rows to switch mode.
     */
    public void setInEditing( boolean in_editing )
    {
        this.in_editing = in_editing;
    }

    public PoiSendRecordListAdapter( Context context, List<PoiSend> list )
    {
        this.context = context;
        this.list = list;
        this.focus = new ArrayList<Boolean>();
        if ( list != null )
        {
            initfocus();
        }
        ( (FenceIssueRecordActivity) context ).deleteButton.setEnabled( false );
        // The delete button starts disabled above, and getView enables it in editing mode once
        // some row is ticked.
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    /**
     * Clears focus, then adds one false per item, so focus matches the current list.
     */
    private void initfocus()
    {
        // Clearing first lets this be called repeatedly without appending to the old entries.
        focus.clear();
        if ( list != null )
        {
            for ( int i = 0; i < list.size(); i++ )
            {
                focus.add( false );
            }
        }
    }

    /**
     * Call this after the list is replaced, so that focus has one cleared entry per position.
     */
    public void notifyOnDataChanged()
    {
        // focus is rebuilt before the refresh so getView reads entries that match the new list;
        // this also clears every tick and closes any open delete panel.
        initfocus();
        PoiSendRecordListAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem( int position )
    {
        return list.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }
    
    class ViewHolder{
    	
    	public CheckBox checkbox;
    	public LinearLayout check_layout;
    	public LinearLayout content_layout;
    	public TextView name_textview;
    	public TextView time_textview;
    	public TextView address_textview;
    	public ImageView label;
    	public LinearLayout delete_layout;
    	
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
    	ViewHolder holder;
    	if(convertView == null){
    		holder = new ViewHolder();
    		convertView = inflater.inflate( R.layout.fence_issued_record_list_row_layout, null );
            holder.check_layout = (LinearLayout) convertView.findViewById( R.id.check_layout );
            holder.checkbox = (CheckBox) convertView.findViewById( R.id.check_checkBox );
            holder.content_layout = (LinearLayout) convertView.findViewById( R.id.content_layout );
            holder.name_textview = (TextView) convertView.findViewById( R.id.name_textview );
            holder.time_textview = (TextView) convertView.findViewById( R.id.time_textview );
            holder.address_textview = (TextView) convertView.findViewById( R.id.address_textview );
            holder.label = (ImageView) convertView.findViewById( R.id.label );
            holder.delete_layout = (LinearLayout) convertView.findViewById( R.id.delete_layout );
            convertView.setTag(holder);
    	}else{
    		holder = (ViewHolder)convertView.getTag();
    	}
    	if(null == list.get( position ).getPoi().getAddressName())
        {
            holder.name_textview.setText( "" );
        }
        else
        {
            // The bytes are decoded with the platform default charset; a null name or address
            // shows as blank text.
            holder.name_textview.setText( new String( list.get( position ).getPoi().getAddressName() ) );
        }
        if(null == list.get( position ).getPoi().getAddress())
        {
            holder.address_textview.setText( "" );
        }
        else
        {
            holder.address_textview.setText( new String( list.get( position ).getPoi().getAddress() ) );
        }
        if(null == list.get( position ).getPoi().getCreatTime())
        {
            holder.time_textview.setText( "" );
        }
        else
        {
            if ( null != list.get( position ).getPoi().getCreatTime().getSeconds()
                && !"".equals( list.get( position ).getPoi().getCreatTime().getSeconds() ) )
            {
                // A creation time with seconds is shown through formatDate; a missing time shows
                // blank.
                holder.time_textview.setText( formatDate( list.get( position ).getPoi().getCreatTime().getSeconds() ) );
            }
            else
            {
                holder.time_textview.setText( "" );
            }
        }

        // Sources 1 to 4 map to the phone, web, Baidu and WeChat icons.
        if ( list.get( position ).getPoiSendSource() == 1 )
        {
            holder.label.setImageResource( R.drawable.setting_icon_phone );
        }
        else if ( list.get( position ).getPoiSendSource() == 2 )
        {
            holder.label.setImageResource( R.drawable.setting_icon_web );
        }
        else if ( list.get( position ).getPoiSendSource() == 3 )
        {
            holder.label.setImageResource( R.drawable.setting_icon_baidu );
        }
        else if ( list.get( position ).getPoiSendSource() == 4 )
        {
            holder.label.setImageResource( R.drawable.setting_icon_weixin );
        }
        
        // 滑动
        int w = View.MeasureSpec.makeMeasureSpec( 0, android.view.View.MeasureSpec.UNSPECIFIED );
        int h = View.MeasureSpec.makeMeasureSpec( 0, android.view.View.MeasureSpec.UNSPECIFIED );

        LinearLayout delete_layout = holder.delete_layout;
        LinearLayout content_layout = holder.content_layout;
        delete_layout.measure( w, h );
        int width = delete_layout.getMeasuredWidth();
        // scrollBy is relative, so the visibility test keeps the slide from being applied twice;
        // with a 120-pixel panel, the first bind with focus true scrolls by 120 and shows the
        // panel, and later binds leave it as it is.
        if ( !in_editing )
        {
            if ( focus.get( position ) )
            {
                if ( delete_layout.getVisibility() == View.GONE )
                {
                    content_layout.scrollBy( width, 0 );
                    delete_layout.setVisibility( View.VISIBLE );
                }
            }
            else
            {
                if ( delete_layout.getVisibility() == View.VISIBLE )
                {
                    content_layout.scrollBy( -width, 0 );
                    delete_layout.setVisibility( View.GONE );
                }
            }
        }

        holder.delete_layout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
            	// Only the record is deleted here, through the task; focus is not rebuilt until
            	// notifyOnDataChanged runs.
            	delete(list.get( position ));
            	notifyDataSetChanged();
            }
        } );
        holder.content_layout.setOnLongClickListener( new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick( View v )
            {
                // A long press makes this row the only focused one, which on the refresh slides
                // its delete panel open.
                for ( int i = 0; i < focus.size(); i++ )
                {
                    focus.set( i, false );
                }
                focus.set( position, true );
                notifyDataSetChanged();
                return true;
            }
        } );
        holder.content_layout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if ( !in_editing )
                {
                    // A tap while some panel is open only closes it; with no panel open, it opens
                    // the record's detail screen.
                    boolean hasDeleteOpreation = false; // 删除中
                    for ( int i = 0; i < focus.size(); i++ )
                    {
                        if ( focus.get( i ) )
                        {
                            hasDeleteOpreation = true;
                        }
                    }
                    if ( hasDeleteOpreation )
                    {
                        for ( int i = 0; i < focus.size(); i++ )
                        {
                            if ( focus.get( i ) )
                            {
                                focus.set( i, false );
                            }
                        }

                        notifyDataSetChanged();
                    }
                    else
                    {
                        Intent intent = new Intent( context, PoiIssuedRecordDetailActivity.class );
                        Bundle bundle = new Bundle();
                        // The record is passed serialized under "POISEND", and REORDER_TO_FRONT
                        // brings an already running detail activity forward instead of starting
                        // another.
                        bundle.putSerializable( "POISEND", list.get( position ) );
                        intent.putExtras( bundle );
                        intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                        context.startActivity( intent );
                    }
                }
            }
        } );
        // The listener is attached before setChecked below, so binding a recycled checkbox whose
        // state differs fires it with this row's own value, which rewrites the same flag and asks
        // for another refresh.
        holder.checkbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
            {
                focus.set( position, isChecked );
                notifyDataSetChanged();
            }
        } );
        // The check panel is measured for the same reason as the delete panel: its width becomes
        // the content's left margin in editing mode.
        holder.check_layout.measure( w, h );
        if ( in_editing )
        {
            holder.checkbox.setChecked( focus.get( position ) );
            if ( holder.check_layout.getVisibility() == View.GONE )
            {
                holder.check_layout.setVisibility( View.VISIBLE );
                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
                l.leftMargin = holder.check_layout.getMeasuredWidth();
            }
            // Content is disabled while editing, which separates ticking rows from opening their
            // details.
            holder.content_layout.setEnabled( false );
            // The activity's delete button is enabled only while at least one row is ticked.
            boolean hasChoosed = false;
            for ( boolean checked : focus )
            {
                if ( checked )
                {
                    hasChoosed = true;
                    break;
                }
            }
            Log.i( "checked = ", hasChoosed + "" );
            if ( hasChoosed )
            {
                ( (FenceIssueRecordActivity) context ).deleteButton.setEnabled( true );
            }
            else
            {
                ( (FenceIssueRecordActivity) context ).deleteButton.setEnabled( false );
            }
        }
        else
        {
            if ( holder.check_layout.getVisibility() == View.VISIBLE )
            {
                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) holder.content_layout.getLayoutParams();
                l.leftMargin = 0;
                holder.check_layout.setVisibility( View.GONE );
            }
            holder.content_layout.setEnabled( true );
        }
        ( (FenceIssueRecordActivity) context ).deleteButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // This listener is reassigned on every bind, but each assignment runs the same
                // bulk delete of the ticked rows.
                delete();
            }
        } );
        return convertView;
    }

    private void delete()
    {
        // Builds one PoiSendId for each ticked position, taking the ids from list at the same
        // index.
        List<PoiSendId> deleIds = new ArrayList<PoiSendId>();
        for ( int i = 0; i < focus.size(); i++ )
        {
            if ( focus.get( i ) )
            {
                PoiSendId id = new PoiSendId();
                id.setPoiSendId( list.get( i ).getPoiSendID() );
                deleIds.add( id );
            }
        }
        new DeletePoiSendRecordAsyncTask( context, deleIds ).execute();
    }
    
    private void delete(PoiSend poiSend){
    	// Wraps the single record's id in a list, because the task deletes by a list of ids.
    	List<PoiSendId> deleIds = new ArrayList<PoiSendId>();
        PoiSendId id = new PoiSendId();
        id.setPoiSendId( poiSend.getPoiSendID() );
        deleIds.add( id );
        new DeletePoiSendRecordAsyncTask( context, deleIds ).execute();
    }

    /**
     * 格式化时间
     */
    private String formatDate( Long time )
    {
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH );
        // Seconds are multiplied by 1000 to get milliseconds and then formatted in the device time
        // zone on a 24-hour clock; for example, 90 seconds becomes 90000 ms, which is 00:01:30
        // past the epoch in UTC.
        return format.format( time * 1000l );
    }
}
