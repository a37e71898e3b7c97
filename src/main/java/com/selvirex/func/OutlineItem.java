/*
 * A serializable outline entry holding an id, parent id, level, parent and child flags, title and
 * target page. It also keeps an expansion state that starts at 0 and is the only field a setter
 * changes.
 */
package com.selvirex.func;

import java.io.Serializable;

public class OutlineItem implements Serializable{

	private int mitemId;
	private int mparent;
	private int mlevel;
	private boolean mhasParent;
	private boolean mhasChild;
	private String mtitle;
	private int mExpand;
	private int mPageNum;
	
	public OutlineItem(int itemid,int parent,int level,boolean hasParent,boolean hasChild,int nPage,String title){
		
		this.mitemId = itemid;
		this.mparent = parent;
		this.mlevel = level;
		this.mhasParent = hasParent;
		this.mhasChild = hasChild;
		this.mtitle = title;
		this.mExpand = 0;
		this.mPageNum = nPage;
	}
	
	public int getItemId(){
		return mitemId;
	}
	
	public int getParent(){
		return mparent;
	}
	
	public int getLevel(){
		return mlevel;
	}
	
	/**
	 * Flags come back as 1 or 0 rather than boolean.
	 */
	public int hasParent(){
		if(mhasParent){
			
			return 1;
		}
		return 0; 
	}
	
	public int hasChild(){
		if(mhasChild){
			
			return 1;
		}
		return 0;
	}
	
	public String getTitle(){
		return mtitle;
	}
	
	public int isExpand(){
		return mExpand;
	}
	
	/**
	 * Returns the value just stored.
	 */
	public int setExpand(int expand){
		mExpand = expand; 
		return mExpand;
	}
	
	public int getPageNum(){
		return mPageNum;
	}
}
