package com.selvirex.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvirex.util.ShareUtil;

import java.util.Map;

/**
 * Sharing goes through ShareUtil; syncing starts a new thread per call.
 */
public class LibHttpOperate implements BookReadHttpOperate{

	private Context mContext = null;
	public LibHttpOperate(Context context){
		
		mContext = context;
	}
	@Override
	public void SynchronizeReadInfo(Map<String, Object> SynchronizeReadInfoparams) {
		// Kept in a field so SynchronizeReadInfoRun can reach it; each call replaces the previous
		// map.
		this.SynchronizeReadInfoparams = SynchronizeReadInfoparams;
		new Thread(SynchronizeReadInfoRun).start();
	}

	private Map<String, Object> SynchronizeReadInfoparams;
	private Runnable SynchronizeReadInfoRun = new Runnable() {
		public void run() {

		}
	};

	@Override
	public void ShareNote(String strSharebmp) {
		
		ShareUtil.shareImageFile(mContext, strSharebmp);
	}
	
	/**
	 * A no-argument Handler binds to the looper of the creating thread, so this object must be
	 * built on a thread that has one.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			String result = (String) msg.getData().get("result");

			Toast.makeText(mContext,
					result, Toast.LENGTH_SHORT).show();

		}
	};
	
	
}
