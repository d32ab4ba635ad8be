/*
 * Drives the member book picker: a top cap row, one row per book, and a bottom cap row. Each book
 * row lets the user tick the book and raise or lower its copy count, with at most four copies in
 * total across all ticked books. Every change is written into the MemberBooks.BodyBean itself.
 * Then notifyDataSetChanged makes all rows recompute their buttons from getSelectedCount, and
 * refreshTotal pushes getTotalPrice to the activity. getPickedBooks hands the chosen beans back
 * out.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MemberBooks;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.MemberSelectBooksActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员选书列表的RecyclerView的Adapter
 */
public class MemberSelectBooksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list itself, and holds the activity only weakly for use by refreshTotal.
     */
    public MemberSelectBooksRecyclerAdapter(MemberSelectBooksActivity activity, List<MemberBooks.BodyBean> books) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.books = books;
    }

    public void setBooks(List<MemberBooks.BodyBean> bookList) {
        // A null list is ignored and the current rows stay.
        if (bookList != null) {
            this.books = bookList;
            notifyDataSetChanged();
        }
    }

    // 添加列表
    public void appendBooks(List<MemberBooks.BodyBean> moreBooks) {
        // Example: 3 books fill positions 1 to 3. Appending 2 changes position 3 and inserts 2
        // rows at position 4, which moves the bottom row from 4 to 6. The list must be non-null
        // and allow addAll.
        int lastIndex = books.size();
        books.addAll(moreBooks);
        // The old last book row, at lastIndex past the top row, loses its bottom styling; the new
        // books follow it.
        notifyItemChanged(lastIndex);
        notifyItemRangeInserted(lastIndex + 1, moreBooks.size());
    }

    public void refreshTotal() {
        // The activity is held weakly, so it may already be gone; in that case the total is simply
        // not shown.
        if (activityRef.get() != null) {
            activityRef.get().showSumPrice(getTotalPrice());
        }
    }

    @Override
    public int getItemCount() {
        // Without a list there are no rows, not even the two caps.
        if (books == null) {
            return 0;
        }
        // +2 表示 在开头和结尾处各多一个 item
        return books.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 books give 5 rows. Position 0 is the top cap, 1 to 3 are books, and 4 is the
        // bottom cap.
        if (position == 0) {
            return VIEW_TYPE_TOP;
        }
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_BOOK;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof BookViewHolder) {
            // Adapter positions are shifted by one for the top cap, so pos 1 is books.get(0).
            final int position = pos - 1;
            final MemberBooks.BodyBean book = books.get(position);
            final BookViewHolder bookViewHolder = (BookViewHolder) holder;

            // Only the first book row shows topRadius. Only the last, where pos equals
            // books.size(), shows bottomRadius and hides the divider. This is why appendBooks must
            // rebind the old last row.
            if (pos == 1) {
                bookViewHolder.topRadius.setVisibility(View.VISIBLE);
            } else {
                bookViewHolder.topRadius.setVisibility(View.GONE);
            }
            if (pos == books.size()) {
                bookViewHolder.bottomRadius.setVisibility(View.VISIBLE);
                bookViewHolder.decoration.setVisibility(View.GONE);
            } else {
                bookViewHolder.bottomRadius.setVisibility(View.GONE);
                bookViewHolder.decoration.setVisibility(View.VISIBLE);
            }

            ImageLoader.loadImage(bookViewHolder.image, book.bookCover);
            bookViewHolder.textName.setText(book.bookName);
            bookViewHolder.textAuthor.setText("主编：" + book.editor);
            bookViewHolder.textPrice.setText(CommonUtils.formatTwoDecimalsFromString(book.bookPrice));
            // Listeners are set anew on each bind, so they act on the bean now shown in this
            // recycled holder.
            updateCheckbox(book.isPicked, bookViewHolder.checkboxSingle);
            bookViewHolder.checkboxSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ticking starts at one copy and is refused once four copies are already
                    // chosen; unticking drops the count to zero. notifyDataSetChanged afterwards
                    // rebinds every row, so the + buttons on other rows follow the new total.
                    if (!book.isPicked) {
                        if (getSelectedCount() >= 4) {
                            return;
                        }
                        book.isPicked = true;
                        updateCheckbox(true, bookViewHolder.checkboxSingle);
                        book.selectCount = 1;
                        bookViewHolder.textNum.setText(String.valueOf(1));
                        bookViewHolder.imageDecrease.setEnabled(true);
                        bookViewHolder.imageAdd.setEnabled(true);
                    } else {
                        book.isPicked = false;
                        updateCheckbox(false, bookViewHolder.checkboxSingle);
                        book.selectCount = 0;
                        bookViewHolder.textNum.setText(String.valueOf(0));
                        bookViewHolder.imageDecrease.setEnabled(false);
                        bookViewHolder.imageAdd.setEnabled(true);
                    }
                    // 按钮状态改变后，对数量重新刷新
                    notifyDataSetChanged();
                    refreshTotal();
                }
            });

            // The bind restores the count and button states from the bean, so a rebind overrides
            // what the click handlers set directly.
            bookViewHolder.textNum.setText(String.valueOf(book.selectCount));
            // 根据每一种图书的数量，来设置按钮的可用状态
            // 减少
            if (book.selectCount == 0) {
                bookViewHolder.imageDecrease.setEnabled(false);
            } else {
                bookViewHolder.imageDecrease.setEnabled(true);
            }
            // 增加
            if (getSelectedCount() >= 4) {
                bookViewHolder.imageAdd.setEnabled(false);
            } else {
                bookViewHolder.imageAdd.setEnabled(true);
            }
            bookViewHolder.imageDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going down to zero also unticks the book, so a count of zero and being
                    // unticked go together.
                    if (book.selectCount > 0) {
                        book.selectCount = book.selectCount - 1;
                        bookViewHolder.textNum.setText(String.valueOf(book.selectCount));
                        // 被选中的只能变成未选中的，而不是未选中的被选中
                        if (book.selectCount == 0) {
                            bookViewHolder.imageDecrease.setEnabled(false);
                            book.isPicked = false;
                            updateCheckbox(false, bookViewHolder.checkboxSingle);
                        }
                        // 减少后，增加按钮亮起
                        if (!bookViewHolder.imageAdd.isEnabled()) {
                            bookViewHolder.imageAdd.setEnabled(true);
                        }
                        // 按钮状态改变后，对数量重新刷新
                        notifyDataSetChanged();
                        refreshTotal();
                    }
                }
            });
            bookViewHolder.imageAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: picked books at 2 copies and 1 copy give a total of 3, so one more
                    // add is allowed, and the following rebind greys the + button on all rows.
                    if (getSelectedCount() < 4) {
                        book.selectCount++;
                        bookViewHolder.textNum.setText(String.valueOf(book.selectCount));
                        // 如果是达到的四本书的上限，则“+”按钮变灰
                        if (getSelectedCount() >= 4) {
                            bookViewHolder.imageAdd.setEnabled(false);
                        }
                        if (!book.isPicked) {
                            book.isPicked = true;
                            updateCheckbox(true, bookViewHolder.checkboxSingle);
                        }
                        // 增加后，减少按钮亮起
                        if (!bookViewHolder.imageDecrease.isEnabled()) {
                            bookViewHolder.imageDecrease.setEnabled(true);
                        }
                        // 按钮状态改变后，对数量重新刷新
                        notifyDataSetChanged();
                        refreshTotal();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_member_select_book_top, parent, false);
            return new TopViewHolder(view);
        } else if (viewType == VIEW_TYPE_BOOK) {
            View view = inflater.inflate(R.layout.item_member_select_book, parent, false);
            return new BookViewHolder(view);
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            View view = inflater.inflate(R.layout.item_member_select_book_bottom, parent, false);
            return new BottomViewHolder(view);
        }
        return null;
    }

    /**
     * Returns a new list of the ticked beans in list order. The beans are the same objects, so
     * later changes in the picker show through.
     */
    public ArrayList<MemberBooks.BodyBean> getPickedBooks() {
        ArrayList<MemberBooks.BodyBean> arrayList = new ArrayList<>();
        for (MemberBooks.BodyBean book : books) {
            if (book.isPicked) {
                arrayList.add(book);
            }
        }
        return arrayList;
    }

    // 图书的总数量【被选中的】
    public int getSelectedCount() {
        // Counts copies, not titles: only ticked books add their selectCount. This sum is what the
        // four-copy limit checks.
        int count = 0;
        for (MemberBooks.BodyBean book : books) {
            if (book.isPicked) {
                count += book.selectCount;
            }
        }
        return count;
    }

    // 所有选中图书加起来的总价
    public double getTotalPrice() {
        // Each ticked book adds selectCount times its parsed price. Example: "12.50" at 2 copies
        // and "30" at 1 copy give 55.0.
        double total = 0;
        for (MemberBooks.BodyBean book : books) {
            if (book.isPicked) {
                total += book.selectCount * CommonUtils.parseDoubleSafe(book.bookPrice);
            }
        }
        return total;
    }

    /**
     * Only the picture changes here; the bean is left alone, so callers set isPicked themselves.
     */
    public void updateCheckbox(boolean status, ImageView checkBox) {
        if (status) {
            checkBox.setImageResource(R.drawable.member_book_select);
        } else {
            checkBox.setImageResource(R.drawable.member_book_unselect);
        }
    }

    /**
     * Weak, so the adapter does not keep the activity alive; it is read only through refreshTotal.
     */
    private WeakReference<MemberSelectBooksActivity> activityRef;
    // 不同类型的item
    private static final int VIEW_TYPE_BOOK = 0x0001;
    private static final int VIEW_TYPE_TOP = 0x0002;
    private static final int VIEW_TYPE_BOTTOM = 0x0003;
    /**
     * The same list the caller passed in; isPicked and selectCount on its beans are the picker's
     * whole state.
     */
    private List<MemberBooks.BodyBean> books;
    private LayoutInflater inflater;

    // 普通item的ViewHolder
    class BookViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top_radius)
        View topRadius;
        @BindView(R.id.checkbox_single)
        ImageView checkboxSingle;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_author)
        PFLightTextView textAuthor;
        @BindView(R.id.text_price)
        PFLightTextView textPrice;
        @BindView(R.id.image_decrease)
        ImageView imageDecrease;
        @BindView(R.id.text_num)
        PFLightTextView textNum;
        @BindView(R.id.image_add)
        ImageView imageAdd;
        @BindView(R.id.layout_center)
        RelativeLayout layoutCenter;
        @BindView(R.id.bottom_radius)
        View bottomRadius;
        @BindView(R.id.decoration)
        View decoration;

        public BookViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

}
