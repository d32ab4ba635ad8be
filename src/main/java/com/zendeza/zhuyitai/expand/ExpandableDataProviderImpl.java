/*
 * Holds the report's phases as an in-memory list of group and child-list pairs and serves them to
 * the expandable list. The constructor lays out the groups once: a leading group from the overall
 * process, one group per phase, and a trailing closing group, all with empty child lists that
 * setChildren fills later. A removal parks one group or child with its old position, and
 * getPendingOperationId puts it back and returns its packed position. Expanded state is a separate
 * list of group positions, not the flags on the items.
 */
package com.zendeza.zhuyitai.expand;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zendeza.zhuyitai.bean.ReportProcess1;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExpandableDataProviderImpl extends ExpandableDataProvider {
    //group的展开状态集合
    private List<Integer>                                                     expandedGroups;
    /**
     * Undo state for a single removal. Removing a group clears the child fields and removing a
     * child clears the group fields, so only the latest removal can be restored; -1 marks no
     * position.
     */
    private int  removedGroupPosition;
    private long pendingChildGroupId;
    private int  removedChildPosition;
    // 数据结构
    private List<Pair<GroupItem, List<ChildItem>>> groups;
    //缓存
    private Pair<GroupItem, List<ChildItem>> removedGroup;
    private ChildItem                        removedChild;
    private List<ReportProcess1.BodyEntity.PhasesEntity>     phases;
    /**
     * Taken from the body as given and handed out by getDimensions.
     */
    private List<ReportProcess1.BodyEntity.DimensionsEntity> dimensions;
    //数据获取
    public ExpandableDataProviderImpl(ReportProcess1.BodyEntity bean) {
        expandedGroups = new ArrayList<>();
        removedGroupPosition = -1;
        pendingChildGroupId = -1;
        removedChildPosition = -1;
        phases = new ArrayList<>();
        groups = new LinkedList<>();
        dimensions = bean.dimensions;
        // The leading group has id 0 and takes the process name, summary and description.
        GroupItemImpl item_0 = new GroupItemImpl(0, bean.process.processName, bean.process.summary, bean.process.processDesc);
        Pair<GroupItem, List<ChildItem>> group0 = new Pair(item_0, new ArrayList<ChildItem>());
        groups.add(group0);
        for (ReportProcess1.BodyEntity.PhasesEntity phase : bean.phases) {
            long phaseNum = phase.phaseNum;
            String phaseId = phase.phaseId;
            String phaseName = phase.phaseName;
            String phaseDesc = phase.phaseDesc;
            String iconCloseUrl = phase.iconCloseUrl;
            String iconUrl = phase.iconUrl;
            String imgUrl = phase.imgUrl;
            // The phase's own number becomes the group id, and the phase description is passed
            // into the summary slot of the seven-argument constructor, so description stays null.
            GroupItemImpl groupItem = new GroupItemImpl(phaseNum, phaseId, phaseName, phaseDesc, iconCloseUrl, iconUrl, imgUrl);
            List<ChildItem> list = new ArrayList<>();
            Pair<GroupItem, List<ChildItem>> pair = new Pair(groupItem, list);
            groups.add(pair);
        }
        //加一条完成landmark
        GroupItemImpl item_last = new GroupItemImpl(bean.phases.size() + 1, "", "", "");
        // The closing group has id phase count plus one and empty texts, so three phases give five
        // groups, the last with id 4.
        Pair<GroupItem, List<ChildItem>> groupsLast = new Pair(item_last, new ArrayList<ChildItem>());
        groups.add(groupsLast);
    }

    /**
     * item操作相关
     * 应答子项目的移除操作
     */
    private long restoreRemovedChild() {
        // Finds the parent by its stored group id rather than by position, so the child still
        // finds its group after groups have moved; if no group has that id, it returns no id and
        // keeps the parked child.
        Pair<GroupItem, List<ChildItem>> parentGroup = null;
        int         parentGroupPosition = -1;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).first.getGroupId() == pendingChildGroupId) {
                parentGroup = groups.get(i);
                parentGroupPosition = i;
                break;
            }
        }
        if (parentGroup == null) {
            return RecyclerView.NO_ID;
        }
        int insertedPosition;
        // The old index is reused only while it is still in range, otherwise the child is
        // appended; a child removed at index 3 from a group that now holds 2 children goes back at
        // index 2.
        if (removedChildPosition >= 0 && removedChildPosition < parentGroup.second.size()) {
            insertedPosition = removedChildPosition;
        } else {
            insertedPosition = parentGroup.second.size();
        }
        parentGroup.second.add(insertedPosition, removedChild);
        // RecyclerView.NO_ID is -1, the same empty marker the constructor and removeGroup use for
        // this field.
        pendingChildGroupId = RecyclerView.NO_ID;
        removedChildPosition = -1;
        removedChild = null;
        // Returns the group and child indexes packed into one long in the expandable item
        // manager's format.
        return RecyclerViewExpandableItemManager.getPackedPositionForChild(parentGroupPosition, insertedPosition);
    }

    /**
     * 应答父项目的移除操作
     */
    private long restoreRemovedGroup() {
        int insertedPosition;
        // Same range rule as for children: an old index that is out of range appends the group at
        // the end.
        if (removedGroupPosition >= 0 && removedGroupPosition < groups.size()) {
            insertedPosition = removedGroupPosition;
        } else {
            insertedPosition = groups.size();
        }
        groups.add(insertedPosition, removedGroup);
        removedGroup = null;
        removedGroupPosition = -1;
        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(insertedPosition);
    }

    /**
     * 以下是继承的抽象方法
     */

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Unlike getGroupItem there is no range check here, so an invalid position throws from the
        // list itself.
        return groups != null ? groups.get(groupPosition).second.size() : 0;
    }

    @Override
    public GroupItem getGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        return groups.get(groupPosition).first;
    }

    @Override
    public ChildItem getChildItem(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        final List<ChildItem> children = groups.get(groupPosition).second;
        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }
        return children.get(childPosition);
    }

    @Override
    public List<ReportProcess1.BodyEntity.DimensionsEntity> getDimensions() {
        return dimensions;
    }

    @Override
    public void moveGroup(int fromGroupPosition, int toGroupPosition) {
        if (fromGroupPosition == toGroupPosition) {
            return;
        }
        // Removes first, then inserts at the target index of the shortened list: moving 0 to 2 in
        // [A, B, C] gives [B, C, A].
        final Pair<GroupItem, List<ChildItem>> item = groups.remove(fromGroupPosition);
        groups.add(toGroupPosition, item);
    }

    @Override
    public void moveChild(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if ((fromGroupPosition == toGroupPosition) && (fromChildPosition == toChildPosition)) {
            return;
        }
        final Pair<GroupItem, List<ChildItem>> fromGroup = groups.get(fromGroupPosition);
        final Pair<GroupItem, List<ChildItem>> toGroup = groups.get(toGroupPosition);
        // The casts require both items to be the Impl classes defined below. A child that moves to
        // another group takes the next id from that group's counter, while a move within one group
        // keeps its id.
        final ChildItemImpl item                   = (ChildItemImpl) fromGroup.second.remove(fromChildPosition);
        if (toGroupPosition != fromGroupPosition) {
            final GroupItemImpl groupItem   = (GroupItemImpl) toGroup.first;
            final long          newChildId = groupItem.getNextChildId();
            item.setChildId(newChildId);
        }
        // When both positions are in the same group, toChildPosition indexes the list after the
        // removal.
        toGroup.second.add(toChildPosition, item);
    }

    @Override
    public void removeGroup(int position) {
        // Parks the removed pair and its position and drops any parked child, so only this removal
        // can be restored.
        removedGroup = groups.remove(position);
        removedGroupPosition = position;
        removedChild = null;
        pendingChildGroupId = -1;
        removedChildPosition = -1;
    }

    @Override
    public void removeChild(int groupPosition, int childPosition) {
        removedChild = groups.get(groupPosition).second.remove(childPosition);
        // The parent is recorded by id, not by position, because restoreRemovedChild looks it up
        // by id.
        pendingChildGroupId = groups.get(groupPosition).first.getGroupId();
        removedChildPosition = childPosition;
        removedGroup = null;
        removedGroupPosition = -1;
    }

    @Override
    public long getPendingOperationId() {
        // A parked group is restored before a parked child; a successful restore clears its state,
        // so a second call returns no id.
        if (removedGroup != null) {
            return restoreRemovedGroup();
        } else if (removedChild != null) {
            return restoreRemovedChild();
        } else {
            return RecyclerView.NO_ID;
        }
    }
    @Override
    public boolean isGroupExpanded(int groupPosition) {
        // Positions are compared by value through Integer boxing.
        return expandedGroups != null ? expandedGroups.contains(groupPosition) : false;
    }

    @Override
    public void addExpandedState(Integer groupPosition) {
        // Duplicates are ignored, so each position is stored at most once.
        if (!expandedGroups.contains(groupPosition)) {
            expandedGroups.add(groupPosition);
        }
    }

    @Override
    public void removeExpandedState(Integer groupPosition) {
        // Taking an Integer selects List.remove(Object), which removes the matching value rather
        // than the element at that index; a value that is not present is ignored.
        expandedGroups.remove(groupPosition);
    }

    @Override
    public void setChildren(int groupPosition, List<ChildItem> group) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }
        // Clears and refills the existing list in place instead of replacing the pair; the
        // caller's list is copied element by element, so adding to or removing from it later does
        // not change the group.
        groups.get(groupPosition).second.clear();
        groups.get(groupPosition).second.addAll(group);
    }

    /**
     * Group item holding display texts and icon URLs, an expanded flag, and a per-group counter
     * for child ids.
     */
    public static final class GroupItemImpl extends GroupItem {
        public     long    groupId;
        public     String  name;
        public     String  summary;
        public     String  description;
        private    long    nextChildId;
        private    boolean expanded;
        public     String  phaseId;
        public     String  iconCloseUrl;
        public     String  iconUrl;
        public     String  imgUrl;

        /**
         * Phase form of the constructor: the second argument is stored as phaseId and the fourth
         * as summary, and description is left null.
         */
        GroupItemImpl(long groupId, String id, String name, String summary, String iconCloseUrl, String iconUrl, String imgUrl) {
            this.groupId = groupId;
            phaseId = id;
            this.name = name;
            this.summary = summary;
            this.iconCloseUrl = iconCloseUrl;
            this.iconUrl = iconUrl;
            this.imgUrl = imgUrl;
            nextChildId = 0;
        }

        /**
         * Form used for the leading and closing groups, with no phase id and no icon URLs.
         */
        GroupItemImpl(long groupId, String name, String summary, String description) {
            this.groupId = groupId;
            this.name = name;
            this.summary = summary;
            this.description = description;
            nextChildId = 0;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        @Override
        public String getStringId() {
            return name;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public boolean isExpandable() {
            // Reports false for every group.
            return false;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Post-increment returns 0, then 1, and so on; it supplies ids to children that moveChild
         * brings into this group.
         */
        public long getNextChildId() {
            return nextChildId++;
        }
    }


    /**
     * Child item for one process row, with its id, name, number label and dimension id; the
     * two-argument constructor fills only the id and the name.
     */
    public static final class ChildItemImpl extends ChildItem {
        public long childId;
        public String processName;
        public String processId;
        public  String  numName;
        public  String  dimensionId;
        public  boolean expanded;

        ChildItemImpl(long childId, String text) {
            this.childId = childId;
            this.processName = text;
        }

        ChildItemImpl(long childId, String processId, String processName, String numName, String dimensionId) {
            this.childId = childId;
            this.processName = processName;
            this.processId = processId;
            this.numName = numName;
            this.dimensionId = dimensionId;
        }

        @Override
        public long getChildId() {
            return childId;
        }

        @Override
        public String getStringId() {
            // The process name serves as the string id, so rows with equal names share it.
            return processName;
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Called by moveChild when a child changes group.
         */
        public void setChildId(long childId) {
            this.childId = childId;
        }
    }
}
