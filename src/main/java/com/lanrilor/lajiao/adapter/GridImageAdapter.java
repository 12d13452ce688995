/*
 * Shows picked media as square images a quarter of the screen wide. A trailing add cell follows
 * while fewer than selectMax items are picked. The list passed in is used as-is, so changes made
 * by the caller or by remove appear once the adapter is notified. A tap on a picture goes to
 * onItemClick with its position, and the add cell calls openPicture.
 */
package com.lanrilor.lajiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of picked images followed by an add cell while fewer than the maximum are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final List<LocalMedia> data;
    /**
     * The default limit is 9. With exactly selectMax items the add cell goes away.
     */
    private int selectMax = 9;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    public GridImageAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void remove(int position) {
        // Positions outside the list are ignored. The adapter still has to be notified of the
        // removal.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 picked the count is 4: three pictures plus the add cell. With 9 of 9 it is
        // 9.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always at index data.size(). When the list is full that index lies past
        // the count, so it is never bound.
        return position == data.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same plain ImageView, and only binding differs.
        ImageView image = new ImageView(context);
        // Screen width divided by 4, so 1080 px gives 270 by 270 cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> {
                if (listener != null) listener.openPicture();
            });
        } else {
            Glide.with(context).load(data.get(position).getAvailablePath()).into(holder.image);
            holder.image.setOnClickListener(v -> {
                // The position is read at click time, so it matches the list after earlier
                // removals.
                if (listener != null) listener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
