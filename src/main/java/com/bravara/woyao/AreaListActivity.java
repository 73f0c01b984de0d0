/*
 * Two-pane picker for a repair location. A background thread first loads the campus list into the
 * left pane and selects the first campus, then loads that campus's sub-areas into the right pane.
 * Tapping a campus reloads the right pane, and each load records the URL it asked for, so a reply
 * that arrives after the user has picked another campus is thrown away. Tapping a sub-area saves
 * the combined name and serial under the "Area" preferences, sends an "AREA_ACTION" broadcast and
 * closes the screen. All network reads run off the main thread, and all list and view updates run
 * on it through myHandler.
 */
package com.bravara.woyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.bravara.utils.Loading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Campus data lives in three parallel lists, one entry per campus at the same index, and sub-area
 * data lives in a second set of three. Adapters read only the map lists built from these on the
 * main thread.
 */
public class AreaListActivity extends Activity {
private ImageView iv_back;
	private Button btn_confirm;
	private TextView tv_areaName,tv_areaName_s;
	ListView lv_left,lv_right;
	private SharedPreferences sp;
	private mAdapter mAdapter;
	private UpAdapter upAdapter;
	/**
	 * Snapshots rebuilt on the main thread from the parallel lists; the left and right adapters
	 * size and fill their rows from these.
	 */
	private List<Map<String ,Object>> areaTypeData,areaData;
	private String yuming;
	private String urlbasic="/rspwcf/RspService/GetAreaList/";
	private String url="";
	/**
	 * Appended by the background thread in GetJsonObject, and read on the main thread only after
	 * the "done" message is handled. These are never cleared, so they assume a single load.
	 */
	private ArrayList<String> Area_Name=new ArrayList<String>();
	private ArrayList<String> Area_SF=new ArrayList<String>();
	private ArrayList<String> Area_Serial=new ArrayList<String>();
	/**
	 * Whole list objects are swapped in by AreaList_Small's main-thread callback, so a fill still
	 * running in the background never writes to the list these fields point at.
	 */
	private ArrayList<String> Area_Name_Small=new ArrayList<String>();
	private ArrayList<String> Area_SF_Small=new ArrayList<String>();
	private ArrayList<String> Area_Serial_Small=new ArrayList<String>();
	private String area_no,area_name,area_no_small;
	/**
	 * Always holds the URL for the campus currently selected, and AreaList_Small compares against
	 * it to drop replies that are out of date.
	 */
	private String url_small="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.woyao_baoxiu_arealist);
		yuming="http://campus-service.example";
		// Campus list URL; url_small starts at a fixed campus serial and is replaced as soon as
		// the real first campus is known.
		url=yuming+urlbasic+"q";
		System.err.println(url);
		url_small=yuming+urlbasic+"01";
		// Starting the load before setupView still works: runnable1 runs on the main thread only
		// after onCreate returns, and by then setupView has assigned lv_left and the text views.
		AreaList_Big();
		setupView();
		addlistener();

	}

	/**
	 * Without an active network no message is sent, so the left list never gets an adapter and no
	 * sub-area load starts.
	 */
	public void AreaList_Big() {//获得校区列表以及ID
		new Thread(new Runnable() {
			public void run() {
				if (isOpenNetwork()) {
					GetJsonObject();
					Message msg = new Message();
					msg.obj = "done";
					myHandler.sendMessage(msg);
				}
			}
		}).start();
	}
	/**
	 * Builds one map per campus from the three parallel lists at the same index, keyed by the JSON
	 * field names; mAdapter reads only the "Area_Name" key.
	 */
	private List<Map<String ,Object>> CongFuWuQiDuQu()
	{
		List<Map<String ,Object>> listItem = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < Area_Name.size(); i++)
		{
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("Area_Name", Area_Name.get(i));//校区显示
			map.put("Area_SF",Area_SF.get(i));
			map.put("Area_Serial", Area_Serial.get(i));
			listItem.add(map);
		}
		return listItem;
	}
	/**
	 * Created on the main thread during construction, so it is bound to the main looper and every
	 * posted runnable runs there. "done" leads to filling the left pane, and "done2" to filling
	 * the right pane.
	 */
	private Handler myHandler=new Handler(){
		public void handleMessage(Message msg) {
			if (msg.obj.equals("done")) {
				myHandler.post(runnable1);
			}
			if (msg.obj.equals("done2")) {
				myHandler.post(runnable2);
			}
		};
	};
	/**
	 * Fills the left list, then selects the first campus by showing its name and starting the
	 * sub-area load for its serial. On an empty campus list the right pane is never loaded.
	 */
	Runnable runnable1 = new Runnable() {
	@Override
	public void run() {
		areaTypeData=CongFuWuQiDuQu();//获得校区列表
		mAdapter=new mAdapter();
		lv_left.setAdapter(mAdapter);
		lv_left.setDividerHeight(0);
		if (!Area_Name.isEmpty()) {
		//設置大校名
		tv_areaName.setText(Area_Name.get(0).toString());
		area_no=Area_Serial.get(0).toString();
		// url_small must be set before AreaList_Small runs, because that method captures it as the
		// key for the reply it expects.
		url_small=yuming+urlbasic+area_no;
		//调用获取地址的方法
		AreaList_Small();
		}
		}
	};
	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			areaData = CongFuWuQiDuQuSmall();
			upAdapter = new UpAdapter();
			lv_right.setAdapter(upAdapter);
			lv_right.setDividerHeight(0);
			Loading.dismiss();
			}
		};
