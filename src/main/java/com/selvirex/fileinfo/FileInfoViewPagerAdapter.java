package com.selvirex.fileinfo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ClassName: FileInfoViewPagerAdapter
 * Function:  文件详情页面pager适配器
 */
public class FileInfoViewPagerAdapter extends PagerAdapter {
    // pager app展示集合
    public List<View> listView;

    /**
     * 默认构造函数
     * @param listView pager views
     */
    public FileInfoViewPagerAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        // Removes the page's own view, which after the list has shrunk or been reordered may no
        // longer stand at this position.
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        if (listView != null) {
            return listView.size();
        }
        return 0;
    }

    /**
     * addView throws if the view already has a parent, so the view is detached first.
     */
    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).removeView(listView.get(arg1));// 避免重复添加View
        ((ViewPager) arg0).addView(listView.get(arg1));
        return listView.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its View, so identity is the match.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState does nothing.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to listView always show.
        return POSITION_NONE;
    }

}
