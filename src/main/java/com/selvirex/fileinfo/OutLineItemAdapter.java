/*
 * Shows document outline entries in a ListView. It fills each mTo TextView from the matching mFrom
 * key of the entry's map, then indents the first TextView by depth. Entries without a parent get
 * an even 30-pixel padding, and child entries get a left padding that grows with their level.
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
 * ClassName: OutLineItemAdapter
 * Function:  文件大纲适配器
 */
@SuppressWarnings("ResourceType")
public class OutLineItemAdapter extends BaseAdapter {
    private List<Map<String, Object>> itemlist = null;
    private LayoutInflater layoutInflater = null;
    private int nresource = -1;
    private String[] mFrom = null;
    private int[] mTo = null;
    private Context context = null;
    private int ncurindex = 0;

    /**
     * 默认构造函数
     *
     * @param context  上下文
     * @param itemlist 文件大纲项列表
     * @param resource 资源
     * @param from     字段
     * @param to       View ID
     * @param curindex 当前索引
     */
    public OutLineItemAdapter(Context context, List<Map<String, Object>> itemlist,
                              int resource, String[] from, int[] to, int curindex) {
        this.context = context;
        this.itemlist = itemlist;
        this.nresource = resource;
        this.mFrom = from;
        this.mTo = to;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ncurindex = curindex;
    }

    @Override
    public int getCount() {
        return itemlist.size();
    }

    @Override
    public Object getItem(int index) {
        return itemlist.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Object hasparent = null;
        Object level = null;
        TextView textview;
        Map<String, Object> item;

        // A new row is inflated on every call, so padding set for one entry never carries over to
        // another.
        contentView = layoutInflater.inflate(nresource, parent, false);

        item = itemlist.get(position);
        for (int i = 0; i < mTo.length; i++) {
            textview = contentView.findViewById(mTo[i]);
            // Every slot's text is set from its key before any padding is applied, so each mFrom
            // key must hold a non-null value.
            textview.setText(itemlist.get(position).get(mFrom[i]).toString());
            if (i == 0) {
                hasparent = item.get("hasparent");
                int nhasparent = 0;
                if (hasparent != null)
                    nhasparent = Integer.valueOf(hasparent.toString());
                if (nhasparent == 0) {
                    textview.setPadding(30, 30, 30, 30);

                } else {
                    level = item.get("level");
                    if (level != null) {
                        // Example: level 2 gives a left padding of 2*50-10 = 90 px, and level 3
                        // gives 140. If level is absent, the padding stays as inflated.
                        int nlevel = Integer.valueOf(item.get("level").toString());

                        // 按层级缩进
                        textview.setPadding(
                                ((nlevel * 50) - 10), 30,
                                30, 30);
                    }
                }
            }
        }

        return contentView;
    }
}
