/*
 * Lets the user pick a vehicle trim from a list and one of four parameter tabs, then shows the
 * matching HTML page from the app's assets in a WebView. The chosen trim index (currentCar) and
 * tab index (currentParam) are kept as strings. Changing either one rebuilds the asset name
 * through getCurrentPath and reloads the page through loadText and loadHtml. onCreate must run
 * init before setListener, because the listeners are attached to the views that init looks up.
 */
package com.tortelio.example;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.R;

public class ParameterConfigActivity extends Activity implements android.view.View.OnClickListener
{
	private ListView list;
	private TextView backView,parOne,parTwo,parThree,parFoure;
	private Context context;
	private WebView webView;
	/**
	 * 当前参数位置
	 */
	private String currentPath="";
	/**
	 * 当前车辆型号
	 */
	private String currentCar="0";
	/**
	 * 当前参数类型
	 */
	private String currentParam="0";
	private ParameterAdapter adapter=new ParameterAdapter();
	/**
	 * Each entry holds two labels separated by a comma, shown as the two text lines of a row; an
	 * entry without a comma makes getView fail when it reads index 1. An entry's position is the
	 * car index used in asset names, and with nine entries it stays one digit.
	 */
	private String[] strs={"550 1.8DWT,启悦版",
			"550 1.8DWT,启智版",
			"550S 1.8DWT,智选版(MT)",
			"550S 1.8DWT,智选版(6TST)",
			"550S 1.8DWT,启逸版",
			"550S 1.8DWT,启臻版",
			"550D 1.8T,品逸版",
			"550D 1.8T,品臻版",
			"550G 1.8T,品仕版"};

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parameter_config);
		init();
		setListener();
		context = getApplicationContext();
		// With the initial values this loads "parameter_550_00.html".
		loadHtml(getCurrentPath());
	}

	private void init()
	{
		list=(ListView) findViewById(R.id.parameter_config_list);
		backView=(TextView) findViewById(R.id.parameter_config_back);
		webView=(WebView) findViewById(R.id.paramter_config_webview);
		parOne=(TextView) findViewById(R.id.parameter_config_one);
		parTwo=(TextView) findViewById(R.id.parameter_config_two);
		parThree=(TextView) findViewById(R.id.parameter_config_three);
		parFoure=(TextView) findViewById(R.id.parameter_config_foure);
		list.setAdapter(adapter);
	}
	private void setListener()
	{
		backView.setOnClickListener(this);
		parOne.setOnClickListener(this);
		parTwo.setOnClickListener(this);
		parThree.setOnClickListener(this);
		parFoure.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		// Each tab branch shows its tab as selected (black text on white) and the other three as
		// unselected (white text on the top color), then records the tab index 0 to 3, which
		// reloads the page for the current trim.
		if(v == backView)
		{
			finish();
		}else if(v == parOne)
		{
			parFoure.setTextColor(Color.WHITE);
			parThree.setTextColor(Color.WHITE);
			parTwo.setTextColor(Color.WHITE);
			parOne.setTextColor(Color.BLACK);
			parOne.setBackgroundColor(getResources().getColor(R.color.white));
			parTwo.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parThree.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parFoure.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			setCurrentParam("0");
		}else if(v == parTwo)
		{
			setCurrentParam("1");
			parFoure.setTextColor(Color.WHITE);
			parThree.setTextColor(Color.WHITE);
			parTwo.setTextColor(Color.BLACK);
			parOne.setTextColor(Color.WHITE);
			parOne.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parTwo.setBackgroundColor(getResources().getColor(R.color.white));
			parThree.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parFoure.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
		}else if(v == parThree)
		{
			setCurrentParam("2");
			parFoure.setTextColor(Color.WHITE);
			parThree.setTextColor(Color.BLACK);
			parTwo.setTextColor(Color.WHITE);
			parOne.setTextColor(Color.WHITE);
			parOne.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parTwo.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parThree.setBackgroundColor(getResources().getColor(R.color.white));
			parFoure.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
		}else if(v == parFoure)
		{
			setCurrentParam("3");
			parFoure.setTextColor(Color.BLACK);
			parThree.setTextColor(Color.WHITE);
			parTwo.setTextColor(Color.WHITE);
			parOne.setTextColor(Color.WHITE);
			parOne.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parTwo.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parThree.setBackgroundColor(getResources().getColor(R.color.parameter_config_top_color));
			parFoure.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	
	private void loadHtml(String path)
	{
		Log.v("path", path);
		  // The asset URL prefix makes the name resolve to a file packaged in the app's assets
		  // folder.
		  String filePath="file:///android_asset/"+path; 
	        webView.loadUrl(filePath);  
	}
	/**
	 * 设置当前车型
	 */
	private void setCurrentCarName(String currentCar)
	{
		this.currentCar = currentCar;
		// currentPath only stores the last built name; the page shown comes from the value passed
		// to loadText.
		currentPath=getCurrentPath();
		loadText(currentPath);
	}

	private void loadText(String path)
	{
		loadHtml(path);
	}

	private void setCurrentParam(String currentParam)
	{
		this.currentParam = currentParam;
		currentPath=getCurrentPath();
		loadText(currentPath);
	}
	
	private String getCurrentPath()
	{
		// Joins the two indexes directly. For example, trim row 3 with the third tab gives
		// "parameter_550_" + "3" + "2" = "parameter_550_32.html", so the names only stay
		// unambiguous while both indexes are single digits.
		return "parameter_550_"+currentCar+currentParam+".html";
	}
	
	private String[] getShowText(String content)
	{
		String[] str=content.split(",");
		return str;
	}
	/**
	 * Serves strs to the list by index; clicking a row makes its index the current trim.
	 */
	class ParameterAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return strs.length;
		}

		@Override
		public Object getItem(int position)
		{
			return strs[position];
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0, so row ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Inflates a new row on every call with the activity's stored context and does not
			// reuse convertView.
			LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.panorama_parameter_config_list_item, null);
			TextView viewOne=(TextView) itemView.findViewById(R.id.paramete_config_text_one);
			TextView viewTwo=(TextView) itemView.findViewById(R.id.paramete_config_text_two);
			viewOne.setText(getShowText(strs[position])[0]);
			viewTwo.setText(getShowText(strs[position])[1]);
			itemView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// The captured list position becomes the car index string; for example, the
					// first row sets "0".
					setCurrentCarName(position+"");
				}
			});
			return itemView;
		}
		
	}
}
