/*
 * Declares the contract for a two-level list of groups, each owning an ordered list of children,
 * addressed by group and child position. Callers read counts and items, move or remove entries,
 * and replace a group's children in one step. Expanded group positions are kept as a separate set,
 * apart from the items. getPendingOperationId works with the two remove methods and gives back the
 * latest removed entry together with its packed list position.
 */
package com.zendeza.zhuyitai.expand;

import com.zendeza.zhuyitai.bean.ReportProcess1;

import java.util.List;

public abstract class ExpandableDataProvider {
    /**
     * 扩展item基类
     */
    public static abstract class BaseItem {
        public abstract boolean isExpanded();

        public abstract void setExpanded(boolean expanded);

        public abstract String getStringId();
    }

    /**
     * 组数据
     */
    public static abstract class GroupItem extends BaseItem {
        public abstract long getGroupId();

        public abstract boolean isExpandable();
    }

    /**
     * 子项数据
     */
    public static abstract class ChildItem extends BaseItem {
        public abstract long getChildId();
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupItem getGroupItem(int groupPosition);

    public abstract ChildItem getChildItem(int groupPosition, int childPosition);

    public abstract List<ReportProcess1.BodyEntity.DimensionsEntity> getDimensions();

    public abstract void moveGroup(int fromGroupPosition, int toGroupPosition);

    public abstract void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition);

    public abstract void removeGroup(int groupPosition);

    public abstract void removeChild(int groupPosition, int childPosition);

    /**
     * Returns the packed position of the entry put back from the latest pending removal, or no id
     * when nothing is pending.
     */
    public abstract long getPendingOperationId();

    public abstract boolean isGroupExpanded(int groupPosition);

    public abstract void removeExpandedState(Integer groupPosition);

    public abstract void addExpandedState(Integer groupPosition);

    public abstract void setChildren(int groupPosition, List<ChildItem> group);
}
