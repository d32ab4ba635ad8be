/*
 * Shows a user's contacts in a RecyclerView and keeps one contact marked as default, either for
 * browsing or for picking one to return to SelectContactActivity. The adapter owns the contact
 * list and two indexes into it, defaultPosition and editPosition. addContact and updateContact
 * move a new default to index 0 and clear the old one's flag, while row clicks either open the
 * edit screen (recording editPosition for the later updateContact call) or hand a contact back.
 * Deletion runs through DeleteClickListener, DeleteConfirmListener and DeleteResponseCallback,
 * which reach into the package-visible fields contacts, defaultPosition, userToken and
 * deletedContactIds.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.ui.EditContactActivity;
import com.zendeza.zhuyitai.ui.SelectContactActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContactsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly so rows and their listeners do not keep the activity alive.
     */
    WeakReference<SelectContactActivity> activityRef;
    List<Contacts.BodyEntity> contacts;
    private LayoutInflater inflater;
    /**
     * Index of the row whose edit screen was last opened, or -1; updateContact replaces the
     * contact at this index.
     */
    private int editPosition = -1;
    private boolean selectMode;
    private RecyclerView recyclerView;
    /**
     * Index of the row that shows the default tag, or -1 when there is none; onBindViewHolder
     * compares against this index and does not read is_default.
     */
    int defaultPosition = -1;
    private static final String contactRequestTag = "Get_Contact_Http_Request";
    String userToken;
    /**
     * Filled by DeleteResponseCallback after a successful delete and queried through isDeleted.
     */
    List<String> deletedContactIds = new ArrayList<>();//已删除的contacts id

    public ContactsRecyclerAdapter(SelectContactActivity activity, List<Contacts.BodyEntity> contacts, RecyclerView recyclerView, boolean isSelectMode) {
        this.selectMode = isSelectMode;
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.recyclerView = recyclerView;
        this.contacts = contacts;
        // The token is sent with delete requests; the fallback string is used when no token is
        // stored.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The scan never stops early, so if several rows have is_default "1" the last one wins;
        // with none, defaultPosition stays -1.
        for (int i = 0; i < this.contacts.size(); i++) {
            if ("1".equals(this.contacts.get(i).is_default)) {
                this.defaultPosition = i;
            }
        }
    }

    /**
     * A default contact goes to the top and clears the old default's flag; any other contact is
     * appended. Example: default at 2 and a new default arrives, so row 2 gets is_default "0", the
     * new contact lands at 0 and the old default shifts to 3. The range change then rebinds every
     * row, so the tag follows defaultPosition = 0.
     */
    public void addContact(Contacts.BodyEntity contact) {
        if ("1".equals(contact.is_default)) {
            if (defaultPosition != -1) {
                contacts.get(defaultPosition).is_default = "0";
                notifyItemChanged(defaultPosition);
            }
            contacts.add(0, contact);
            notifyItemInserted(0);
            notifyItemRangeChanged(0, contacts.size());
            defaultPosition = 0;
            recyclerView.smoothScrollToPosition(0);
        } else {
            contacts.add(contact);
            recyclerView.smoothScrollToPosition(contacts.size());
            notifyItemInserted(contacts.size() - 1);
        }
    }

    /**
     * Linear search by contacts_id; returns null for an empty id or when nothing matches.
     */
    public Contacts.BodyEntity findContactById(String contactsId) {
        if (TextUtils.isEmpty(contactsId)) return null;
        for (Contacts.BodyEntity contact : contacts) {
            if (contactsId.equals(contact.contacts_id)) {
                return contact;
            }
        }
        return null;
    }

    public boolean isDeleted(String contactsId) {
        return deletedContactIds.contains(contactsId);
    }

    /**
     * Applies the edit screen's result to the row at editPosition and does nothing if editPosition
     * is unset or out of range.
     */
    public void updateContact(Contacts.BodyEntity contact) {
        if (editPosition < 0 || editPosition >= contacts.size()) {
            return;
        }
        if ("1".equals(contact.is_default) && defaultPosition != -1) {
            contacts.get(defaultPosition).is_default = "0";
            notifyItemChanged(defaultPosition);
        }

        // Turning off the current default row leaves the list with no default.
        if ("0".equals(contact.is_default) && defaultPosition == editPosition) {
            defaultPosition = -1;
        }
        // Example: editing row 3 into the default removes it, reinserts it at 0 and rebinds rows 0
        // to 3, so the shifted rows and the tag all refresh.
        if ("1".equals(contact.is_default)) {
            contacts.remove(editPosition);
            contacts.add(0, contact);
            notifyItemMoved(editPosition, 0);
            notifyItemRangeChanged(0, editPosition + 1);
            defaultPosition = 0;
        } else {
            contacts.remove(editPosition);
            contacts.add(editPosition, contact);
            notifyItemChanged(editPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        final Contacts.BodyEntity contact = contacts.get(position);
        bindContactInfo(contact, contactViewHolder);

        // Visibility is set both ways because holders are recycled between positions.
        if (defaultPosition == position) {
            contactViewHolder.textDefault.setVisibility(View.VISIBLE);
        } else {
            contactViewHolder.textDefault.setVisibility(View.GONE);
        }

        bindDeleteClick(position, contactViewHolder);
        bindEditClick(position, contactViewHolder);
        // A row tap returns the contact with result code 1 and closes the activity; outside select
        // mode no row listener is set here.
        if (selectMode) {
            contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendBack = new Intent();
                    sendBack.putExtra("selected_contact", contact);
                    activityRef.get().setResult(1, sendBack);
                    activityRef.get().finish();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contacts, parent, false);
        // Applies com.zhy.autolayout scaling to the inflated row before the holder binds its
        // views.
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return new ContactViewHolder(view);
    }

    /**
     * Removes a row and shifts editPosition so that it still points at the same contact; if the
     * edited row itself is removed, editPosition becomes 0.
     */
    private void removeItem(int position) {
        if (position != -1) {
            contacts.remove(position);
            notifyItemRemoved(position);
            if (editPosition > position) {
                editPosition -= 1;
                notifyDataSetChanged();
            }
            if (editPosition == position) {
                editPosition = 0;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The listener keeps the position from bind time; DeleteClickListener and the classes after it
     * use that position to index contacts.
     */
    private void bindDeleteClick(final int position, ContactViewHolder contactViewHolder) {
        contactViewHolder.layoutDelete.setOnClickListener(new DeleteClickListener(this, position));
    }

    private void bindEditClick(final int position, ContactViewHolder contactViewHolder) {
        contactViewHolder.layoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored so that updateContact knows which row to replace when the edit screen
                // returns; request code 5 marks that result.
                editPosition = position;
                Intent intent = new Intent(activityRef.get(), EditContactActivity.class);
                intent.putExtra("toolbar_title", "编辑联系人");
                intent.putExtra("selected_contact", (Parcelable) contacts.get(position));
                activityRef.get().startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * An empty name or phone leaves the matching TextView unchanged.
     */
    private void bindContactInfo(Contacts.BodyEntity contact, ContactViewHolder contactViewHolder) {
        if (!TextUtils.isEmpty(contact.contacts_name)) {
            contactViewHolder.textContactName.setText(contact.contacts_name);
        }
        if (!TextUtils.isEmpty(contact.phone)) {
            contactViewHolder.textContactPhone.setText(contact.phone);
        }
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields through
     * ContactsRecyclerAdapter$ContactViewHolder_ViewBinding.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_contact_name)
        TextView textContactName;
        @BindView(R.id.text_contact_phone)
        TextView textContactPhone;
        @BindView(R.id.text_default)
        TextView textDefault;
        @BindView(R.id.layout_delete)
        FrameLayout layoutDelete;
        @BindView(R.id.layout_edit)
        FrameLayout layoutEdit;

        public ContactViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }
    }

}
