/*
 * Feeds book notes to a ListView, with one freshly inflated row per map in mapData and the mFrom
 * keys and mTo view IDs paired by index. Five slots are handled in order: time, page, an
 * annotation type turned into a localized label, the content and the note text. An empty note
 * shows a placeholder string in a fixed color. Label and placeholder strings are read from
 * resources through the Context stored at construction.
 */
package com.selvirex.fileinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvirex.R;

import java.util.List;
import java.util.Map;

/**
 * 笔记适配器
 */
public class BookNoteItemAdapter  extends BaseAdapter {
    private int nresource = -1;
    private List<Map<String, Object>> mapData = null;
    private LayoutInflater layoutInflater = null;
    private String[] mFrom = null;
    private int[] mTo = null;
    private Context mcontext = null;

    /**
     * 默认构造函数
     *
     * @param context  上下文
     * @param mapData  数据
     * @param resource 资源
     * @param from     字段
     * @param to       View ID
     */
    public BookNoteItemAdapter(Context context, List<Map<String, Object>> mapData,
                               int resource, String[] from, int[] to) {
        mcontext = context;
        this.mapData = mapData;
        this.nresource = resource;
        this.mFrom = from;
        this.mTo = to;
        layoutInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mapData.size();
    }

    @Override
    public Object getItem(int position) {
        return mapData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView booknotetime;
        TextView booknotepage;
        TextView booknotecontent;
        TextView booknotenote;

        String strbooknotetime;
        String strbooknotepage;
        String strbooknotecontent;
        String strbooknotenote;
        String strbooknotetype;

        // Every call inflates a new row, so text and color changes made below never carry over
        // from another row.
        convertView = layoutInflater.inflate(nresource, parent, false);

        // Slots past index 4 are ignored. mFrom must be at least as long as mTo, and each key must
        // map to a non-null value, since toString is called on it.
        for (int i = 0; i < mTo.length; i++) {
            if (i == 0) {
                booknotetime = convertView.findViewById(mTo[i]);
                strbooknotetime = mapData.get(position).get(mFrom[i]).toString();
                if ((strbooknotetime != null) && (!strbooknotetime.equals("")))
                    booknotetime.setText(strbooknotetime);
            } else if (i == 1) {
                booknotepage = convertView.findViewById(mTo[i]);
                strbooknotepage = mapData.get(position).get(mFrom[i]).toString();
                if ((strbooknotepage != null) && (!strbooknotepage.equals("")))
                    booknotepage.setText(strbooknotepage);
            } else if (i == 2) { // type
                // Slot 2 reuses the booknotecontent variable but looks up its own view, mTo[2].
                booknotecontent = convertView.findViewById(mTo[i]);
                strbooknotetype = mapData.get(position).get(mFrom[i]).toString();
                if ((strbooknotetype != null) && (!strbooknotetype.equals(""))) {
                    // The type is compared as text, so an Integer 9 or the string "9" both give
                    // the type prefix followed by the highlight label. "10" gives the underline
                    // label, and any other non-empty value clears the view. An empty type leaves
                    // the layout's text.
                    if (strbooknotetype.equals("9")) {
                        booknotecontent.setText(mcontext.getResources().getString(R.string.type) + mcontext.getResources().getString(R.string.highlight));
                    } else if (strbooknotetype.equals("10")) {
                        booknotecontent.setText(mcontext.getResources().getString(R.string.type) + mcontext.getResources().getString(R.string.underline));

                    } else {
                        booknotecontent.setText("");
                    }
                }
            } else if (i == 3) {
                booknotecontent = convertView.findViewById(mTo[i]);
                strbooknotecontent = mapData.get(position).get(mFrom[i]).toString();
                // Content is always set, padded with four spaces, even when it is empty.
                booknotecontent.setText("    " + strbooknotecontent);
            } else if (i == 4) {
                booknotenote = convertView.findViewById(mTo[i]);
                strbooknotenote = mapData.get(position).get(mFrom[i]).toString();
                if ((strbooknotenote != null) && (!strbooknotenote.equals(""))) {
                    booknotenote.setText("  " + strbooknotenote);
                } else {
                    // Packed ARGB color, set only on this empty-note path. Because each row is
                    // newly inflated, a later row that has a note does not inherit it.
                    booknotenote.setTextColor(0x99FF0000);
                    booknotenote.setText(mcontext.getResources().getString(R.string.nobooknotedata));
                }
            }
        }
        return convertView;
    }
}
