/*
 * Inbox screen with three panels in one layout (list, multi-select edit and detail), switched by
 * changing their visibility. Messages are held in the shared static ConstanceUtil.listMessage,
 * which is reloaded from MessageSqilte for the stored "uid" after each edit or delete and cleared
 * in onDestroy. InboxAsyncTask runs on creation and on pull-to-refresh in both directions. In the
 * edit panel the adapter marks items with select "1" or "0" and keeps the number selected in
 * count, which also enables or greys the delete button. Deleting removes the selected rows from
 * the database and broadcasts the negated number removed on HomePageActivity.MESSAGEACTION.
 */
package com.welreria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.adapter.MessageAdapter;
import com.welreria.asynctask.InboxAsyncTask;
import com.welreria.entity.message.Holder;
import com.welreria.sqlite.MessageSqilte;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;

//信箱
public class MessageActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnExcuterListener {

	public LinearLayout showLayout;// 显示消息页面
	public RelativeLayout editLayout;// 编辑消息页面
	public LinearLayout infoLayout;// 消息详情页面
	private TextView editMessageTextview;// 编辑按钮
	public PullToRefreshListView showMessageList;// 显示消息列表
	public ListView editMessageList;// 编辑信息列表
	public Button editDeleteTextview;// 编辑页面删除按钮
	private TextView editCancelTextview;// 编辑页面取消按钮
	private TextView showBackTextView;// 显示消息页面返回按钮
	private TextView infoBackTextView;// 消息详情页面返回按钮
	public TextView infoDeleteTextview;// 消息详情页面删除按钮
	public MessageAdapter showAdapter;// 显示界面列表适配器
	private EditMessageAdapter editAdapter;// 编辑界面列表适配器
	public TextView infoMessageTitle;// 消息详情标题
	public TextView infoMessageType;// 消息详情类型
	public TextView infoMessageTime;// 消息详情时间
	public TextView infoMessageContent;// 消息详情内容
	public MessageSqilte sqlite;
	public ListView showlistView;
	/**
	 * Number of items currently marked in the edit list; item clicks raise and lower it, and
	 * cancel and delete reset it to 0.
	 */
	private int count = 0;
	public SharedPreferencesUtil sharedUtil;// 存储
	/**
	 * Loop flag for the delete pass in onClick.
	 */
	private boolean delete = true;
	/**
	 * Static index into ConstanceUtil.listMessage of the message shown in the detail panel; the
	 * detail delete button removes that entry.
	 */
	public static int deletPosition = 0;
	public boolean isFirst=true;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitivity_message);
		init();// 初始化控件
		setListener();// 控件设置监听器
		editDeleteTextview.setEnabled(false);// 禁用删除选中按钮
		editAdapter = new EditMessageAdapter(MessageActivity.this);
		showlistView = showMessageList.getRefreshableView();
		showlistView.setDividerHeight(1);
		showlistView.setBackgroundResource(R.drawable.listview_border);
		showAdapter = new MessageAdapter(MessageActivity.this);
		sqlite = new MessageSqilte(MessageActivity.this);
		// Set to the same value onDownExcuter uses, so the first load is issued like a pull-down
		// refresh.
		ConstanceUtil.downState=1;
		new InboxAsyncTask(MessageActivity.this).execute();	
	}

	@Override
	protected void onDestroy() {
		// Clears the shared static list and counter so the next inbox opened starts empty.
		ConstanceUtil.showMessageCount = 0;
		ConstanceUtil.listMessage.clear();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void init() {
		showLayout = (LinearLayout) findViewById(R.id.show_message);// 显示消息页面
		editMessageTextview = (TextView) findViewById(R.id.message_edit_textview);// 编辑按钮
		showMessageList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);// 显示消息列表
		editLayout = (RelativeLayout) findViewById(R.id.edit_message);// 编辑消息页面
		editCancelTextview = (TextView) findViewById(R.id.edit_message_cancel);// 编辑页面取消按钮
		editDeleteTextview = (Button) findViewById(R.id.edit_message_delet_text);// 编辑页面删除按钮
		editMessageList = (ListView) findViewById(R.id.edit_message_list);// 编辑信息列表
		infoLayout = (LinearLayout) findViewById(R.id.info_message_detail);// 消息详情页面
		showBackTextView = (TextView) findViewById(R.id.message_back);// 显示消息页面返回按钮
		infoBackTextView = (TextView) findViewById(R.id.info_message_back);// 消息详情页面返回按钮
		infoDeleteTextview = (TextView) findViewById(R.id.info_message_delete);// 消息详情页面删除按钮
		infoMessageTitle = (TextView) findViewById(R.id.info_message_title);// 消息详情标题
		infoMessageType = (TextView) findViewById(R.id.info_message_type);// 消息详情类型
		infoMessageTime = (TextView) findViewById(R.id.info_message_time);// 消息详情时间
		infoMessageContent = (TextView) findViewById(R.id.info_message_content);// 消息详情内容
		sharedUtil=new SharedPreferencesUtil(MessageActivity.this);
		sharedUtil.putValue("pushsound", true);
		editDeleteTextview.setBackgroundResource(R.drawable.common_btn_greylong_normal);
	}

	/**
	* @MethodName: setListener
	* @Description: 设置监听
	 */
	private void setListener() {
		editMessageTextview.setOnClickListener(this);
		showBackTextView.setOnClickListener(this);
		editCancelTextview.setOnClickListener(this);
		editDeleteTextview.setOnClickListener(this);
		infoBackTextView.setOnClickListener(this);
		infoDeleteTextview.setOnClickListener(this);
		showMessageList.setExcuterListener(this);

	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (v == editMessageTextview) {// 编辑
			// Reloads from the database for the current uid so the edit list matches what is
			// stored, not whatever list the show panel last held.
			ConstanceUtil.listMessage = sqlite.getMessageList(sharedUtil.getStringValue("uid"));
			showLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			int size=ConstanceUtil.listMessage.size();
			// The border is applied only when there is at least one message.
			if(size>0&&size!=0){
				editMessageList.setBackgroundResource(R.drawable.listview_border);
			}
			editMessageList.setAdapter(editAdapter);
		} else if (v == showBackTextView) {// 返回
			finish();
		} else if (v == infoBackTextView) {// 消息详情返回
			infoLayout.setVisibility(View.GONE);
			showLayout.setVisibility(View.VISIBLE);
			showAdapter.notifyDataSetChanged();
		} else if (v == infoDeleteTextview) {// 消息详情删除按钮
			// Deletes by the database id of the entry at deletPosition, then reloads the list so
			// indices match the database again.
			sqlite.delete(ConstanceUtil.listMessage.get(deletPosition).getId());
			ConstanceUtil.listMessage =	sqlite.getMessageList(sharedUtil.getStringValue("uid"));					
			infoLayout.setVisibility(View.GONE);
			showLayout.setVisibility(View.VISIBLE);
			showAdapter.notifyDataSetChanged();

		} else if (v == editCancelTextview) {// 编辑取消按钮
			// Resets the selection count; the next edit click reloads the list from the database.
			count = 0;
			editLayout.setVisibility(View.GONE);
			showLayout.setVisibility(View.VISIBLE);
			showAdapter.notifyDataSetChanged();
			showMessageList.postInvalidate();
			
		} else if (v == editDeleteTextview) {// 删除按钮
			// Sets the counter to the list size minus the selected count, before the list is
			// replaced: 8 messages with 3 selected gives 5.
			ConstanceUtil.showMessageCount = (ConstanceUtil.listMessage.size()-count);
			delete = true;
			int msg=0;
			// The inner loop scans from the last index down to 0, deletes each row whose select
			// flag is "1" and counts it in msg; reaching j == 0 ends the outer loop, so one pass
			// covers the list.
			while (delete) {
				for (int j = (ConstanceUtil.listMessage.size() - 1); j >= 0; j--) {
					if (ConstanceUtil.listMessage.get(j).getSelect().equals("1")) {
						sqlite.delete(ConstanceUtil.listMessage.get(j).getId());
						msg++;
					}
					if (j == 0) {
						delete = false;
						break;
					}
				}
			}	
			Intent intent = new Intent();
			intent.setAction(HomePageActivity.MESSAGEACTION);
			// Sends the number of removed messages negated as a long: deleting three sends -3.
			intent.putExtra(HomePageActivity.MESSAGE, (long) -msg);
			sendBroadcast(intent);
			ConstanceUtil.listMessage.clear();
			ConstanceUtil.listMessage =	sqlite.getMessageList(sharedUtil.getStringValue("uid"));			
			count = 0;
			// Rebuilds the edit rows from the reloaded list; the button is greyed because nothing
			// is selected now.
			editAdapter.notifyDataSetChanged();
			editDeleteTextview.setEnabled(false);
			editDeleteTextview.setBackgroundResource(R.drawable.common_btn_greylong_normal);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	// 编辑信箱列表信息
	private class EditMessageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private MessageActivity activity;

		public EditMessageAdapter(MessageActivity activity) {
			this.activity = activity;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The adapter reads the static list directly, so a reassigned
			// ConstanceUtil.listMessage is picked up on the next notifyDataSetChanged.
			return ConstanceUtil.listMessage.size();
		}

		@Override
		public Object getItem(int position) {// 获取列表数据
			return ConstanceUtil.listMessage.get(position);
		}

		@Override
		public long getItemId(int position) {// 获取列表项ID
			// Every item reports id 0.
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row and holder are inflated on every call; convertView is not reused.
			final Holder holder = new Holder();

			View layout = inflater.inflate(R.layout.edit_message_list, null);
			holder.selsetImage = (ImageView) layout.findViewById(R.id.edit_message_list_read_state);
			holder.contentText = (TextView) layout.findViewById(R.id.edit_message_list_content);

			layout.setTag(holder);
			// Select flag "0" shows the empty icon and "1" the chosen icon; any other value leaves
			// the icon from the layout.
			if(ConstanceUtil.listMessage.get(position).getSelect().equals("0")){//判断是否是已选中
				holder.selsetImage.setImageResource(R.drawable.icon_choose);
			}else if(ConstanceUtil.listMessage.get(position).getSelect().equals("1")){
				holder.selsetImage.setImageResource(R.drawable.icon_choose_a);
			}
			
			// Unread ("0") titles are blue and read ("1") titles are gray.
			if(ConstanceUtil.listMessage.get(position).getIsRead().equals("0")){//判断是否已读
				holder.contentText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.textfont_blue));
			}else if(ConstanceUtil.listMessage.get(position).getIsRead().equals("1")){
				holder.contentText.setTextColor(getResources().getColor(R.color.slight_gray));
			}
			
			holder.contentText.setText(ConstanceUtil.listMessage.get(position).getTitile());
	
			// The click captures this row's position and holder; it flips the flag and count
			// together, and notifyDataSetChanged rebuilds the rows so the delete-button check
			// below runs again.
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(ConstanceUtil.listMessage.get(position).getSelect().equals("0")){//判断是否已选中
						holder.selsetImage.setImageResource(R.drawable.icon_choose_a);
						ConstanceUtil.listMessage.get(position).setSelect("1");
						count++;
					} else if(ConstanceUtil.listMessage.get(position).getSelect().equals("1")){
						holder.selsetImage.setImageResource(R.drawable.icon_choose);
						ConstanceUtil.listMessage.get(position).setSelect("0");
						count--;
					}
					notifyDataSetChanged();
				}
			});

			// Button state follows count: 0 greys and disables it, an empty list leaves it
			// unchanged, and otherwise it is enabled with the delete background.
			if (count == 0) {// 判断删除按钮是否可用
				editDeleteTextview.setEnabled(false);
				editDeleteTextview.setBackgroundResource(R.drawable.common_btn_greylong_normal);
			} else if(ConstanceUtil.listMessage==null||ConstanceUtil.listMessage.size()==0) {	
			}else{
				editDeleteTextview.setEnabled(true);
				editDeleteTextview.setBackgroundResource(R.drawable.delete_favorite_button);
			}
			return layout;
		}
	}

	@Override
	public void onUpExcuter() {
		// Pull-up starts a load without setting downState, unlike pull-down.
		new InboxAsyncTask(MessageActivity.this).execute();
	}

	@Override
	public void onDownExcuter() {
		ConstanceUtil.downState=1;
		new InboxAsyncTask(MessageActivity.this).execute();
	}
	
	/**
	 * @MethodName: startEvaluativeActivity 
	 * @Description: 跳转到车辆评价
	 */
	public void startEvaluativeActivity(){
		startActivity(new Intent(MessageActivity.this,CarEvaluative.class));
	}
	
	// 跳转到ExamCarActivity并结束当前页面
	public void startExamCarActivity() {
		startActivity(new Intent(MessageActivity.this, ExamCarActivity.class));
		// Finishing after the start takes the inbox off the back stack.
		finish();
	}
	
	//刷新数据
	public void refreshData(){
		
		// Adds 10 to the unread counter, one per pass.
		for(int msg=0;msg<10;msg++){
			ConstanceUtil.showMessageCount++;
		}
		// Reloads the list for the stored uid and swaps in a new show adapter instead of notifying
		// the old one.
		ConstanceUtil.listMessage =	sqlite.getMessageList(sharedUtil.getStringValue("uid"));	
		int size=ConstanceUtil.listMessage.size();
		if(size>0&&ConstanceUtil.listMessage!=null){
			showlistView.setBackgroundResource(R.drawable.listview_border);
		}	
		showAdapter=new MessageAdapter(MessageActivity.this);
		showlistView.setAdapter(showAdapter);
	}

}
