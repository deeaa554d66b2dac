/*
 * Shows selected media in a RecyclerView grid, followed by an add tile at position mList.size()
 * that appears only while fewer than mSelectMax items are chosen. getItemCount and getItemViewType
 * together decide where that tile sits. onBindViewHolder wires the tile to the add-picture
 * listener, and binds each picture with a delete button that removes it from the list and sends
 * the matching change notifications. update replaces the list and redraws, while setSelectList
 * replaces it silently. The list is kept by reference, so the caller's list sees every deletion.
 */
package com.example.smartgencloud.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smartgencloud.R;
import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {
    /**
     * 点击添加图片
     */
    public final static int TYPE_CAMERA = 1;
    /**
     * 图片
     */
    public final static int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Default cap of 9; once mList reaches this size, getItemCount stops counting the add tile.
     */
    private int mSelectMax = 9;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; when it is null, binding attaches no item-click listener to pictures.
     */
    protected ImageSelectGridAdapter.OnItemClickListener mItemClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * 创建ViewHolder
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }

    /**
     * True only for the index just past the last picture; with 3 pictures, that is position 3.
     */
    private boolean isShowAddItem(int position) {
        // 最后一个位置是"添加"按钮
        return position == mList.size();
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // With the default max of 9, 3 pictures give 4 items (3 plus the add tile), while 9 or
        // more pictures give exactly mList.size() and no add tile.
        if (mList.size() < mSelectMax) {//如果你传入了list小于mSelectMax，就多点一个添加
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    /**
     * 回调接口
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }


    /**
     * 设置数据集合
     * 触发更新
     */
    public void update(@NonNull List<LocalMedia> selectedImages) {
        // Keeps the caller's list by reference and rebinds every item.
        mList = selectedImages;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying, so the grid shows stale items until something triggers
     * a notify call.
     */
    public void setSelectList(@NonNull List<LocalMedia> selectedImages) {
        mList = selectedImages;
    }

    public List<LocalMedia> getSelectList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add tile hides its delete button with INVISIBLE, which still keeps that button's
        // space in the layout.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.bga_pp_ic_plus);
            holder.ivSelectPic.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.llDelete.setVisibility(View.INVISIBLE);

        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(v -> {
                // Reads the position at click time, because the position bound earlier goes stale
                // after removals before it; NO_POSITION means the holder has no current position
                // in the adapter.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // A full grid had no add tile; it comes back after the last image.
                    if (mList.size() == mSelectMax - 1) notifyItemInserted(mList.size());
                    // Refreshes items from the removed index onward, using the new list size as
                    // the count; for example, removing index 2 from 5 pictures refreshes starting
                    // at index 2 with a count of 4.
                    notifyItemRangeChanged(index, mList.size());
                }
            });


            // getCompressPath must not be null here, because contains is called on it next.
            String path = mList.get(position).getCompressPath();
            // Paths containing "/0/" or "http" take this branch; the else branch builds the same
            // center-cropped, fully disk-cached request for every other path.
            if (path.contains("/0/") || path.contains("http") || path.contains("https")) {
                // DiskCacheStrategy.ALL caches both the source data and the transformed image on
                // disk.
                RequestOptions options =
                        new RequestOptions().centerCrop()
                                .placeholder(R.color.gray_f5f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView.getContext())
                        .load(path).apply(options);

                // This placeholder is set after apply, so the drawable replaces the colour
                // placeholder set in options.
                requestBuilder.placeholder(R.drawable.image_placeholder).into(holder.ivSelectPic);


            } else {
                RequestOptions options =
                        new RequestOptions().centerCrop()
                                .placeholder(R.color.gray_f5f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

                RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView.getContext())
                        .load(path).apply(options);

                requestBuilder.placeholder(R.drawable.image_placeholder).into(holder.ivSelectPic);
            }

            // The click reports the live adapter position, read at click time in the same way as
            // the delete handler.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * Holders bound before this call keep whatever item-click listener they had, or none, until
     * they are bound again.
     */
    public void setOnItemClickListener(ImageSelectGridAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
