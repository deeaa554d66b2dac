package com.example.smartgencloud.ui.device.item;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.example.smartgencloud.R;
import com.example.smartgencloud.data.response.DeviceAddBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A line of a form, sent as itemKey = value. inputType 1 picks the value from xplist (the value is the chosen id,
 * its name shows); 3 picks the same way and tells updateSelectClickSend; 2 is a text with an icon button (drawable);
 * any other type is a text, whose value is the text.
 */
public class InputViewItem extends DslAdapterItem {
    /** Told the id that a pick line chose. */
    public interface OnSelectListener {
        void onSelect(int id);
    }

    private String title = "";
    private String hit = "";
    private String xpTitle;
    private String setUnit = "";
    private int inputType;
    private String itemKey = "";
    private String inputText;
    private String pickedId = "";
    private List<DeviceAddBean> xplist = new ArrayList<>();
    private Context context;
    private Drawable drawable;
    private OnSelectListener updateSelectClickSend;

    public InputViewItem() {
        setItemLayoutId(R.layout.item_input_view);
    }

    private boolean isPick() {
        return inputType == 1 || inputType == 3;
    }

    /** What the form sends: the chosen id of a pick line, else the text. */
    public String getValue() {
        if (isPick()) {
            return pickedId;
        }
        return inputText == null ? "" : inputText;
    }

    @Override
    public void onItemBind(@NonNull DslViewHolder itemHolder, int itemPosition, @NonNull DslAdapterItem adapterItem,
            @NonNull List<?> payloads) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads);
        itemHolder.tv(R.id.tv_input_title).setText(title + setUnit);
        EditText input = itemHolder.v(R.id.et_input_text);
        if (input.getTag() instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) input.getTag());
        }
        input.setHint(hit);
        input.setText(inputText);
        input.setFocusable(!isPick());
        input.setFocusableInTouchMode(!isPick());
        if (isPick()) {
            input.setOnClickListener(view -> pick(context != null ? context : view.getContext()));
        } else {
            input.setOnClickListener(null);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    inputText = s.toString();
                }
            };
            input.addTextChangedListener(watcher);
            input.setTag(watcher);
        }
        ImageView icon = itemHolder.v(R.id.iv_input_icon);
        icon.setImageDrawable(drawable);
        icon.setVisibility(inputType == 2 && drawable != null ? View.VISIBLE : View.GONE);
    }

    private void pick(Context context) {
        String[] names = new String[xplist.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = xplist.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(xpTitle != null ? xpTitle : title)
                .setItems(names, (dialog, which) -> {
                    DeviceAddBean chosen = xplist.get(which);
                    pickedId = String.valueOf(chosen.getId());
                    inputText = chosen.getName();
                    if (inputType == 3 && updateSelectClickSend != null) {
                        updateSelectClickSend.onSelect(chosen.getId());
                    }
                    updateAdapterItem();
                })
                .show();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getXpTitle() {
        return xpTitle;
    }

    public void setXpTitle(String xpTitle) {
        this.xpTitle = xpTitle;
    }

    public String getSetUnit() {
        return setUnit;
    }

    public void setSetUnit(String setUnit) {
        this.setUnit = setUnit;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public List<DeviceAddBean> getXplist() {
        return xplist;
    }

    public void setXplist(List<DeviceAddBean> xplist) {
        this.xplist = xplist;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public OnSelectListener getUpdateSelectClickSend() {
        return updateSelectClickSend;
    }

    public void setUpdateSelectClickSend(OnSelectListener updateSelectClickSend) {
        this.updateSelectClickSend = updateSelectClickSend;
    }
}
