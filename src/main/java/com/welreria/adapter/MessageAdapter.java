/*
 * Lists the messages held in the shared static ConstanceUtil.listMessage, styles each row by its
 * read flag ("0" unread, "1" read), and attaches three handlers to each row. A tap on the row
 * opens the message in the host MessageActivity's detail pane; for an unread message it also
 * updates the list entry, MessageSqilte and ConstanceUtil.UNREAD_TOTAL. Type "300" messages start
 * an exam-data fetch instead. A long press toggles a per-position flag in deletShowList, and while
 * that flag is set, a tap on the front panel deletes the message and reloads the list from the
 * activity's database.
 */
package com.welreria.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.CarEvaluative;
import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.asynctask.ObtainExamDataFromMsgAsyncTask;
import com.welreria.sqlite.MessageSqilte;
import com.welreria.util.ConstanceUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	
	private Activity activity;
	private LayoutInflater inflater;
	private RelativeLayout.LayoutParams params;
	/**
	 * One flag per row position, true while that row shows its delete state. getView appends a
	 * false entry on every call, and the delete handler removes the entry for a deleted row so
	 * that later flags move down with the reloaded list.
	 */
	private List<Boolean> deletShowList=new ArrayList<Boolean>();
	/**
	 * The Activity is stored as given, but the click handlers cast it to MessageActivity, so any
	 * other activity fails on the first tap.
	 */
	public MessageAdapter(Activity activity){
		this.activity=activity;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		// The row count comes straight from the static list, so whoever replaces or edits
		// ConstanceUtil.listMessage must call notifyDataSetChanged to keep the list view in step.
		return ConstanceUtil.listMessage.size();
	}

	@Override
	public Object getItem(int position) {
		return ConstanceUtil.listMessage.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the id can't tell rows apart.
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		// A fresh row is inflated and a new holder built on every call, ignoring convertView. The
		// listeners below capture this holder and change these exact views.
		final HolderView holder=new HolderView();
		View view=inflater.inflate(R.layout.show_message_list, null);
		
		holder.frontView=((LinearLayout) view.findViewById(R.id.show_three));
		holder.messageImage=(ImageView) view.findViewById(R.id.show_message_read_state);
		holder.showMessageTitle=(TextView) view.findViewById(R.id.show_message_title);
		holder.showMessageHour=(TextView) view.findViewById(R.id.show_message_hour_time);
		holder.showMessageTime=(TextView) view.findViewById(R.id.show_message_year_time);
		holder.showDeleteImage=((ImageView) view.findViewById(R.id.show_message_delete_image));
		view.setTag(holder);
		deletShowList.add(false);
		// Because the row is freshly inflated, the first row's 2 extra of top margin and the last
		// row's 2 less of height start from the layout's values each time and never pile up. With
		// a single message, position 0 is also the last, so that row gets both changes.
		if(ConstanceUtil.listMessage!=null&&ConstanceUtil.listMessage.size()!=0){
			if(position==0){
				params=(RelativeLayout.LayoutParams) holder.frontView.getLayoutParams();
				params.topMargin+=2;
				holder.frontView.setLayoutParams(params);
			}
			if(position==ConstanceUtil.listMessage.size()-1){
				params=(RelativeLayout.LayoutParams) holder.frontView.getLayoutParams();
				params.height-=2;
				holder.frontView.setLayoutParams(params);
			}
		}
		// A read flag of "0" gets the unread icon and blue styling, and "1" gets the read icon and
		// gray styling; any other value keeps the layout's defaults.
		if(ConstanceUtil.listMessage.get(position).getIsRead().equals("0")){
			holder.messageImage.setImageResource(R.drawable.icon_noread);
			holder.frontView.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.message_time_blue));
			holder.showMessageTitle.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.textfont_blue));
			holder.showMessageHour.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.textfont_blue));
			holder.showMessageTime.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.textfont_blue));
		}else if(ConstanceUtil.listMessage.get(position).getIsRead().equals("1")){
			holder.frontView.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.message_time_gray));
			holder.messageImage.setImageResource(R.drawable.icon_readed);
			holder.showMessageTitle.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.slight_gray));
			holder.showMessageHour.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.slight_gray));
			holder.showMessageTime.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.slight_gray));
		}	
		String date=ConstanceUtil.listMessage.get(position).getTime();
		// For a time shaped like yyyy-MM-dd HH:mm, the hour field gets "HH:mm". The date field gets everything up to two characters past the last '-'. If there is
		// no '-', the split falls at index 2, and a time shorter than 2 characters throws.
		holder.showMessageHour.setText(date.substring(date.lastIndexOf("-")+3).trim());
		holder.showMessageTime.setText(date.substring(0,date.lastIndexOf("-")+3));
		holder.showMessageTitle.setText(ConstanceUtil.listMessage.get(position).getTitile());
		// The size check covers a position whose flag entry hasn't been appended yet. A flagged
		// row is redrawn in delete style: icon and times hidden, red background, delete image
		// shown.
		if(position<deletShowList.size()&&deletShowList.get(position)){
			holder.messageImage.setVisibility(View.GONE);
			holder.showMessageHour.setVisibility(View.GONE);
			holder.showMessageTime.setVisibility(View.GONE);
			holder.frontView.setBackgroundColor(Color.RED);
			holder.showDeleteImage.setVisibility(View.VISIBLE);
		}
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A type "300" message is looked up in ConstanceUtil.vienMessageMap by its content
				// text. The fetch runs, and the message is marked read in memory and in the
				// database, only when that lookup yields a non-empty event id.
				if(ConstanceUtil.listMessage.get(position).getType().equals("300")){//调用体检接口
					String eventId=ConstanceUtil.vienMessageMap.get(ConstanceUtil.listMessage.get(position).getContent());
					if(eventId!=null && !eventId.equals("")){
						Log.v("eventId", eventId);
						new ObtainExamDataFromMsgAsyncTask(activity).execute(eventId,ConstanceUtil.listMessage.get(position).getContent());
						ConstanceUtil.listMessage.get(position).setIsRead("1");
						MessageSqilte sqilte=new MessageSqilte(activity);
						sqilte.update(ConstanceUtil.listMessage.get(position).getId());						
					}
				}else{
					// isRead is taken before anything changes, so the branch chosen reflects the
					// state at tap time. CarEvaluative.TYPE is set from the content id for read
					// and unread messages alike.
					String isRead=ConstanceUtil.listMessage.get(position).getIsRead();	
					CarEvaluative.TYPE=ConstanceUtil.listMessage.get(position).getContentId();
					if(isRead.equals("0")){
						String type=ConstanceUtil.listMessage.get(position).getType();
						CarEvaluative.TYPE=ConstanceUtil.listMessage.get(position).getContentId();
						if(CarEvaluative.TYPE!=null&&!CarEvaluative.TYPE.equals("")){
							// Unread messages of types 311 to 314 with a non-empty content id
							// start the evaluative screen before the detail pane is filled.
							if(type.equals("311")){
								((MessageActivity)activity).startEvaluativeActivity();
							}else if(type.equals("312")){
								((MessageActivity)activity).startEvaluativeActivity();
							}else if(type.equals("313")){
								((MessageActivity)activity).startEvaluativeActivity();
							}else if(type.equals("314")){
								((MessageActivity)activity).startEvaluativeActivity();
							}
						}
						((MessageActivity)activity).showLayout.setVisibility(View.GONE);
						((MessageActivity)activity).infoLayout.setVisibility(View.VISIBLE);
						((MessageActivity)activity).infoMessageTitle.setText(ConstanceUtil.listMessage.get(position).getTitile());
						// Maps the type code to its category label; codes outside this chain leave
						// whatever label the pane showed last.
						if(ConstanceUtil.listMessage.get(position).getType().equals("311")){
							((MessageActivity)activity).infoMessageType.setText("类别:指令执行超时，无结果上报");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("312")){
							((MessageActivity)activity).infoMessageType.setText("类别:指令执行异常");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("313")){
							((MessageActivity)activity).infoMessageType.setText("类别:控制指令执行成功");
						}else  if(ConstanceUtil.listMessage.get(position).getType().equals("314")){
							((MessageActivity)activity).infoMessageType.setText("类别:控制指令执行失败（车辆非静止，车门开，其他原因）");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("315")){
							((MessageActivity)activity).infoMessageType.setText("类别:区域报警");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("316")){
							((MessageActivity)activity).infoMessageType.setText("类别:引擎启动报警");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("317")){
							((MessageActivity)activity).infoMessageType.setText("类别:广告类的消息");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("110")){
							((MessageActivity)activity).infoMessageType.setText("类别:恶劣天气通知消息");
						}else  if(ConstanceUtil.listMessage.get(position).getType().equals("120")){
							((MessageActivity)activity).infoMessageType.setText("类别:严重交通阻塞消息");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("322")){
							((MessageActivity)activity).infoMessageType.setText("类别:报警类");
						}else if(ConstanceUtil.listMessage.get(position).getType().equals("323")){
							((MessageActivity)activity).infoMessageType.setText("类别:引擎启动报警");
						}
					((MessageActivity)activity).infoMessageTime.setText(ConstanceUtil.listMessage.get(position).getTime());
					((MessageActivity)activity).infoMessageContent.setText(ConstanceUtil.listMessage.get(position).getContent());
					// Remembering the position, flipping the flag to "1", decrementing the unread
					// total and updating the stored row happen only on this unread path. A second
					// tap on the same message therefore takes the read branch and does not
					// decrement again.
					MessageActivity.deletPosition=position;
					ConstanceUtil.listMessage.get(position).setIsRead("1");
					ConstanceUtil.UNREAD_TOTAL--;
					MessageSqilte sqilte=new MessageSqilte(activity);
					sqilte.update(ConstanceUtil.listMessage.get(position).getId());
					notifyDataSetChanged();
				}else if(isRead.equals("1")){
					((MessageActivity)activity).showLayout.setVisibility(View.GONE);
					((MessageActivity)activity).infoLayout.setVisibility(View.VISIBLE);
					((MessageActivity)activity).infoMessageTitle.setText(ConstanceUtil.listMessage.get(position).getTitile());
					// Same label mapping as the unread branch; a new type code has to be added to
					// both chains.
					if(ConstanceUtil.listMessage.get(position).getType().equals("311")){
						((MessageActivity)activity).infoMessageType.setText("类别:指令执行超时，无结果上报");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("312")){
						((MessageActivity)activity).infoMessageType.setText("类别:指令执行异常");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("313")){
						((MessageActivity)activity).infoMessageType.setText("类别:控制指令执行成功");
					}else  if(ConstanceUtil.listMessage.get(position).getType().equals("314")){
						((MessageActivity)activity).infoMessageType.setText("类别:控制指令执行失败（车辆非静止，车门开，其他原因）");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("315")){
						((MessageActivity)activity).infoMessageType.setText("类别:区域报警");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("316")){
						((MessageActivity)activity).infoMessageType.setText("类别:引擎启动报警");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("317")){
						((MessageActivity)activity).infoMessageType.setText("类别:广告类的消息");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("110")){
						((MessageActivity)activity).infoMessageType.setText("类别:恶劣天气通知消息");
					}else  if(ConstanceUtil.listMessage.get(position).getType().equals("120")){
						((MessageActivity)activity).infoMessageType.setText("类别:严重交通阻塞消息");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("322")){
						((MessageActivity)activity).infoMessageType.setText("类别:报警类");
					}else if(ConstanceUtil.listMessage.get(position).getType().equals("323")){
						((MessageActivity)activity).infoMessageType.setText("类别:引擎启动报警");
					}
				((MessageActivity)activity).infoMessageTime.setText(ConstanceUtil.listMessage.get(position).getTime());
				((MessageActivity)activity).infoMessageContent.setText(ConstanceUtil.listMessage.get(position).getContent());
				// A read message only records its position and refreshes; its read state and the
				// unread total stay unchanged.
				MessageActivity.deletPosition=position;
				notifyDataSetChanged();
			   }
			}
		  }
		});	
		view.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				// Entering delete mode changes this row's views in place without a refresh. A
				// refresh rebuilds the row through getView, which reapplies the delete styling
				// from the flag.
				if(!deletShowList.get(position)){
					deletShowList.set(position, true);
					holder.messageImage.setVisibility(View.GONE);
					holder.showMessageHour.setVisibility(View.GONE);
					holder.showMessageTime.setVisibility(View.GONE);
					holder.frontView.setBackgroundColor(Color.RED);
					holder.showDeleteImage.setVisibility(View.VISIBLE);
				}else{
					// Leaving delete mode restores the icon, the times and the read-state
					// background. It then refreshes, so the row is rebuilt through getView.
					deletShowList.set(position, false);
					holder.messageImage.setVisibility(View.VISIBLE);
					holder.showMessageHour.setVisibility(View.VISIBLE);
					holder.showMessageTime.setVisibility(View.VISIBLE);
					if(ConstanceUtil.listMessage.get(position).getIsRead().equals("0")){
						holder.frontView.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.message_time_blue));
					}else if(ConstanceUtil.listMessage.get(position).getIsRead().equals("1")){
						holder.frontView.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.message_time_gray));
					}	
					holder.showDeleteImage.setVisibility(View.GONE);	
					notifyDataSetChanged();
				}	
				// Returning true consumes the long press, so the row's tap handler doesn't also
				// fire for it.
				return true;
			}
		});
		// frontView has its own click listener, so taps inside it are handled here rather than by
		// the row listener. Outside delete mode this handler does nothing.
		holder.frontView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deletShowList.get(position)){
					// The unread state is captured before the delete, because the list is replaced
					// right afterwards by a fresh database read and the old entry is gone.
					boolean unread=ConstanceUtil.listMessage.get(position).getIsRead().equals("0");
					((MessageActivity)activity).sqlite.delete(ConstanceUtil.listMessage.get(position).getId());
					// The reload is filtered by the "uid" value from the activity's sharedUtil,
					// and the new list object replaces the static one that getCount and getItem
					// read.
					ConstanceUtil.listMessage=((MessageActivity)activity).sqlite.getMessageList(((MessageActivity)activity).sharedUtil.getStringValue("uid"));
					notifyDataSetChanged();
					// Removing the flag at the deleted index keeps the following flags aligned
					// with the rows that moved up one position.
					deletShowList.remove(position);
					if(unread){
						ConstanceUtil.UNREAD_TOTAL--;
					}
					
				}
				
			}
		});
		return view;
	}

	/**
	 * Holds the row's views looked up in getView; the tag is set, but each call builds a new
	 * holder rather than reading the tag back.
	 */
	class HolderView {
		LinearLayout frontView;
		ImageView messageImage,showDeleteImage;
		TextView showMessageTitle, showMessageHour, showMessageTime;
	}

}
