/*
 * Shows a fixed array of strings as rows of a popup list, each row a popup_list view with a text
 * and a divider line. Rows are recycled through a holder kept in the view tag. The divider is
 * hidden on the first row and shown on every other row, so lines appear only between entries.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

public class PopupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items;

    public PopupListAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the String at that index; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder viewHolder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.popup_list, parent, false);
            viewHolder = new PopupViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (PopupViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(items[position]);
        // Both branches set visibility because a recycled row may have been used at either kind of
        // position; setting it only for row 0 would leave later rows without a divider. INVISIBLE
        // keeps the line's space, so the first row keeps the same height as the others.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class PopupViewHolder {
        TextView nameView;
        View divider;
    }
}
