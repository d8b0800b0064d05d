/*
 * Draws one list row per exhibition hall package and lets the user start, pause, delete, update or
 * open each package. A row shows one of three panels from the package flags: the init panel when
 * isSqlExist is false, the downloading panel with progress when a record exists but isDownFinish
 * is false, and the downloaded panel once finished. getView casts context to
 * ExhibitionHallDownLoadActivity for its database, downloader map, handler, isStart flag and
 * pending package name, so the adapter must be built with that activity. Version and resource id
 * per package live in shared preferences under packageName + "_version" and "_reId"; existUpdate
 * compares them with the package to choose the update icon and prompt.
 */
package MultiDownLoad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelio.bean.PanoramaBitmapPath;
import com.tortelio.example.PanoramaOtActivity;
import com.tortelio.example.ParameterConfigActivity;
import com.welreria.ExhibitionHallDownLoadActivity;
import com.welreria.R;
import com.welreria.asynctask.GetDownLoadInfoAsynaTask;
import com.welreria.entity.ExhibitionHallPackageInfo;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;
import com.welreria.util.XmlResoluve;
import com.welreria.util.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DownLoadingAdapter extends BaseAdapter{  
	
    /**
     * Cast to ExhibitionHallDownLoadActivity throughout getView and gotoExhibitionHall, so any
     * other Context fails with a ClassCastException there.
     */
    private Context context; 
    private LayoutInflater mInflater; 
    private List<ExhibitionHallPackageInfo> packageInfos; 
    private OnClickListener click;
    /**
     * Holds the per-package "_version" and "_reId" entries that delete clears, update writes and
     * existUpdate reads.
     */
    private SharedPreferencesUtil spUtil;
    private List<Map<String, String>> data;
    private Dialog dialog;
      
    public DownLoadingAdapter(Context context, List<ExhibitionHallPackageInfo> packageInfos){  
        this.context = context;  
        this.mInflater = LayoutInflater.from(context); 
        this.packageInfos = packageInfos;
        spUtil = new SharedPreferencesUtil(context);
    }  
    
    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up on the next redraw.
     */
    public void refresh(List<ExhibitionHallPackageInfo> packageInfos) {
    	this.packageInfos = packageInfos ;
    	notifyDataSetChanged() ;
    }
    
    public void setOnclick(OnClickListener click) {
    	this.click = click ;
    }  
    
    @Override  
    public int getCount() {  
        // The list must be non-null, since size() is called on it directly.
        return packageInfos.size();  
    }  
   
    @Override  
    public Object getItem(int position) {  
        return packageInfos.get(position);  
    }  

    @Override  
    public long getItemId(int position) {  
        // Ids are plain positions, so they shift whenever the list order or length changes.
        return position;  
    }  
      
    @Override  
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ExhibitionHallPackageInfo packageInfo = packageInfos.get(position) ;
    	final ViewHolder holder	;
    	// A recycled row keeps the previous row's panel and icon state, which is why each branch
    	// below sets the visibility of all three panels again.
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.exhibition_hall_list_row_layout, null) ;
    		holder = new ViewHolder() ;
    		holder.show_part_layout = (LinearLayout) convertView.findViewById(R.id.show_part_layout) ;
    		holder.car_bg_layout = (LinearLayout)convertView.findViewById(R.id.car_bg_layout);
    		
    		holder.init_layout = (LinearLayout)convertView.findViewById(R.id.init_layout);
    		holder.downloading_layout = (LinearLayout)convertView.findViewById(R.id.downloading_layout);			
    		holder.downLoaded_layout = (LinearLayout)convertView.findViewById(R.id.downLoaded_layout);
    		holder.detail_layout = (FrameLayout)convertView.findViewById(R.id.detail_layout);
			holder.delete_layout = (LinearLayout)convertView.findViewById(R.id.delete_layout);
			holder.pause = (ImageView)convertView.findViewById(R.id.pause);
			holder.play = (ImageView)convertView.findViewById(R.id.play);
			holder.init_bg = (ImageView)convertView.findViewById(R.id.init_bg);
			holder.downloadfinish_bg = (ImageView)convertView.findViewById(R.id.downloadfinish_bg);
			holder.currentSize = (TextView)convertView.findViewById(R.id.currentSize);
			holder.sumSize  =(TextView)convertView.findViewById(R.id.sumSize);
			holder.currentPercent = (TextView) convertView.findViewById(R.id.currentPercent);
			holder.serise = (TextView) convertView.findViewById(R.id.serise);
			holder.modelYear = (TextView) convertView.findViewById(R.id.modelYear);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.delete_button =(TextView) convertView.findViewById(R.id.delete_button);
			holder.blue = (LinearLayout) convertView.findViewById(R.id.blue);
			convertView.setTag(holder) ;
    	} else {
    		holder = (ViewHolder) convertView.getTag() ;
    	}
    	holder.serise.setText(packageInfo.getSerise()) ;
    	holder.modelYear.setText(packageInfo.getModelYear()) ;
    	holder.price.setText(packageInfo.getPrice()) ;
    	// isSqlExist means download records exist in the activity's database; together with
    	// isDownFinish it picks the panel.
    	if (packageInfo.isSqlExist) {
    		holder.blue.setVisibility(View.VISIBLE) ;
    		if (!packageInfo.isDownFinish) {
				holder.downloading_layout.setVisibility(View.VISIBLE);
				holder.downLoaded_layout.setVisibility(View.GONE) ;
				holder.init_layout.setVisibility(View.GONE) ;
				// Assumes at least one record exists for the package: the total size is read from
				// the first record and completed sizes are summed over all records, each parsed
				// from a string, so a non-numeric value throws NumberFormatException.
				List<DownloadInfo> list = ((ExhibitionHallDownLoadActivity)context).db.getInfos(packageInfo.getPackageName()) ;
				int sumSize = Integer.parseInt(list.get(0).getSumSize()) ;
				int currentSize = 0 ;
				for (DownloadInfo info : list) {
					currentSize += Integer.parseInt(info.getCompeleteSize()) ;
				}
				// Example: records with sumSize "1000" and complete sizes "300" and "200" give
				// currentSize 500, num 0.5, result 50 and the text "50%".
				float num = ((float)currentSize) / sumSize ;
				Log.i("currentSize=",currentSize + "" + ",sumsize = " + sumSize + "");
				// The cast truncates, so a ratio of 0.999 shows 99% and 100% appears only when num
				// is exactly 1.
				int result = (int) (num * 100) ;
				holder.currentSize.setText("" + ZipUtils.formatData(currentSize, sumSize)[0] + "/" + "");
				holder.sumSize.setText("" + ZipUtils.formatData(currentSize, sumSize)[1] + "");
				holder.currentPercent.setText(result + "" + "%");
				if (((ExhibitionHallDownLoadActivity)context).isStart) {
					holder.play.setVisibility(View.GONE);
					holder.pause.setVisibility(View.VISIBLE);
				} 
				// Once every part is complete the package is marked finished, its name is left in
				// unZipFileName, and notifyDataSetChanged redraws the row so the next pass takes
				// the finished branch.
				if (num == 1) {
					((ExhibitionHallDownLoadActivity)context).unZipFileName = packageInfo.packageName ;
					packageInfo.setDownFinish(true);
					packageInfo.setDownLoading(false);
					notifyDataSetChanged();
				}
			} else {
				holder.downloading_layout.setVisibility(View.GONE);
				holder.downLoaded_layout.setVisibility(View.VISIBLE);
				holder.init_layout.setVisibility(View.GONE);
				if (existUpdate(packageInfo)) {
					holder.downloadfinish_bg.setImageResource(R.drawable.showroom_icon_upate) ;
				} else {
					holder.downloadfinish_bg.setImageResource(R.drawable.showroom_icon_finish) ;
				}
				((ExhibitionHallDownLoadActivity)context).mHandler.sendEmptyMessage(0) ;
				packageInfo.setDownLoading(false);
				
			}
    		
    	} else {
    		holder.blue.setVisibility(View.GONE) ;
    		holder.downloading_layout.setVisibility(View.GONE);
			holder.downLoaded_layout.setVisibility(View.GONE) ;
			holder.init_layout.setVisibility(View.VISIBLE) ;
    		packageInfo.setDownLoading(false);
    	}
    	final LinearLayout show_part_layout = holder.show_part_layout ;
		final LinearLayout delete_layout = holder.delete_layout;
		final LinearLayout downloading_layout = holder.downloading_layout;
		final LinearLayout init_layout = holder.init_layout;
		final LinearLayout downloaded_layout = holder.downLoaded_layout ;
    	final FrameLayout detail_layout = holder.detail_layout;
		final ImageView init_bg =holder.init_bg;
		
		// Measuring with UNSPECIFIED specs gives the delete panel's natural width even while it is
		// hidden; that width is the distance the row scrolls to reveal or hide it.
		int w = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		int h = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		delete_layout.measure(w, h);
		final int width = delete_layout.getMeasuredWidth();
		final LinearLayout blueLayout = holder.blue ;
		final  ImageView playView = holder.play ;
		final ImageView pauseView = holder.pause ;
		
		// 自动开始下载记录为待下载的包
		String currentName = ((ExhibitionHallDownLoadActivity)context).currentDownPackageName ;
		// currentDownPackageName is set by the play and init taps when the package URL is still
		// empty. When a later draw finds the matching row with a URL, the download starts and the
		// name is cleared to "", so further redraws don't start it again.
		if (currentName != null && !"".equals(currentName)) {
			if (packageInfo.packageName.equals(currentName)) {
				if (packageInfo.packageUrl != null && !"".equals(packageInfo.packageUrl)) {
					packageInfo.setDownLoading(true);
					Log.v("startDown", "startDown");
					((ExhibitionHallDownLoadActivity)context).mHandler.sendEmptyMessage(2) ;
					((ExhibitionHallDownLoadActivity)context).isStart = true;
					((ExhibitionHallDownLoadActivity)context).startDownload(playView, packageInfos.get(position));
					((ExhibitionHallDownLoadActivity)context).currentDownPackageName = "";
				} 
			}
		}
		
		// Pausing hands the package to the activity and swaps the icons back to play.
		holder.pause.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ExhibitionHallDownLoadActivity)context).pauseDownload(packageInfo) ;
				playView.setVisibility(View.VISIBLE);
        		pauseView.setVisibility(View.GONE);
				
			}
		});
		// Hides the delete panel and scrolls the row back first, then clears the stored version
		// and resource id for the package.
		delete_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delete_layout.setVisibility(View.GONE);
				show_part_layout.scrollBy(-width, 0);
				spUtil.putValue(packageInfo.packageName  + "_version","") ;
				Log.e("packageName11", packageInfo.packageName);
				spUtil.putValue(packageInfo.packageName + "_reId", "");
				// The rest of deletion runs only when records exist and no download is running;
				// otherwise a toast reports that the package is downloading.
				if (packageInfo.isSqlExist) {
					if (!packageInfo.isDownLoading) {
						packageInfo.setSqlExist(false) ;
						packageInfo.setDownFinish(false) ;
						packageInfo.setDownLoading(false) ;
						packageInfo.setExistUpdate(false);
						Toast.makeText(context, "删除下载包", 600).show() ;
						((ExhibitionHallDownLoadActivity)context).db.delete(packageInfo.getPackageName()) ;
						
						// The downloader for this name is reset before it is taken out of the map.
						if (((ExhibitionHallDownLoadActivity)context).downloaders.get(packageInfo.getPackageName()) != null) {
							((ExhibitionHallDownLoadActivity)context).downloaders.get(packageInfo.getPackageName()).reset() ;
							((ExhibitionHallDownLoadActivity)context).downloaders.remove(packageInfo.getPackageName()) ;
						}
						init_layout.setVisibility(View.VISIBLE);
						downloaded_layout.setVisibility(View.GONE);
						blueLayout.setVisibility(View.VISIBLE) ;
						// Both the unpacked folder and the zip file are removed, so
						// gotoExhibitionHall would find neither afterwards.
						ZipUtils.deleteFile(ZipUtils.getFilePath(packageInfo.packageName));
						ZipUtils.deleteFile(ZipUtils.getZipFilePath(packageInfo.packageName));
						notifyDataSetChanged();
					} else {
						Toast.makeText(context, "该包正在下载中", 1000).show() ;
					}
				}
			}
		});
		// Play needs a good network. With no URL yet, the name is remembered and
		// GetDownLoadInfoAsynaTask runs, leaving the start to the pending-name block in getView;
		// with a URL the download starts at once.
		holder.play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtil.isGoodNetwork(context)) {
					if (packageInfo.packageUrl == null || packageInfo.packageUrl.equals(""))
					{
						((ExhibitionHallDownLoadActivity)context).currentDownPackageName = packageInfo.packageName;
						GetDownLoadInfoAsynaTask task = new GetDownLoadInfoAsynaTask(context);
						task.execute() ;
					} else {
						((ExhibitionHallDownLoadActivity)context).startDownload(playView, packageInfos.get(position));
						playView.setVisibility(View.GONE);
						pauseView.setVisibility(View.VISIBLE);
						packageInfo.setDownLoading(true);
						((ExhibitionHallDownLoadActivity)context).mHandler.sendEmptyMessage(2) ;
						((ExhibitionHallDownLoadActivity)context).isStart = true ;
					}
				} else {
					ToastUtil.show(context, "当前无网络");
				}
				
			}
		});
		// When the delete panel is showing, a tap only hides it and does nothing else, the same
		// rule the other row panels use.
		init_layout.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				if (delete_layout.getVisibility() == View.VISIBLE) {
					delete_layout.setVisibility(View.GONE);
					show_part_layout.scrollBy(-width, 0);
				} else {
					if (NetworkUtil.isGoodNetwork(context)) {
						if (packageInfo.packageUrl == null || packageInfo.packageUrl.equals("")) {
							((ExhibitionHallDownLoadActivity)context).currentDownPackageName = packageInfo.packageName;
							String name = packageInfo.packageName;
							Log.e("packageName1", name);
							GetDownLoadInfoAsynaTask task = new GetDownLoadInfoAsynaTask(context);
							task.execute() ;
						} else {
							// Starts only when the downloading panel is hidden and no download is
							// flagged, so repeated taps don't start the same package twice. Here
							// message 2 is sent after a 1000 ms delay, unlike the play button.
							if (downloading_layout.getVisibility() == View.GONE && !packageInfo.isDownLoading) {
								((ExhibitionHallDownLoadActivity)context).startDownload(playView, packageInfos.get(position));
								packageInfo.setDownLoading(true);
								((ExhibitionHallDownLoadActivity)context).mHandler.sendEmptyMessageDelayed(2,1000) ;
								((ExhibitionHallDownLoadActivity)context).isStart = true;
							}
						}
					} else {
						ToastUtil.show(context, "当前无网络");
					}
				}				
			}
		});
		
		// Reveals the delete panel only when it is hidden, so the row is never scrolled by width
		// twice. Returning true consumes the press so the click listener doesn't also fire.
		init_layout.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (delete_layout != null && delete_layout.getVisibility() == View.GONE) {
					delete_layout.setVisibility(View.VISIBLE);
					show_part_layout.scrollBy(width, 0);
				}
				return true;
			}
		});
		// Same ImageView as playView; passed to startDownload from the update dialog.
		final ImageView play = holder.play;
		downloaded_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delete_layout.getVisibility() == View.VISIBLE) {
					delete_layout.setVisibility(View.GONE);
					show_part_layout.scrollBy(-width, 0);
				} else {
					// Without a pending update a tap goes straight to gotoExhibitionHall; with
					// one, the prompt appears only while the package's zip file is present.
					if (existUpdate(packageInfo)) {
						//给出提示框询问是否更新
						if (ZipUtils.isFileExists(ZipUtils.getZipFilePath(packageInfo.getPackageName()))) {
							// A new dialog is built on each tap and kept in the adapter field. Its
							// item handler keeps the packageInfo, position and views of the row
							// that was tapped.
								String[] items = {"立即更新", "进入展厅", "取消"};
		                		dialog = new AlertDialog.Builder(context).setTitle("更新提示")   
		                                .setItems(items, new DialogInterface.OnClickListener(){

											@Override
											public void onClick(DialogInterface dialog, int which) {
												// which is the index into items: 0 updates, 1 opens
												// the hall, 2 cancels.
												switch (which){
		                                		case 0:
		                                			//开始更新
		                                			packageInfo.setSqlExist(false) ;
		    										packageInfo.setDownFinish(false) ;
		    										packageInfo.setDownLoading(false) ;
		    										packageInfo.setExistUpdate(false);
		    										((ExhibitionHallDownLoadActivity)context).db.delete(packageInfo.getPackageName()) ;
		    										
		    										if (((ExhibitionHallDownLoadActivity)context).downloaders.get(packageInfo.getPackageName()) != null) {
		    											((ExhibitionHallDownLoadActivity)context).downloaders.get(packageInfo.getPackageName()).reset() ;
		    											((ExhibitionHallDownLoadActivity)context).downloaders.remove(packageInfo.getPackageName()) ;
		    										}
		                                			// Update first wipes the package the same way delete
		                                			// does (flags, database rows, downloader, folder and
		                                			// zip), then starts a fresh download.
		                                			ZipUtils.deleteFile(ZipUtils.getFilePath(packageInfo.packageName));
		            								ZipUtils.deleteFile(ZipUtils.getZipFilePath(packageInfo.packageName));
		            								downloading_layout.setVisibility(View.VISIBLE);
		            								downloaded_layout.setVisibility(View.GONE);
		            								init_layout.setVisibility(View.GONE);
		            								notifyDataSetChanged();
		                                			((ExhibitionHallDownLoadActivity)context).startDownload(play, packageInfos.get(position));
		            								
		            								playView.setVisibility(View.GONE);
		            								pauseView.setVisibility(View.VISIBLE);
		            								packageInfo.setDownLoading(true);
		            								((ExhibitionHallDownLoadActivity)context).mHandler.sendEmptyMessage(2) ;
		            								((ExhibitionHallDownLoadActivity)context).isStart = true ;
		            								// Storing the package's current version here makes
		            								// existUpdate return false for it afterwards, so the
		            								// update icon and prompt don't return.
		            								spUtil.putValue(packageInfo.getPackageName()  + "_version",packageInfo.getVersion()) ;
		            								spUtil.putValue(packageInfo.getPackageName() + "_reId", packageInfo.getResourceId());
		            								// This dialog is the listener's parameter, which
		            								// shadows the adapter field of the same name.
		            								dialog.dismiss();
		                                			return ;
		                                		case 1:
		                                			try {
		                                				gotoExhibitionHall(packageInfo);
		                                			} catch (IOException e) {
		                                				e.printStackTrace();
		                                			}
		        									return ;
		                                		case 2:
		                                			dialog.dismiss();
		                                			return;
		                                			default:
		                                				break;
		                                		}
											}
		                                }).create();
		                		dialog.show();
							
						}
					} else {
						try {
    					gotoExhibitionHall(packageInfo);
    					} catch (IOException e) {
    						e.printStackTrace();
    					}
					}
				}
			}
		});
		downloaded_layout.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (delete_layout != null && delete_layout.getVisibility() == View.GONE) {
					delete_layout.setVisibility(View.VISIBLE);
					show_part_layout.scrollBy(width, 0);
				}
				return true;
			}
		});
		downloading_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delete_layout.getVisibility() == View.VISIBLE) {
					delete_layout.setVisibility(View.GONE);
					show_part_layout.scrollBy(-width, 0);
				}
			}
		});
		downloading_layout.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (delete_layout != null && delete_layout.getVisibility() == View.GONE) {
					delete_layout.setVisibility(View.VISIBLE);
					show_part_layout.scrollBy(width, 0);
				}
				return true;
			}
		});
		// Outside the delete-panel case a tap opens ParameterConfigActivity with no extras.
		detail_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delete_layout.getVisibility() == View.VISIBLE) {
					delete_layout.setVisibility(View.GONE);
					show_part_layout.scrollBy(-width, 0);
				} else {
					Intent intent = new Intent(context,ParameterConfigActivity.class) ;
    				context.startActivity(intent);
				}
			}
		});
		detail_layout.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (delete_layout != null && delete_layout.getVisibility() == View.GONE) {
					delete_layout.setVisibility(View.VISIBLE);
					show_part_layout.scrollBy(width, 0);
					Log.i("width---", width + "....");
				}
				return true;
			}
		});
    	return convertView ;
    }
    
    /**
     * Caches the row's view lookups so findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
    	public LinearLayout show_part_layout ;
    	public LinearLayout car_bg_layout;
    	public LinearLayout init_layout;
		public LinearLayout downloading_layout; 
		public LinearLayout downLoaded_layout;
    	public FrameLayout detail_layout;
		public LinearLayout delete_layout;
		public LinearLayout blue ;
		public ImageView pause,play;
		public ImageView init_bg,downloadfinish_bg;
		public TextView currentSize,sumSize,currentPercent,modelYear,serise,price,delete_button;
    }

	public OnClickListener getClick() {
		return click;
	}

	public void setClick(OnClickListener click) {
		this.click = click;
	}
	 /**
	  * Does nothing unless the package has records and is finished. With the folder and the zip
	  * both present it opens the panorama; folder without zip sends message 0; zip without folder
	  * stores the name in unZipFileName and sends message 3; with neither, the package's database
	  * rows are deleted.
	  */
	 public void gotoExhibitionHall(ExhibitionHallPackageInfo packageInfo) throws IOException {
			if (packageInfo.isSqlExist && packageInfo.isDownFinish) {
				if (ZipUtils.isFileExists(ZipUtils.getFilePath(packageInfo.getPackageName()))) {
					if (ZipUtils.isFileExists(ZipUtils.getZipFilePath(packageInfo.getPackageName()))) {
						try {
							// Exceptions from opening the panorama are printed and swallowed, so
							// the caller sees no failure.
							intoPanoramActivity(packageInfo.packageName);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						((ExhibitionHallDownLoadActivity) context).mHandler.sendEmptyMessage(0);
					}
				} else {
					if (ZipUtils.isFileExists(ZipUtils.getZipFilePath(packageInfo.getPackageName()))) {
						((ExhibitionHallDownLoadActivity) context).unZipFileName = packageInfo.packageName;
						((ExhibitionHallDownLoadActivity) context).mHandler.sendEmptyMessage(3);
					} else {
						// 删除数据库数据
						((ExhibitionHallDownLoadActivity) context).db.delete(packageInfo.getPackageName());
					}
				}

			}
		}
	 /**
	  * Returns true only when version is non-empty and equals the string stored under the bare
	  * package name (not the "_version" key). In that case it also writes version under a key
	  * equal to that stored string and shows a toast.
	  */
	 public boolean isUpdated(String packageName, String version) {
			boolean isUpdated = false;
			if (version != null && !"".equals(version) && version.equals(spUtil.getStringValue(packageName))) {
					isUpdated = true;
					spUtil.putValue(spUtil.getStringValue(packageName), version);
					Toast.makeText(context,version + ",,," + spUtil.getStringValue(packageName) + "//" + packageName, 300).show();
			}
			return isUpdated;
		}
		

		public boolean isCompletePackage() {

			return true;
		}
	/**
	 * Reads packageName + "/config.xml" under ConstanceUtil.SD_PATH; when the file is missing it
	 * returns without starting anything.
	 */
	private void intoPanoramActivity(String packag) throws Exception
	   {
	    	String packagePath = ConstanceUtil.SD_PATH + packag + "/";
            InputStream in = null;
            String path = packagePath + "config.xml";
            File file = new File(path);
            if(file.exists()){
            	try {
					in = new FileInputStream(file);
					// The parsed result reaches PanoramaOtActivity through its static bitmapPath
					// field, set before the activity starts; a null result starts nothing.
					PanoramaBitmapPath bitmapPath1 = XmlResoluve.getPathXml(in,packag);
					if (bitmapPath1 != null) {
						PanoramaOtActivity.bitmapPath = bitmapPath1;
						context.startActivity(new Intent(context, PanoramaOtActivity.class));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
	    	}
	    }
	/**
	 * True only when version is non-null, differs from the stored "_version" value, and
	 * packageInfo.existUpdate is set. Example: version "2", stored "1", existUpdate true gives
	 * true; after an update stores "2" it gives false.
	 */
	private boolean existUpdate(ExhibitionHallPackageInfo packageInfo) {
		boolean flag = false;
		if (packageInfo != null) {
			String version = packageInfo.getVersion() ;
			String packageName = new String(packageInfo.getPackageName());
			if (version != null) {
				if (!version.equals(spUtil.getStringValue(packageName + "_version"))) {
					if (packageInfo.existUpdate) {
						flag = true;
						
					}
				}
			}

		}
		return flag;
	}
}
