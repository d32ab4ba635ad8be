package com.bigkoo.convenientbanner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/** Replacement of ConvenientBanner's CBPageAdapter: pages made by the creator's holders; when looping, the data repeats many times over. */
public class CBPageAdapter<T> extends PagerAdapter {
    private final CBViewHolderCreator creator;
    private final List<T> datas;
    private boolean canLoop = true;
    private OnItemClickListener listener;

    public CBPageAdapter(CBViewHolderCreator creator, List<T> datas) {
        this.creator = creator;
        this.datas = datas;
    }

    public int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * 300 : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int real = position % getRealCount();
        @SuppressWarnings("unchecked")
        Holder<T> holder = (Holder<T>) creator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), real, datas.get(real));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(real);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
