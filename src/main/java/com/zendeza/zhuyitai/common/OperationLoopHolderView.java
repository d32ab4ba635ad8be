/*
 * Banner page holder for one rotating recommendation: createView inflates the item layout and
 * keeps it, and each UpdateUI call finds the image, title and content views in it and fills them
 * from the bean's pic_path, short_title and summary.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.util.ImageLoader;

/**
 * Operation列表循环滚动
 */

public class OperationLoopHolderView implements Holder<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> {

    View itemView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent and kept so UpdateUI can fill it.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_operation_loop_info, null);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommendsBean) {
        // Views are looked up on every bind rather than cached, so UpdateUI needs createView to
        // have run on this instance first.
        SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        TextView textTitle = (TextView) itemView.findViewById(R.id.text_title);
        TextView textContent = (TextView) itemView.findViewById(R.id.text_content);

        ImageLoader.loadImage(image, recommendsBean.pic_path);
        textTitle.setText(recommendsBean.short_title);
        textContent.setText(recommendsBean.summary);
    }
}
