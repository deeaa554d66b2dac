package com.example.smartgencloud.ui.widget.item;

import androidx.annotation.NonNull;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.example.smartgencloud.R;
import java.util.List;

/** A heading line of a list. */
public class TextViewItem extends DslAdapterItem {
    private String setTitle = "";

    public TextViewItem() {
        setItemLayoutId(R.layout.item_text_view);
    }

    public String getSetTitle() {
        return setTitle;
    }

    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }

    @Override
    public void onItemBind(@NonNull DslViewHolder itemHolder, int itemPosition, @NonNull DslAdapterItem adapterItem,
            @NonNull List<?> payloads) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads);
        itemHolder.tv(R.id.tv_text_title).setText(setTitle);
    }
}
