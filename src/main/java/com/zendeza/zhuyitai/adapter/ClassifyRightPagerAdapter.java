/*
 * Supplies the right-hand pager with one ClassifyRightFragment per tag group, in list order.
 * getItem builds a new fragment each time, with arguments carrying the picture string, the tag
 * group, its index and tagId. It also passes a right position, but only for the page at
 * selectedIndex. The first constructor sets rightPosition and leaves tagId null; the second sets
 * tagId and leaves rightPosition at 0.
 */
package com.zendeza.zhuyitai.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zendeza.zhuyitai.bean.ProClassify.BodyEntity.TagsEntity;
import com.zendeza.zhuyitai.fragment.ClassifyRightFragment;

import java.util.List;

public class ClassifyRightPagerAdapter extends FragmentPagerAdapter {

    private final List<TagsEntity> tags;
    private final String pic;
    private int selectedIndex;
    private int rightPosition;
    private String tagId;

    /**
     * The page at selectedIndex also receives rightPosition.
     */
    public ClassifyRightPagerAdapter(FragmentManager fm, List<TagsEntity> tags, String pic,
                                     int selectedIndex, int rightPosition) {
        super(fm);
        this.tags = tags;
        this.pic = pic;
        this.selectedIndex = selectedIndex;
        this.rightPosition = rightPosition;
    }

    /**
     * Every page receives tagId; the page at selectedIndex also receives a right position of 0.
     */
    public ClassifyRightPagerAdapter(FragmentManager fm, List<TagsEntity> tags, String pic,
                                     int selectedIndex, String tagId) {
        super(fm);
        this.tags = tags;
        this.pic = pic;
        this.selectedIndex = selectedIndex;
        this.tagId = tagId;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("pic", pic);
        bundle.putParcelable("CLASSIFY_RIGHT_TAGS", tags.get(position));
        // The page's index in tags.
        bundle.putInt("which", position);
        if (position == selectedIndex) {
            // Pages other than selectedIndex get no right_position key at all.
            bundle.putInt("right_position", rightPosition);
        }
        // Added for every page, and null when the adapter was built with the first constructor.
        bundle.putString("tagId", tagId);

        ClassifyRightFragment fragment = new ClassifyRightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
