/*
 * Feeds a list of industry entries to an AdapterView, showing each entry's industry_name in one
 * row inflated from item_industry. getView inflates a row only when no recycled view is passed in,
 * and keeps the row's TextView in a holder stored as the view tag so later binds skip the lookup.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.GetIndustry;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {
    /**
     * Held by reference, and getCount and getView read it directly, so later changes to this list
     * show only after the owner notifies the view.
     */
    private List<GetIndustry.BodyEntity.IndustryTypeEntity> industries;
    private LayoutInflater inflater;

    public IndustryAdapter(Context context, List<GetIndustry.BodyEntity.IndustryTypeEntity> industries) {
        this.industries = industries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndustryViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it; the AdapterView adds the row itself.
            convertView = inflater.inflate(R.layout.item_industry, parent, false);
            viewHolder = new IndustryViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHolder);
        }else {
            // A recycled row carries the holder that was tagged onto it when this adapter inflated
            // it.
            viewHolder = (IndustryViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(industries.get(position).industry_name);
        return convertView;
    }

    static class IndustryViewHolder {
        TextView nameView;
    }
}