/**
 * Copies the current URL and gives the thread fresh lists to fill. The result is posted back even
 * when there is no network, so the right pane then empties and the loading dialog is dismissed.
 * For example, if the user taps campus A and then B, A's reply arrives after url_small already
 * points at B, fails the equality check and is discarded. Tapping the same campus twice accepts
 * both replies, because their URLs are equal.
 */
public void AreaList_Small() {//获得每个校区的地址
	final String url_request=url_small;
	final ArrayList<String> name_small=new ArrayList<String>(),sf_small=new ArrayList<String>(),serial_small=new ArrayList<String>();
	new Thread(new Runnable() {
	public void run() {
			if (isOpenNetwork()) {
					GetJsonObjectSmall(url_request,name_small,sf_small,serial_small);
				}
			myHandler.post(new Runnable() {//回到主线程换上地址，只留最后所选校区的
				public void run() {
					if (url_request.equals(url_small)) {
						Area_Name_Small=name_small;
						Area_SF_Small=sf_small;
						Area_Serial_Small=serial_small;
						Message msg = new Message();
						msg.obj = "done2";
						myHandler.sendMessage(msg);
					}
				}
			});
			}
		}).start();
	}
/**
 * Same pattern as the campus maps, with "_Small" keys; UpAdapter shows only "Area_Name_Small".
 */
