/*
 * RecyclerView adapter that inflates one item layout per holder and reports as many items as its
 * list holds. The holder caches the cover image, the button panel container and the root view
 * found in that layout.
 */
package com.lanrilor.lajiao.widget.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import java.util.List;

public class AliyunRecyclerViewAdapter2 extends RecyclerView.Adapter<AliyunRecyclerViewAdapter2.MyViewHolder> {
    private Context context;
    private List<Object> items;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, viewGroup only supplies layout params and RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(com.lanrilor.lajiao.R.layout.aliyun_datarecyclerviewitem, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no items.
        return items == null ? 0 : items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private FrameLayout frameLayout;
        private ViewGroup rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.lanrilor.lajiao.R.id.item_cover_image);
            frameLayout = itemView.findViewById(com.lanrilor.lajiao.R.id.video_button_panel_contrainer);
            // root_view is resolved through the picture library's R class, not the app's own R.
            rootView = itemView.findViewById(R.id.root_view);
        }
    }
}
