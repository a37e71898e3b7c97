/*
 * Feeds bookmark rows to a ListView. Each row is one map from the bookmark list, and the parallel
 * mFrom keys and mTo view IDs decide which map value goes into which TextView. Slot 0 is shown as
 * the time, slot 1 as the page with any text up to the first colon removed, and slot 2 as the
 * content, shown after two spaces.
 */
package com.selvirex.fileinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * ClassName: BookMarkItemAdapter
 * Function:  设置书签ListView的适配器
 */
public class BookMarkItemAdapter extends BaseAdapter {
    private List<Map<String, Object>> mData = null;
    private int mResource = -1;
    /**
     * Keys into each row map, paired by index with mTo. It must be at least as long as mTo,
     * because getView reads mFrom[i] for every index of mTo.
     */
    private String[] mFrom = null;
    private int[] mTo = null;
    private Context mcontext = null;
    private LayoutInflater mLayoutInflater;

    /**
     * 默认构造函数
     * @param context   上下文
     * @param data      书签数据
     * @param resource  资源
     * @param from      字段
     * @param to        View ID
     */
    public BookMarkItemAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
        mcontext = context;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        mLayoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, and the convertView passed in is not reused.
        convertView = mLayoutInflater.inflate(mResource, parent, false);
        TextView bookMarkTime;
        TextView bookmarkpage;
        TextView bookmarkcontent;
        String strbookMarkTime;
        String strbookmarkpage;
        String strbookmarkcontent;
        // Only slots 0 to 2 are handled; any further mTo entries are ignored. Each key read must
        // map to a non-null value, because toString is called on it.
        for (int i = 0; i < mTo.length; i++) {

            if (i == 0) {
                bookMarkTime = convertView.findViewById(mTo[i]);
                //书签时间
                strbookMarkTime = mData.get(position).get(mFrom[i]).toString();
                // An empty time leaves the TextView with whatever text the layout gives it.
                if ((strbookMarkTime != null) && (!strbookMarkTime.equals(""))) {
                    bookMarkTime.setText(strbookMarkTime);
                }
            } else if (i == 1) {
                bookmarkpage = convertView.findViewById(mTo[i]);
                strbookmarkpage = mData.get(position).get(mFrom[i]).toString();
                //除去Page:
                if (strbookmarkpage.contains(":")) {
                    // Example: "Page:12" has its colon at index 4, so substring(5) yields "12".
                    // Only the first colon counts, so "a:b:c" becomes "b:c".
                    int splitindex = strbookmarkpage.indexOf(":");
                    strbookmarkpage = strbookmarkpage.substring((splitindex + 1), (strbookmarkpage.length()));
                }
                bookmarkpage.setText(strbookmarkpage);
            } else if (i == 2) {
                bookmarkcontent = convertView.findViewById(mTo[i]);
                strbookmarkcontent = mData.get(position).get(mFrom[i]).toString();
                if ((strbookmarkcontent != null) && (!strbookmarkcontent.equals(""))) {
                    bookmarkcontent.setText("  " + strbookmarkcontent);
                }
            }

        }

        return convertView;
    }
}
