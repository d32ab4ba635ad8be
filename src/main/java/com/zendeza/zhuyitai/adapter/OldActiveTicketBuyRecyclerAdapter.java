/*
 * Lists the tickets of an activity that can be bought, one row per ticket, and lets the user set a
 * count with plus and minus buttons or by typing. Each change writes the new count into the
 * ticket's ticket_num, adds the difference to a running totalCount, and passes price times
 * difference with the new total to the popup's updateTotal. A per-row TicketNumWatcher applies
 * typed counts as they are entered, and the min_buyers check runs when the field loses focus or
 * when commitPendingInput is called. Rows outside the ticket's sale window cannot be increased or
 * typed into.
 */
package com.zendeza.zhuyitai.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.view.OldBuyActivePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class OldActiveTicketBuyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TICKET = 0x1;
    private List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets;

    private LayoutInflater inflater;
    private OldBuyActivePopup popup;
    private ActiveDetailActivity activity;
    /**
     * Computed once from the first bound row and then shared by every row; zero means it has not
     * been measured yet.
     */
    private int ticketNameMaxWidth;
    /**
     * Starts at zero and changes only by the differences applied in this class, so it counts
     * tickets chosen here, not the ticket_num values the tickets arrived with.
     */
    private int totalCount;

    /**
     * Set when a count field gains focus, so commitPendingInput can apply input whose field never
     * lost focus.
     */
    private ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity focusedEntity;
    private TicketViewHolder focusedHolder;

    public OldActiveTicketBuyRecyclerAdapter(ActiveDetailActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets, OldBuyActivePopup popup) {
        this.popup = popup;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.tickets = tickets;
    }

    /**
     * Minus is enabled only for a nonzero count, while plus is turned on unconditionally, so
     * callers that honour the sale window must disable it again afterwards.
     */
    public void refreshButtons(int currentCount, TicketViewHolder holder) {

        updateMinusButton(currentCount, holder);
        holder.imageAdd.setEnabled(true);
    }

    public void updateMinusButton(int ticketCount, TicketViewHolder holder) {

        if (ticketCount == 0) {
            holder.imageMinus.setEnabled(false);
        } else {
            holder.imageMinus.setEnabled(true);
        }
    }

    class TicketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;
        @BindView(R.id.image_minus)
        ImageView imageMinus;
        @BindView(R.id.ticket_num)
        EditText ticketNum;
        @BindView(R.id.image_add)
        ImageView imageAdd;

        /**
         * The watcher currently attached to ticketNum, kept so a rebind can detach it; its ticket
         * also tells commitPendingInput which ticket the row shows.
         */
        TicketNumWatcher textWatcher;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ticketNum.getPaint().setFakeBoldText(true);
        }
    }

    // Applies the typed count once editing ends, raising it to the minimum purchase count if needed.
    public void commitTicketNum(ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket, TicketViewHolder holder) {

        int currentCount = ticket.ticket_num;
        // Empty text resets a nonzero count to 0; writing "0" also fires the attached watcher,
        // which applies that drop to the total before this method continues.
        if (TextUtils.isEmpty(holder.ticketNum.getText())) {
            if (currentCount == 0) {
                return;
            } else {
                holder.ticketNum.setText("0");
                holder.ticketNum.setSelection(holder.ticketNum.getText().length());
                currentCount = 0;
                ticket.ticket_num = 0;
            }
        }

        // Text that does not parse, such as a value above Integer.MAX_VALUE, is replaced by the
        // last good count and nothing else changes.
        try {
            currentCount = Integer.parseInt(holder.ticketNum.getText().toString());
        } catch (Exception e) {
            holder.ticketNum.setText(String.valueOf(currentCount));
            holder.ticketNum.setSelection(holder.ticketNum.getText().length());
            return;
        }

        // Example: with min_buyers 5, a typed 2 becomes 5, while a typed 0 stays 0, so zero is
        // always allowed.
        if (currentCount != 0 && currentCount < ticket.min_buyers) {
            currentCount = ticket.min_buyers;
        }
        int diff = currentCount - ticket.ticket_num;
        if (diff == 0) {
            return;
        }
        // ticket_num is updated before setText, so the watcher fired by setText sees the same
        // value and returns without counting the difference twice.
        ticket.ticket_num = currentCount;
        totalCount += diff;
        holder.ticketNum.setText(String.valueOf(currentCount));
        holder.ticketNum.setSelection(holder.ticketNum.getText().length());
        refreshButtons(ticket.ticket_num, holder);
        double unitPrice = CommonUtils.parseDoubleSafe(ticket.ticket_price);
        // The sign of the price is dropped, so the amount passed follows the sign of diff alone.
        unitPrice = Math.abs(unitPrice);
        popup.updateTotal(unitPrice * diff, totalCount);
    }

    /**
     * Commits the count of the field that last gained focus; the ticket check skips a row that has
     * since been rebound to another ticket.
     */
    public void commitPendingInput() {

        if (focusedEntity != null && focusedHolder != null && focusedHolder.textWatcher.ticket == focusedEntity) {
            commitTicketNum(focusedEntity, focusedHolder);
        }
    }

    // Applies the count while it is being typed, without the minimum purchase check.
    public void onTicketNumEdited(ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket, TicketViewHolder holder) {

        int currentCount = ticket.ticket_num;
        // Same empty-text handling as commitTicketNum, but here the setText re-enters this method
        // through the watcher, and that nested call applies the drop to 0.
        if (TextUtils.isEmpty(holder.ticketNum.getText())) {
            if (currentCount == 0) {
                return;
            } else {
                holder.ticketNum.setText("0");
                holder.ticketNum.setSelection(holder.ticketNum.getText().length());
                currentCount = 0;
                ticket.ticket_num = 0;
            }
        }

        try {
            currentCount = Integer.parseInt(holder.ticketNum.getText().toString());
        } catch (Exception e) {
            holder.ticketNum.setText(String.valueOf(currentCount));
            holder.ticketNum.setSelection(holder.ticketNum.getText().length());
            return;
        }

        // This equality ends the re-entry: the setText below fires the watcher again, and the
        // nested call finds ticket_num already equal to the text.
        if (ticket.ticket_num == currentCount) {
            return;
        }
        int diff = currentCount - ticket.ticket_num;
        if (diff == 0) {
            return;
        }
        ticket.ticket_num = currentCount;
        totalCount += diff;
        LogUtils.logLong("------- " + ticket.ticket_name);
        holder.ticketNum.setText(String.valueOf(ticket.ticket_num));
        holder.ticketNum.setSelection(holder.ticketNum.getText().length());
        refreshButtons(ticket.ticket_num, holder);
        double unitPrice = CommonUtils.parseDoubleSafe(ticket.ticket_price);
        unitPrice = Math.abs(unitPrice);
        popup.updateTotal(unitPrice * diff, totalCount);
    }

    @Override
    public int getItemCount() {
        return tickets != null ? tickets.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket = tickets.get(position);
        if (holder instanceof TicketViewHolder) {

            final TicketViewHolder ticketHolder = (TicketViewHolder) holder;
            if (ticketNameMaxWidth == 0) {
                // measure(0, 0) passes unspecified measure specs, which gives the price view its
                // natural width before the row is laid out.
                holder.itemView.measure(0, 0);
                // Example: a 1080px screen, a 200px price and 152dp equal to 456px at density 3
                // give a name width of 424px.
                ticketNameMaxWidth = DisplayUtils.getScreenWidth(activity) - ticketHolder.ticketPrice.getMeasuredWidth() -
                        DisplayUtils.dp2px(activity, 152.0F);
            }
            ticketHolder.ticketName.setMaxWidth(ticketNameMaxWidth);

            // Holders are recycled, so the watcher for the previous ticket must be removed before
            // this one is added, or edits would change both tickets.
            if (ticketHolder.textWatcher != null) {
                ticketHolder.ticketNum.removeTextChangedListener(ticketHolder.textWatcher);
            }

            ticketHolder.textWatcher = new TicketNumWatcher(ticket, ticketHolder);
            ticketHolder.ticketNum.addTextChangedListener(ticketHolder.textWatcher);

            ticketHolder.ticketName.setText(ticket.ticket_name);
            ticketHolder.ticketPrice.setText("¥ " + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
            // This setText fires the new watcher, which returns at once because the text equals
            // ticket_num.
            ticketHolder.ticketNum.setText(String.valueOf(ticket.ticket_num));
            ticketHolder.ticketNum.setSelection(ticketHolder.ticketNum.getText().length());
            refreshButtons(ticket.ticket_num, ticketHolder);

            // Losing focus applies the min_buyers rule, and gaining focus records the row for
            // commitPendingInput.
            ticketHolder.ticketNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        commitTicketNum(ticket, ticketHolder);
                    } else {
                        focusedHolder = ticketHolder;
                        focusedEntity = ticket;
                    }
                }
            });

            ticketHolder.imageAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int diffValue = 1;
                    // Below the minimum, the count jumps straight to min_buyers: with min_buyers 5
                    // and a count of 0, it becomes 5 and diffValue is 5.
                    if (ticket.ticket_num + 1 < ticket.min_buyers) {
                        diffValue = ticket.min_buyers - ticket.ticket_num;
                        totalCount += diffValue;
                        ticket.ticket_num = ticket.min_buyers;
                    } else {
                        totalCount++;
                        ticket.ticket_num++;
                    }

                    ticketHolder.ticketNum.setText(String.valueOf(ticket.ticket_num));
                    ticketHolder.ticketNum.setSelection(ticketHolder.ticketNum.getText().length());
                    refreshButtons(ticket.ticket_num, ticketHolder);
                    double unitPrice = CommonUtils.parseDoubleSafe(ticket.ticket_price);
                    popup.updateTotal(unitPrice * diffValue, totalCount);
                }
            });
            ticketHolder.imageMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ticket.ticket_num > 0) {

                        int diffValue = 1;
                        // Dropping below min_buyers clears the row: with min_buyers 5 and a count
                        // of 5, it becomes 0 and diffValue is 5.
                        if (ticket.ticket_num - 1 < ticket.min_buyers) {
                            diffValue = ticket.ticket_num;
                            totalCount -= ticket.ticket_num;
                            ticket.ticket_num = 0;
                        } else {
                            totalCount--;
                            ticket.ticket_num--;
                        }

                        ticketHolder.ticketNum.setText(String.valueOf(ticket.ticket_num));
                        ticketHolder.ticketNum.setSelection(ticketHolder.ticketNum.getText().length());
                        refreshButtons(ticket.ticket_num, ticketHolder);
                        // Restores the sale-window rule for plus, which refreshButtons just
                        // enabled unconditionally.
                        ticketHolder.imageAdd.setEnabled(DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time));
                        double unitPrice = CommonUtils.parseDoubleSafe(ticket.ticket_price);
                        popup.updateTotal(-unitPrice * diffValue, totalCount);
                    }
                }
            });

            // Outside the window both plus and typing are disabled, but minus still follows the
            // count, so tickets already chosen can still be removed.
            boolean isBetween = DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time);
            if (!isBetween) {
                ticketHolder.imageAdd.setEnabled(false);
                ticketHolder.ticketNum.setEnabled(false);
            } else {
                ticketHolder.imageAdd.setEnabled(true);
                ticketHolder.ticketNum.setEnabled(true);
            }
        }
    }

    /**
     * Forwards every text change of one row's field to onTicketNumEdited, tied to the ticket and
     * holder it was built for.
     */
    class TicketNumWatcher implements TextWatcher {

        private ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket;
        private TicketViewHolder holder;

        public TicketNumWatcher() {
        }

        public TicketNumWatcher(ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket, TicketViewHolder holder) {
            this.ticket = ticket;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTicketNumEdited(ticket, holder);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // TYPE_TICKET is the only type getItemViewType returns, so every row inflates this layout.
        if (viewType == TYPE_TICKET) {
            View itemView = inflater.inflate(R.layout.old_item_active_buy_ticket, parent, false);
            return new TicketViewHolder(itemView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TICKET;
    }
}
