/*
 * An adapter item that shows a title and its content in the two TextViews of its layout. Callers
 * set both strings before the item is bound, and each bind copies them into the views.
 */
package com.example.smartgencloud.ui.company.item;

import android.widget.TextView;
import androidx.annotation.NonNull;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.example.smartgencloud.R;
import java.util.List;

/** A line of a detail list: a title and its content. */
public class CompanyReviewTwoItem extends DslAdapterItem {
    /**
     * Both strings start empty, so an item that is never given values shows blank text.
     */
    private String setTitle = "";
    private String setContent = "";

    public CompanyReviewTwoItem() {
        setItemLayoutId(R.layout.item_company_review_two);
    }

    public String getSetTitle() {
        return setTitle;
    }

    /**
     * Only stores the value; the view shows it at the next bind.
     */
    public void setSetTitle(String setTitle) {
        this.setTitle = setTitle;
    }

    public String getSetContent() {
        return setContent;
    }

    public void setSetContent(String setContent) {
        this.setContent = setContent;
    }

    @Override
    public void onItemBind(@NonNull DslViewHolder itemHolder, int itemPosition, @NonNull DslAdapterItem adapterItem,
            @NonNull List<?> payloads) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads);
        TextView title = itemHolder.tv(R.id.tv_review_two_title);
        TextView content = itemHolder.tv(R.id.tv_review_two_content);
        // Both texts are set on every bind, so a recycled holder never keeps the previous item's
        // strings.
        title.setText(setTitle);
        content.setText(setContent);
    }
}
