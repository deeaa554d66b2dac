/*
 * A DslAdapter item built on item_sublist_image. When bound, it puts its title in the title view
 * and fills the image row with one 72 dp square picture for each URL in selectList, loaded by
 * Glide. Set the title and the list before the item is bound; a bind shows whatever they hold at
 * that moment.
 */
package com.example.smartgencloud.ui.widget.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.bumptech.glide.Glide;
import com.example.smartgencloud.R;
import java.util.ArrayList;
import java.util.List;

/** A line of a detail list: a title and the pictures of its addresses. */
public class SublistImageItem extends DslAdapterItem {
    private String setTitle = "";
    /**
     * setSelectList keeps the list it is given rather than copying it, so later changes to that
     * list show at the next bind.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    public SublistImageItem() {
        setItemLayoutId(R.layout.item_sublist_image);
    }

    public String getSetTitle() {
        return setTitle;
    }

    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }

    public ArrayList<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<String> selectList) {
        this.selectList = selectList;
    }

    @Override
    public void onItemBind(@NonNull DslViewHolder itemHolder, int itemPosition, @NonNull DslAdapterItem adapterItem,
            @NonNull List<?> payloads) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads);
        itemHolder.tv(R.id.tv_sublist_image_title).setText(setTitle);
        LinearLayout images = itemHolder.v(R.id.ll_sublist_image_list);
        // Item views are reused, so the pictures from the previous bind are cleared first; without
        // this, each bind would add to the old pictures.
        images.removeAllViews();
        // Converts 72 dp to pixels, so at density 3.0 each picture is 216 px square.
        int size = (int) (72 * images.getResources().getDisplayMetrics().density);
        for (String url : selectList) {
            ImageView image = new ImageView(images.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images.addView(image, new LinearLayout.LayoutParams(size, size));
            // The load runs asynchronously and is tied to this view, so the picture can appear
            // after the bind has returned.
            Glide.with(image).load(url).into(image);
        }
    }
}
