/*
 * Renders a shareable note card as a bitmap and saves it as a JPEG. CreateShareBmp first wraps
 * each text block with GetTextInfo to get its line count. It then adds up the line heights, the
 * cover height and the margins to size the bitmap. Next it draws the blocks top to bottom on a
 * gray background with a white card: portrait and user line, date, note, tinted selected text,
 * cover with book name and author, and a platform line. A SelviRex helper made in the constructor
 * scales and rounds the portrait and supplies the output directory. Each block must be measured at
 * the same text size it is later drawn with, or the measured and drawn heights disagree.
 */
package com.selvirex.func;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selvirex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class DrawShareBmp {

	private  Context mcontext = null;
	
	private float nshareBmpH = 0;
	private SelviRex m_selviRex = null;
	/**
	 * The helper field is still null at this point, so a new SelviRex bound to this context is
	 * always created.
	 */
	public DrawShareBmp(Context context) {

		mcontext = context;
		
		if(m_selviRex == null){
			
			m_selviRex = new SelviRex(mcontext);
		}
		
	}
	
	/**
	 * Splits text into lines no wider than visibleWidth, measured with the paint's current text
	 * size, so set that size on DrawTextPaint before calling. A line holds at least one character,
	 * even where the width fits none. The last line gets "\r\n" appended.
	 * Empty text gives an empty vector; the text must be non-null.
	 */
	public Vector<String> GetTextInfo(String strText,float visibleWidth,float fontSize,float spaceDistance,Paint DrawTextPaint){
		
		Vector<String> TextLines = new Vector<String>();
		
		while(strText.length() > 0){
			
			// With measureForwards true, breakText returns how many leading chars fit within
			// visibleWidth at the paint's text size.
			int nSize = DrawTextPaint.breakText(strText, true, visibleWidth, null);
			if (nSize == 0) {
				// Taking a whole code point keeps a surrogate pair together instead of splitting
				// it across two lines.
				nSize = Character.charCount(strText.codePointAt(0));
			}
			
			if(strText.length() == nSize){
				
				TextLines.add(strText.substring(0, nSize)+"\r\n");
			}
			else{
				
				TextLines.add(strText.substring(0, nSize));
			}
			
			strText = strText.substring(nSize);
		}
		
		return TextLines;
	}
	
	public float getshareBmpH(){
		
		return nshareBmpH;
	}
	
	
	/**
	 * Builds the share image and returns its saved path, or "" when the file cannot be written;
	 * text y values are baselines, each advanced by the text size plus m_spaceDistance before its
	 * line is drawn.
	 */
	public String CreateShareBmp(int ScreenW,int ScreenH,String strUserName,String mstrBookNotes,
			String mstrSelText,String strCoverPath,String bookName,String strauthor,String strPortraitPath,
			boolean bhasbookmark,int bookcoverResId,int bookmarkResId,int headportraitResId){
		
		float BmpHeight = 0;
		Paint DrawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int fontrate = 25;
		// Sizes follow the screen: for 1080x1920, fontsize is 25*1920/1200 = 40, marginWidth 60,
		// marginHeight 64, and text wraps at 1080 - 120 = 960 px.
		int fontsize = fontrate * ScreenH/1200;
		int marginWidth = ScreenW/18;
		int marginHeight = ScreenH/30;
		int m_spaceDistance = 10;
		
		float mVisibleWidth = ScreenW - marginWidth * 2;
		
		DrawTextPaint.setTextSize(fontsize);
		Vector<String> ShareUserLines = GetTextInfo(strUserName+mcontext.getResources().getString(R.string.sharbooknote),mVisibleWidth,fontsize,m_spaceDistance,DrawTextPaint);

		int nShareUserLineSize = ShareUserLines.size();
		
		// Each line takes its text size plus the 10 px spacing, so two wrapped lines at size 40
		// give (40+10)*2 = 100.
		float nShareUserInfoH = (fontsize + m_spaceDistance)*nShareUserLineSize;
		
		
		BmpHeight += nShareUserInfoH;
		
		
	    SimpleDateFormat sDateFormat = new    SimpleDateFormat("yyyy-MM-dd");    
	    
	    String strShareTime = sDateFormat.format(new    Date()); 
		
		// The date is drawn 5 px smaller, so it is measured at that smaller size too.
		DrawTextPaint.setTextSize(fontsize - 5);
		Vector<String> ShareTimeLines = GetTextInfo(strShareTime,mVisibleWidth,fontsize - 5,m_spaceDistance,DrawTextPaint);

		int nShareTimeLineSize = ShareTimeLines.size();
		
		float nShareTimeH = ((fontsize - 5) + m_spaceDistance)*nShareTimeLineSize;
		
		
		DrawTextPaint.setTextSize(fontsize);
		Vector<String> ShareBookNoteLines = GetTextInfo(mstrBookNotes,mVisibleWidth,fontsize,m_spaceDistance,DrawTextPaint);

		int nShareBookNoteLineSize = ShareBookNoteLines.size();
		
		float nShareBookNoteH = (fontsize + m_spaceDistance)*nShareBookNoteLineSize;
		
		BmpHeight += nShareBookNoteH;
		
	    DrawTextPaint.setTextSize(fontsize);
		Vector<String> ShareBookTextLines = GetTextInfo(mstrSelText,mVisibleWidth,fontsize,m_spaceDistance,DrawTextPaint);

		int nShareBookTextLineSize = ShareBookTextLines.size();
		
		float nShareBookTextH = (fontsize + m_spaceDistance)*nShareBookTextLineSize;
		
		BmpHeight += nShareBookTextH;

	    Bitmap bitmapcover = null;
	    if(strCoverPath != null && strCoverPath.length()>0){
	    	
	    	File file = new File(strCoverPath);
	    	if (file.exists()) {

	    		bitmapcover = BitmapFactory.decodeFile(strCoverPath);
			} 
	    	else{
	    		
	    		bitmapcover = BitmapFactory.decodeResource(mcontext.getResources(), bookcoverResId);
	    		
	    	}
	    	
	    }
	    else{
	    	
			bitmapcover =  BitmapFactory.decodeResource(mcontext.getResources(), bookcoverResId);
			
	    }
	    // A file that does not decode as an image gets the default cover too.
	    if (bitmapcover == null) {
	    	bitmapcover = BitmapFactory.decodeResource(mcontext.getResources(), bookcoverResId);
	    }
	    
	    
	    int nShareBookcoverH = bitmapcover.getHeight();
	    
	    DrawTextPaint.setTextSize(fontsize);
		// Book name and author sit right of the cover with a 15 px gap, so their wrap width
		// shrinks by cover width plus 15; a 960 px area with a 200 px cover leaves 745 px.
		Vector<String> ShareBookFileNameLines = GetTextInfo(bookName,mVisibleWidth - bitmapcover.getWidth() - 15.0f,fontsize,m_spaceDistance,DrawTextPaint);

	    
		int nShareBookFileNameLineSize = ShareBookFileNameLines.size();
		
		float nShareBookFileNameH = (fontsize + m_spaceDistance)*nShareBookFileNameLineSize;
	    
		BmpHeight += nShareBookFileNameH;

		DrawTextPaint.setTextSize(fontsize - 4);
		Vector<String> ShareAuthorLines = GetTextInfo(strauthor,mVisibleWidth - bitmapcover.getWidth() - 15.0f,fontsize - 4,m_spaceDistance,DrawTextPaint);

		int nShareAuthorLineSize = ShareAuthorLines.size();
		
		float nShareAuthorH = (fontsize - 4 + m_spaceDistance)*nShareAuthorLineSize;
		
		BmpHeight += nShareAuthorH;
		
		String strShareplatform = mcontext.getApplicationContext().getResources().getString(R.string.fromandroid);
		DrawTextPaint.setTextSize(fontsize);
		Vector<String> ShareplatformLines = GetTextInfo(strShareplatform,mVisibleWidth ,fontsize,m_spaceDistance,DrawTextPaint);

		int nstrShareplatformLineSize = ShareplatformLines.size();
		
		float nstrShareplatformH = (fontsize + m_spaceDistance)*nstrShareplatformLineSize;
	    
		BmpHeight += nstrShareplatformH;
		
		// Adds both margins, the cover height and 8 spacing units to the summed text heights; with
		// the example values and a 300 px cover this is 64 + text + 300 + 64 + 80.
		BmpHeight = marginHeight + BmpHeight + nShareBookcoverH + marginHeight + 8 * m_spaceDistance;
		
		Bitmap bitmap = Bitmap.createBitmap(ScreenW, (int) BmpHeight, Bitmap.Config.ARGB_8888);  
		Canvas canvas = new Canvas(bitmap);
		// drawARGB refills the whole canvas in light gray, which shows as a border around the
		// white card drawn next at a quarter-margin inset.
		canvas.drawColor(Color.WHITE);  
		canvas.drawARGB(255, 224, 224, 224);
		
		DrawTextPaint.setARGB(255, 255, 255, 255);
		canvas.drawRect(marginWidth/4, marginHeight/4, ScreenW - marginWidth/4, BmpHeight - marginHeight/4, DrawTextPaint);

		// The bookmark image is pinned to the card's top right corner.
		if(bhasbookmark){
			
			Bitmap bitmapbookmark =  BitmapFactory.decodeResource(mcontext.getResources(), bookmarkResId);
			int nbmppbookmarkW = bitmapbookmark.getWidth();
			
			canvas.drawBitmap(bitmapbookmark, ScreenW - marginWidth/4 - nbmppbookmarkW, marginHeight/4, DrawTextPaint);
			
		}
		
		int y = marginHeight;
		Bitmap bitmapportrait = null;
		if(strPortraitPath != null && strPortraitPath.length()>0){
			
			File file = new File(strPortraitPath);
			if(file.exists() && file.isFile()){
	    		
				bitmapportrait = BitmapFactory.decodeFile(strPortraitPath);
	    		
	    	}
	    	else{
	    		
	    		bitmapportrait = BitmapFactory.decodeResource(mcontext.getResources(), headportraitResId);
	    	}
		}
		else{
			
			bitmapportrait = BitmapFactory.decodeResource(mcontext.getResources(), headportraitResId);
		}
		// A file that does not decode as an image gets the default portrait too.
		if (bitmapportrait == null) {
			bitmapportrait = BitmapFactory.decodeResource(mcontext.getResources(), headportraitResId);
		}
		
		
		// Whatever its source size, the portrait is scaled to the default portrait resource's
		// size, cropped to a circle and drawn at the top-left margin.
		if(bitmapportrait != null){
		
			Bitmap HeadPortraitBitmap = BitmapFactory.decodeResource(mcontext.getResources(), headportraitResId);
			bitmapportrait = m_selviRex.getLocalBitmap(bitmapportrait,HeadPortraitBitmap.getWidth(),HeadPortraitBitmap.getHeight());
			
			bitmapportrait = m_selviRex.getCircleBitmap(bitmapportrait);
		
			canvas.drawBitmap(bitmapportrait, marginWidth, y, DrawTextPaint);
	
		}
		
		// Starting one spacing above y puts the first baseline at marginHeight + fontsize, one
		// text size below the portrait's top.
		int UserInfoH = y - m_spaceDistance;
		
		DrawTextPaint.setTextSize(fontsize);
		DrawTextPaint.setARGB(255, 248, 100, 36);
		
		for (String strLine : ShareUserLines) {
			UserInfoH += (fontsize + m_spaceDistance);
			// User lines start 15 px right of the portrait, and the date lines continue the same
			// running baseline beneath them.
			canvas.drawText(strLine, marginWidth + bitmapportrait.getWidth() + 15, UserInfoH,  DrawTextPaint);	
		}
	    
		DrawTextPaint.setTextSize(fontsize - 5);
		DrawTextPaint.setARGB(255, 139, 137, 137);
		
		for (String strLine : ShareTimeLines) {
			UserInfoH += (fontsize - 5 + m_spaceDistance);
			canvas.drawText(strLine, marginWidth + bitmapportrait.getWidth() + 15, UserInfoH,  DrawTextPaint);	
		}
			
		// The note block starts below the portrait plus 4 spacing units, however many user and
		// date lines were drawn.
		y += (bitmapportrait.getHeight() + (m_spaceDistance * 4));
		
		DrawTextPaint.setTextSize(fontsize);
		DrawTextPaint.setARGB(255, 139, 137, 137);
		
		for (String strLine : ShareBookNoteLines) {
			y += (fontsize + m_spaceDistance);
			canvas.drawText(strLine, marginWidth, y,  DrawTextPaint);	
		}
	    
		y += m_spaceDistance;
		
		DrawTextPaint.setARGB(255, 254, 245, 227);
		// Tinted band behind the selected text, 10 px wider than the text area on each side and as
		// tall as the block's measured height plus one spacing.
		canvas.drawRect(marginWidth - 10, y, ScreenW - marginWidth + 10, y + nShareBookTextH + m_spaceDistance, DrawTextPaint);
		
		DrawTextPaint.setTextSize(fontsize);
		DrawTextPaint.setARGB(255, 144, 104, 78);
		
		for (String strLine : ShareBookTextLines) {
			y += (fontsize + m_spaceDistance);
			canvas.drawText(strLine, marginWidth, y,  DrawTextPaint);	
		}
		
		y += m_spaceDistance * 3;
		DrawTextPaint.setARGB(255, 246, 246, 246);
		canvas.drawRect(marginWidth - 10, y, ScreenW - marginWidth + 10, y + bitmapcover.getHeight(), DrawTextPaint);
		
		canvas.drawBitmap(bitmapcover, marginWidth, y, DrawTextPaint);
		
		// bookInfoH tracks the name and author baselines on its own so that y stays at the cover's
		// top.
		int bookInfoH = y;
		
		DrawTextPaint.setTextSize(fontsize);
		DrawTextPaint.setARGB(255, 50, 50, 50);
		
		for (String strLine : ShareBookFileNameLines) {
			bookInfoH += (fontsize + m_spaceDistance);
			// Each baseline gets one more text size added, so the first name line sits two text
			// sizes plus one spacing below the cover top.
			canvas.drawText(strLine, marginWidth + bitmapcover.getWidth() + 15, bookInfoH + fontsize,  DrawTextPaint);	
		}
	    
		DrawTextPaint.setTextSize(fontsize - 4);
		DrawTextPaint.setARGB(255, 99, 99, 99);
		
		for (String strLine : ShareAuthorLines) {
			bookInfoH += (fontsize - 4 + m_spaceDistance);
			canvas.drawText(strLine, marginWidth + bitmapcover.getWidth() + 15, bookInfoH + fontsize - 4,  DrawTextPaint);	
		}
		
		
		DrawTextPaint.setTextSize(fontsize);
		DrawTextPaint.setARGB(255, 154, 154, 154);
		
		// Platform lines advance y from the cover top and are drawn a cover height lower, so they
		// fall below the cover.
		for (String strLine : ShareplatformLines) {
			y += (fontsize + m_spaceDistance);
			canvas.drawText(strLine, marginWidth, y + bitmapcover.getHeight(),  DrawTextPaint);	
		}
		
		String strShareBmpPath = m_selviRex.getRootPath();
		
		// The output is always the root path + "sharebmp/sharebmp.jpg", so each call replaces the
		// previous image.
		strShareBmpPath = strShareBmpPath + "sharebmp/";
		
		File file = new File(strShareBmpPath);
		if(!file.exists()){
			
			// mkdir creates only this last folder; getRootPath has already made the parents.
			file.mkdir();
		}
		
		strShareBmpPath = strShareBmpPath + "sharebmp.jpg";
		
		File f = new File(strShareBmpPath);
		if (f.exists()) {
			
			 f.delete();
		}
		
		// The stream is closed even when compressing or flushing fails.
		try (FileOutputStream out = new FileOutputStream(f)) {
		
			// 100 is JPEG's highest quality setting; JPEG stores no alpha, and the background
			// drawn here is fully opaque.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); 
			
	        out.flush();  
	        
	        return strShareBmpPath;
		
		} catch (FileNotFoundException e) {
					
			e.printStackTrace();
		
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
		return "";
	}
}
