/*
 * Holds a Context and offers separate UI, bitmap and file helpers: window dimming, size
 * formatting, a storage root created level by level, bitmap scaling and circular cropping,
 * navigation-bar hiding and tablet detection. DrawShareBmp uses getRootPath, getLocalBitmap and
 * getCircleBitmap. getEmojiToStr writes chars outside XML-valid ranges as braced hex, and getEmoji
 * turns braced hex back into chars.
 */
package com.selvirex.func;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelviRex {

	private Context mcontext;

	public SelviRex(Context context) {

		mcontext = context;
	}
	
	//activity背景变暗
	public void darkenBackground(Float bgcolor,Window window) {

		// lp.alpha sets the window's own opacity; bgcolor is unboxed, so null throws.
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.alpha = bgcolor;

		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		window.setAttributes(lp);

	}
	
	//格式化文件大小
	public String formatFileSize(long filesize) {

		// Pattern "#" prints no decimals and rounds half-even: 1536 bytes gives 1.5 and then "2K".
		// Negative sizes fall into the "B" branch.
		DecimalFormat df = new DecimalFormat("#");

		String fileSizeString = "";

		if (filesize < 1024) {

			fileSizeString = df.format((double) filesize) + "B";

		} else if (filesize < 1048576) {

			fileSizeString = df.format((double) filesize / 1024) + "K";

		} else if (filesize < 1073741824) {

			fileSizeString = df.format((double) filesize / 1048576) + "M";

		} else {

			fileSizeString = df.format((double) filesize / 1073741824) + "G";

		}

		return fileSizeString;

	}
	
	
	/**
	 * ---------------/Android/data/包名/ycanPDFReader-------------- 获取本地存储根目录路径
	 * 
	 * @return path
	 */
	public String getRootPath() {

		// mkdir makes one folder, so each level is created in turn; the returned path ends with
		// "/" so callers can append a name.
		String strPath = Environment.getExternalStorageDirectory().toString();
		strPath += "/Android/";
		File file = new File(strPath);
		if (!file.exists()) {
			file.mkdir();
		}

		strPath += "data/";
		file = new File(strPath);
		if (!file.exists()) {
			file.mkdir();
		}

		String packageName = mcontext.getPackageName();
		strPath += packageName;
		file = new File(strPath);
		if (!file.exists()) {
			file.mkdir();
		}
		strPath += "/ycanPDFReader/";
		file = new File(strPath);
		if (!file.exists()) {
			file.mkdir();
		}

		return strPath;
	}
	
	public Bitmap getCircleBitmap(Bitmap  bitmap){  
	    
        Bitmap outputBmp = Bitmap.createBitmap(bitmap.getWidth(),  
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);  
        Rect rect = new Rect(0, 0, bitmap.getWidth(),  
                bitmap.getHeight());  
          
        Canvas canvas = new Canvas(outputBmp);  
        Paint paint = new Paint();  
        paint.setAntiAlias(true);  
          
        int halfWidth = bitmap.getWidth() / 2;  
        int halfHeight = bitmap.getHeight() / 2;  
          
        // The radius is the smaller half side, so on a non-square bitmap the circle fits inside
        // and the longer side is trimmed.
        canvas.drawCircle(halfWidth, halfHeight,  
                Math.min(halfWidth, halfHeight), paint);  
          
        // SRC_IN keeps bitmap pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
        canvas.drawBitmap(bitmap, rect, rect, paint);  
          
        return outputBmp;  
    } 
	
	public Bitmap getLocalBitmap(Bitmap Orgbitmap,int DefaultbmpW,int DefaultbmpH) {

		Bitmap resizeBmp = null;

		try {
		
			int bmpW = Orgbitmap.getWidth();
			int bmpH = Orgbitmap.getHeight();

			
			// Scales to exactly DefaultbmpW x DefaultbmpH, ignoring aspect ratio: 200x100 to
			// 100x100 gives sx 0.5, sy 1. A zero size returns the input unchanged; an exception
			// returns null.
			if(DefaultbmpW != 0 && DefaultbmpH != 0){
				
				Matrix matrix = new Matrix();

				float sx = (float) DefaultbmpW / bmpW;
				float sy = (float) DefaultbmpH / bmpH;

				matrix.postScale(sx, sy);
				resizeBmp = Bitmap.createBitmap(Orgbitmap, 0, 0, bmpW, bmpH, matrix, true);
			}
			else
			{
				resizeBmp = Orgbitmap;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resizeBmp;
	}
	
	//隐藏导航栏
	public void HideNavigationBar(View DecorView){
		
		
		// API 12 to 18 hides the navigation bar; 19 and above use sticky immersive mode. At
		// 11 and below nothing changes here.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower
			// api
			DecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 隐藏SystemUI
			DecorView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

			// 操作栏侧边会处于隐藏状态，要使用一个滑动手势也会自动浮现
		}

		// This broadcast is sent on every call, whatever the API level.
		Intent intent = new Intent();  
		intent.setAction("com.along.intent.Navigation_GONE");  
		mcontext.sendBroadcast(intent);
	}
	
	
	public boolean isTabletDevice(Context context) {  
	     Configuration configuration = context.getResources().getConfiguration();  
	     int screenLayout = configuration.screenLayout;  
	     // Masking keeps only the screen-size bits; LARGE or XLARGE counts as a tablet.
	     screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;  
	   
	    return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;   
	}  
	
	//字符串转码
	public String getEmojiToStr(String strdata) {

		int length = strdata.length();
		String context = "";
		// Works per UTF-16 char, so a surrogate pair becomes two braced groups, and char 0x1
		// becomes "{1}".
		for (int i = 0; i < length; i++) { // 逐个提取emoji 表情
			// 判断该字符是否为emoji表情
			char codePoint = strdata.charAt(i);

			if (isEmojiCharacter(codePoint)) {
				String emoji = "{" + Integer.toHexString(codePoint) + "}";
				context += emoji;
			} else { // 其他字符， 是中文
				context += codePoint;
			}
		}
		return context;

	}

	public boolean isEmojiCharacter(char codePoint) {
		// For a char the 0x10000 range never matches, so this is true for controls other than tab,
		// LF and CR, for surrogate halves, and for 0xFFFE and 0xFFFF.
		return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	}
	
	//解码
	public String getEmoji(String strdata) {

		String strEmoji = strdata;

		String rep = "\\{(.*?)\\}";
		Pattern p = Pattern.compile(rep);  
		Matcher m = p.matcher(strEmoji);
		
		// Each match is replaced everywhere in the string; a group that is not valid hex stays
		// unchanged after its stack trace is printed.
		while(m.find()){ 
			
			String s1 = m.group();  
			String s2 = s1.substring(1, s1.length() - 1);
			try {

				String s3 = String.valueOf((char) (Integer.parseInt(s2, 16)));
				  strEmoji=strEmoji.replace(s1, s3); 
				  
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return strEmoji;
	}
	
}