private List<Map<String ,Object>> CongFuWuQiDuQuSmall()//获得地址列表
{
	List<Map<String ,Object>> listItem = new ArrayList<Map<String, Object>>();
	for (int i = 0; i < Area_Serial_Small.size(); i++)
		{
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("Area_Serial_Small", Area_Serial_Small.get(i));
		map.put("Area_Name_Small",Area_Name_Small.get(i));
		map.put("Area_SF_Small", Area_SF_Small.get(i));
		listItem.add(map);
		}
	return listItem;
}
/******************设置控件*************************/
private void setupView() {
	lv_left=(ListView)findViewById(R.id.woyao_baoxiu_arealist_left);
	lv_right=(ListView)findViewById(R.id.woyao_baoxiu_arealist_right);
	tv_areaName=(TextView)findViewById(R.id.woyao_baoxiu_arealist_name);//大校区
	tv_areaName_s=(TextView)findViewById(R.id.woyao_baoxiu_arealist_name_s);
	btn_confirm=(Button)findViewById(R.id.woyao_baoxiu_arealist_confirm);
	iv_back=(ImageView)findViewById(R.id.woyao_baoxiu_arealist_back);
}
/******************添加事件*************************/
private void addlistener()
{
	iv_back.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AreaListActivity.this.finish();
		}
	});
	// Restyles only the rows on screen, because ListView children are indexed from the first
	// visible row. For example, with the first visible position at 3 and a tap on position 5,
	// child 2 is highlighted and every other child is cleared.
	lv_left.setOnItemClickListener(new OnItemClickListener() {//选择左侧校区

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Loading.getdialog(AreaListActivity.this);
			tv_areaName_s.setText("");
			for(int i=0;i<lv_left.getChildCount();i++){
				if(i==position-lv_left.getFirstVisiblePosition()){
					TextView tv_title=((TextView) view.findViewById(R.id.tv_item));
					ImageView iv_line=((ImageView) view.findViewById(R.id.img_line));
					iv_line.setVisibility(View.VISIBLE);
					tv_title.setBackgroundColor(Color.WHITE);
				}
				else {
					TextView tv_title=((TextView) lv_left.getChildAt(i).findViewById(R.id.tv_item));
					ImageView iv_line=((ImageView) lv_left.getChildAt(i).findViewById(R.id.img_line));
					tv_title.setBackgroundColor(Color.TRANSPARENT);
					iv_line.setVisibility(View.GONE);
				}
			}
			tv_areaName.setText(Area_Name.get(position).toString());
			area_no=Area_Serial.get(position).toString();
			url_small=yuming+urlbasic+area_no;
			// Clears the lists the fields point at now; a fill already running writes to its own
			// lists and is not affected.
			Area_Name_Small.clear();
			Area_SF_Small.clear();
			Area_Serial_Small.clear();
			//调用获取子地址的方法
			AreaList_Small();
			}
		});
	// Takes the sub-area's name and serial by position, and the campus name from the header text
	// rather than from the lists.
	lv_right.setOnItemClickListener(new OnItemClickListener() {//选择右侧子地址
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String area_small=Area_Name_Small.get(position).toString();
			tv_areaName_s.setText(area_small);
			area_no_small=Area_Serial_Small.get(position).toString();
			String area_big=tv_areaName.getText().toString();
			// Joins the two names with no separator, so campus "X" and sub-area "Y" are stored as
			// "XY".
			area_name=area_big+area_small;
			sp=getSharedPreferences("Area", MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putString("area_name", area_name);
			// The saved preference key is "area_no", while the broadcast extra below is named
			// "area_no_small"; both carry the same sub-area serial.
			editor.putString("area_no", area_no_small);
			editor.commit();		
			//发送广播告诉上个界面选择地址成功
			Intent intent=new Intent("AREA_ACTION");
			intent.putExtra("area_name", area_name);
			intent.putExtra("area_no_small", area_no_small);
			sendBroadcast(intent);
			AreaListActivity.this.finish();
		}
	});
}
/**
 * Reads the whole body line by line, dropping line breaks, and expects a top-level JSON array of
 * objects. The HTTP status is not checked. Any exception is only printed, so entries parsed before
 * a failure stay in the lists, and a body that is not an array leaves them unchanged.
 */
private void GetJsonObject() {
		HttpClient httpClient = new DefaultHttpClient();
		StringBuilder json_str = new StringBuilder();
		HttpGet httpGet = new HttpGet(this.url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			 BufferedReader bufferedReader = new BufferedReader(  
	         		 new InputStreamReader(httpResponse.getEntity().getContent()));  
			String line = bufferedReader.readLine();
				while (null != line) {  
		                json_str.append(line);  
		                line = bufferedReader.readLine();  
		            }  
				Log.i("json_str", json_str.toString());
				JSONArray jsnArray = new JSONArray(json_str.toString());
				for(int i =0;i < jsnArray.length();i++){
				JSONObject jsnObj = jsnArray.getJSONObject(i);
				Area_Name.add(jsnObj.getString("Area_Name"));//校区名称
				Area_SF.add(jsnObj.getString("Area_SF"));
				Area_Serial.add(jsnObj.getString("Area_Serial"));//校区编号
				System.out.println(Area_Name.get(i));
			   }
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally so the client's connections are released on both the success path and the
			// error path.
			httpClient.getConnectionManager().shutdown();
		}
}
/**
 * Same parsing as GetJsonObject, but writes into the lists passed in, not the fields, so the
 * background thread never touches lists the main thread is reading.
 */
