/*
 * Builds one SupplierClassifyRightFragment per entry of classifyTree. Everything a page needs goes
 * into its arguments Bundle: that entry, the index, the expand list, the selected position and the
 * three position strings. FragmentPagerAdapter calls getItem only when the FragmentManager holds
 * no fragment for that index yet. A page's arguments therefore reflect the values that were passed
 * to the constructor.
 */
package com.zendeza.zhuyitai.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.fragment.SupplierClassifyRightFragment;

import java.util.ArrayList;

public class SupplierClassifyRightPagerAdapter extends FragmentPagerAdapter {
    private final SupplierClassify.BodyEntity classifyBody;
    private int rightSelectPosition;//右侧选中的位置
    private ArrayList<String> expandList;//目前展开的列表
    private String firstPosition,
            secondPosition,
            thirdPosition;

    public SupplierClassifyRightPagerAdapter(FragmentManager fm, SupplierClassify.BodyEntity classifyBody, int position, String firstPosition, String secondPosition, String thirdPosition, ArrayList<String> expandList) {
        super(fm);
        this.classifyBody = classifyBody;
        rightSelectPosition = position;
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        this.thirdPosition = thirdPosition;
        this.expandList = expandList;
    }

    @Override
    public int getCount() {
        return classifyBody.classifyTree.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("supplier_classify_right", classifyBody.classifyTree.get(position));
        bundle.putStringArrayList("supplier_classify_expand", expandList);
        // Carries the page index, which gives the fragment its place in classifyTree.
        bundle.putInt("which", position);
        bundle.putInt("right_select_position", rightSelectPosition);
        // Only the first page also receives the recommended categories. Their parent_id is set to
        // an empty string on the entities before they are stored, and this repeats each time page
        // 0 is created.
        if (position == 0) {
            for (SupplierClassify.BodyEntity.ClassifyEntity entity : classifyBody.recomends_classify) {
                entity.parent_id = "";
            }
            bundle.putParcelableArrayList("supplier_classify_hot", classifyBody.recomends_classify);
        }
        bundle.putString("first_position", firstPosition);
        bundle.putString("second_position", secondPosition);
        bundle.putString("third_position", thirdPosition);
        SupplierClassifyRightFragment rightFragment = new SupplierClassifyRightFragment();
        rightFragment.setArguments(bundle);
        return rightFragment;
    }
}
