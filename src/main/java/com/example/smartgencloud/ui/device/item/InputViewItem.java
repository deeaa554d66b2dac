package com.example.smartgencloud.ui.device.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.angcyo.dsladapter.DslAdapterItem;
import com.angcyo.dsladapter.DslViewHolder;
import com.example.smartgencloud.R;
import com.example.smartgencloud.app.util.GlideImageEngine;
import com.example.smartgencloud.data.response.DeviceAddBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A line of a form, sent as itemKey = value. inputType 1 picks the value from xplist (the value is the chosen id,
 * its name shows); 3 picks the same way and tells updateSelectClickSend; 2 is a text with an icon button (drawable);
 * any other type is a text, whose value is the text. Of the texts, 2 starts the code scanner from its icon (answered
 * with request 600), 5 the map picker (request 8), 6 takes a number (its unit after the title), 7 a picture from
 * the gallery (fileUrl), 10 only shows its text, and 12 is sent as itemValue.
 */
public class InputViewItem extends DslAdapterItem {
    /** Told the id that a pick line chose. */
    public interface OnSelectListener {
        void onSelect(int id);
    }

    /** Asks for a scanned code: the answer comes with request 600 and the HmsScan under "SCAN_RESULT". */
    public static final String ACTION_SCAN = "com.example.smartgencloud.action.SCAN";
    /** Asks for a place on the map: the answer comes with request 8 and the extras la, lo and address. */
    public static final String ACTION_PICK_LOCATION = "com.example.smartgencloud.action.PICK_LOCATION";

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
    private String fileUrl = "";

    public InputViewItem() {
        setItemLayoutId(R.layout.item_input_view);
    }

    private boolean isPick() {
        return inputType == 1 || inputType == 3;
    }

    /** What the form sends: the chosen id of a pick line (or the id it was given as its text), else the text. */
    public String getValue() {
        if (isPick() && !pickedId.isEmpty()) {
            return pickedId;
        }
        return inputText == null ? "" : inputText;
    }

    /** What a line of type 12 sends. */
    public String getItemValue() {
        return getValue();
    }

    /** The picture chosen on a line of type 7, empty while none is. */
    public String getFileUrl() {
        return fileUrl;
    }

    /** What a line shows: a pick line the name of its value's choice. */
    private String shown() {
        if (isPick()) {
            for (DeviceAddBean choice : xplist) {
                if (String.valueOf(choice.getId()).equals(getValue())) {
                    return choice.getName();
                }
            }
        }
        return inputText;
    }

    private boolean isTyped() {
        return !isPick() && inputType != 7 && inputType != 10;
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
        input.setText(shown());
        input.setInputType(inputType == 6 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT);
        input.setFocusable(isTyped());
        input.setFocusableInTouchMode(isTyped());
        if (isPick()) {
            input.setOnClickListener(view -> pick(context != null ? context : view.getContext()));
        } else {
            input.setOnClickListener(inputType == 7 ? view -> choosePicture() : null);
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
        if (inputType == 5) {
            icon.setImageResource(R.drawable.ic_input_location);
            icon.setOnClickListener(view -> startForResult(ACTION_PICK_LOCATION, 8));
        } else {
            icon.setImageDrawable(drawable);
            icon.setOnClickListener(view -> startForResult(ACTION_SCAN, 600));
        }
        icon.setVisibility(inputType == 2 && drawable != null || inputType == 5 ? View.VISIBLE : View.GONE);
    }

    /** Starts the screen that answers [action] from the line's activity, which gets its answer. */
    private void startForResult(String action, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(action), requestCode);
        }
    }

    /** Lets the user choose one picture of the gallery, which the line then holds. */
    private void choosePicture() {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!result.isEmpty()) {
                            fileUrl = result.get(0).getRealPath();
                            inputText = new File(fileUrl).getName();
                            updateAdapterItem();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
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

    /** Sets the line's text; on a pick line the text is the chosen id, in place of any pick. */
    public void setInputText(String inputText) {
        this.inputText = inputText;
        pickedId = "";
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