private void GetJsonObjectSmall(String url_request,List<String> name_small,List<String> sf_small,List<String> serial_small) {//获得子地址
	HttpClient httpClient = new DefaultHttpClient();
	StringBuilder json_str = new StringBuilder();
	HttpGet httpGet = new HttpGet(url_request);
	try {
		HttpResponse httpResponse = httpClient.execute(httpGet);
		 BufferedReader bufferedReader = new BufferedReader(  
 		 new InputStreamReader(httpResponse.getEntity().getContent()));  
		String line = bufferedReader.readLine();
			while (null != line) {  
	                json_str.append(line);  
	                line = bufferedReader.readLine();  
	            }  
			Log.i("json_str", json_str.toString());
			JSONArray jsnArray = new JSONArray(json_str.toString());
			for(int i =0;i < jsnArray.length();i++){
			JSONObject jsnObj = jsnArray.getJSONObject(i);
			name_small.add(jsnObj.getString("Area_Name"));
			sf_small.add(jsnObj.getString("Area_SF"));
			serial_small.add(jsnObj.getString("Area_Serial"));
			System.out.println(name_small.get(i));
		   }
	} catch (Exception e) {
		e.printStackTrace();
		} finally {
		httpClient.getConnectionManager().shutdown();
		}
}
	/**
	 * Reports false when there is no active network; otherwise returns whether the active network
	 * is available.
	 */
	private boolean isOpenNetwork() {  
	    ConnectivityManager connManager =(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connManager.getActiveNetworkInfo() != null) {  
	          return connManager.getActiveNetworkInfo().isAvailable();  
	    }    
	    return false;  
    }
	/**
	 * Caches the title and selection-line views of a left row so a reused row skips findViewById.
	 */
	class ViewHolder
	{
	    TextView tv_title;
	    ImageView iv_line;
	}
	/**
	 * Caches the single text view of a right-pane row.
	 */
	class Holder
	{
		TextView tv_name;
	}
	
	/**
	 * Right-pane adapter; getItem returns the position, not the row data.
	 */
	private class UpAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return areaData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder=null;
			if (convertView==null) {
				convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.listview2_item, null);
				holder=new Holder();
				holder.tv_name=(TextView)convertView.findViewById(R.id.list_contect1);
				convertView.setTag(holder);
			}
			else {
				holder=(Holder) convertView.getTag();
			}
			holder.tv_name.setText(areaData.get(position).get("Area_Name_Small").toString());
			System.out.println(areaData.get(position).get("Area_Name_Small").toString());
			return convertView;
		}
	}
	/**
	 * Left-pane adapter: the first row is drawn highlighted to match the first campus that
	 * runnable1 selects, and reused rows have their style reset.
	 */
	private class mAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return areaTypeData.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if (convertView==null) {
				convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.arealist_left, null);
				holder=new ViewHolder();
				holder.tv_title=(TextView)convertView.findViewById(R.id.tv_item);
				holder.iv_line=(ImageView)convertView.findViewById(R.id.img_line);
				convertView.setTag(holder);
			}
			else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.tv_title.setText(areaTypeData.get(position).get("Area_Name").toString());
			if (position==0) {
				holder.tv_title.setBackgroundColor(Color.WHITE);
				holder.iv_line.setVisibility(View.VISIBLE);
			}
			else {
				holder.tv_title.setBackgroundColor(Color.TRANSPARENT);
				holder.iv_line.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
