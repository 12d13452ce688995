/*
 * Shows withdraw amounts as a single-selection list. Each row has the gold amount converted to
 * yuan, an activation label and a mark, and the label and mark can be hidden. Tapping the amount
 * moves the isSelected flag to that entity and stores its position in selectedPosition before
 * notifying the listener. getSelectedGold reads the gold of the stored row.
 */
package com.lanrilor.lajiao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;

import java.text.DecimalFormat;

public class WithdrawAmountAdapter extends BaseAdapter<WithdrawAmountEntity> {

    private OnAmountSelectedListener listener;
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the entity whose
     * isSelected was last set.
     */
    private int selectedPosition = -1;

    public WithdrawAmountAdapter(OnAmountSelectedListener listener) {
        super(2131558596);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawAmountEntity t) {
        holder.setText(2131364242, formatAmount(t.gold))
                .setGone(2131364163, t.withdrawActivation == 0)
                .setText(2131364163, "A" + t.withdrawActivation)
                .setGone(2131364196, StringUtils.isEmpty(t.mark))
                .setText(2131364196, StringUtils.isEmpty(t.mark) ? "" : t.mark);
        TextView tvAmount = holder.getView(2131364242);
        tvAmount.setSelected(t.isSelected);
        TextView tvActivation = holder.getView(2131364163);
        tvActivation.setSelected(t.isSelected);
        tvAmount.setOnClickListener(v -> selectItem(t, holder, v));
    }

    private void selectItem(WithdrawAmountEntity t, BaseViewHolder holder, View v) {
        // The old entity is cleared and its row rebound first, so only the newest tap leaves
        // isSelected set.
        if (selectedPosition != -1) {
            getData().get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);
        }
        t.isSelected = true;
        notifyItemChanged(holder.getBindingAdapterPosition());
        selectedPosition = holder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onAmountSelected(t, holder.getBindingAdapterPosition());
        }
    }

    public int getSelectedGold() {
        if (selectedPosition == -1) {
            return 0;
        } else if (getData().size() > selectedPosition) {
            return getData().get(selectedPosition).gold;
        }
        return 0;
    }

    // 10000 gold make one yuan
    private String formatAmount(int amount) {

        // For example, 20000 gives "2元"; 10000 takes the else branch and gives "1.0元"; 5000 gives
        // "0.5元".
        if (amount > 10000) {
            return (amount / 10000) + "元";
        } else {
            return new DecimalFormat("#0.0").format(amount / 10000f) + "元";
        }

    }

    public interface OnAmountSelectedListener {
        void onAmountSelected(WithdrawAmountEntity t, int position);
    }

}
