/*
 * Sends reading data to a server and shares note images. SynchronizeReadInfo stores the map in a
 * field and starts a thread. That thread builds a UTF-8 form body, POSTs it to the URL from
 * ConfigDao and hands the reply text to the handler, which shows it as a short toast. Any failure
 * is printed and dropped, and no toast appears.
 */
package com.selvirex.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvirex.database.dao.ConfigDao;
import com.selvirex.util.MessageUtil;
import com.selvirex.util.ShareUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class LibHttpOperate implements BookReadHttpOperate{

	private Context mContext = null;
	public LibHttpOperate(Context context){
		
		mContext = context;
	}
	@Override
	public void SynchronizeReadInfo(Map<String, Object> SynchronizeReadInfoparams) {
		this.SynchronizeReadInfoparams = SynchronizeReadInfoparams;
		new Thread(SynchronizeReadInfoRun).start();
	}

	private Map<String, Object> SynchronizeReadInfoparams;
	private Runnable SynchronizeReadInfoRun = new Runnable() {
		public void run() {
			try {
				// 阅读信息以表单提交（UTF-8）
				StringBuilder form = new StringBuilder();
				// Pairs follow the map's iteration order; page=12 then note="a b" gives
				// "page=12&note=a+b", because URLEncoder turns spaces into "+" and values pass
				// through String.valueOf.
				for (Map.Entry<String, Object> entry : SynchronizeReadInfoparams.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(new ConfigDao(mContext).getServerUrl()).openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
				// 读取服务器返回，交给handler提示
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					answer.write(buffer, 0, len);
				}
				in.close();
				conn.disconnect();
				MessageUtil.sendMsg(handler, answer.toString("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void ShareNote(String strSharebmp) {
		
		ShareUtil.shareImageFile(mContext, strSharebmp);
	}
	
	/**
	 * Built with no looper argument, so it runs on the thread that constructs this object, which
	 * must have a looper; the toast shows the string stored under "result".
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			String result = (String) msg.getData().get("result");

			Toast.makeText(mContext,
					result, Toast.LENGTH_SHORT).show();

		}
	};
	
	
}
