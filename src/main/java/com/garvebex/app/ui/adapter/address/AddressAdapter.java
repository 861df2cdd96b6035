/*
 * Lists a user's saved addresses in a RecyclerView and handles the actions on each row. All
 * binding happens in onBindViewHolder, which fills the row text and installs the listeners.
 * Tapping the row body records its position in mSelectedPos and hands the model to the
 * DataCallbackInterface. Tapping the check box asks the server through AddressDao to make that
 * address the default. The edit and delete buttons share the adapter's own onClick, which reads
 * the row position from the view tag. After the default-address request, the list is redrawn
 * whether it succeeded or not.
 */
package com.garvebex.app.ui.adapter.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.bean.SetDefaultAddressResult;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.dao.user.AddressDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressEditActivity;
import com.garvebex.app.utils.Utils;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<ModelAddress> implements View.OnClickListener {

    private static final String TAG = "AddressAdapter";
    /**
     * Receives a tapped row's model through onCallbackModel and a delete request's position
     * through onCallback.
     */
    private DataCallbackInterface anInterface;
    /**
     * Stays -1 until the first row-body tap and is set only in that listener.
     */
    private int mSelectedPos = -1;

    public AddressAdapter(Context context, List<ModelAddress> datas, DataCallbackInterface anInterface) {
        super(context, datas);
        this.anInterface = anInterface;
        // Turns off the footer and the load-more row, so the list shows only what it was given.
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.actvity_address_itme, parent, false);
        AddressAdapter.ViewHolder holder = new AddressAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        //在onBindViewHolder实现，onBindBasicItemViewHolder空实现即可
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position, List payloads) {
        // The base adapter's binding runs first, so the text and listeners below are applied on
        // top of it.
        super.onBindViewHolder(holder1, position, payloads);
        ViewHolder holder = (ViewHolder) holder1;
        // Captured as final so the check box callback updates this exact model object when the
        // server replies.
        final ModelAddress test = mData.get(position);
        final boolean mCheck = test.isCheckBox();
        holder.name.setText(test.getTruename());
        holder.phone.setText(test.getMobile());
        // Joins province, city, county and street with hyphens: for example, parts A, B, C and D
        // show as A-B-C-D, and a null part shows as the text null.
        holder.address.setText(test.getProv_name()+"-"+test.getCity_name()+"-"+test.getCounty_name()+"-"+test.getAddress());
        holder.checkBox.setChecked(mCheck);
        // One checked flag picks both the label color and its wording, so a checked row and an
        // unchecked row differ in both.
        final int mColor = Color.parseColor(mCheck ? "#FE7A0E" : "#999999");
        final String mString = mCheck ? "已被设为默认地址" : "设为默认地址";
        holder.checkBox.setTextColor(mColor);
        holder.checkBox.setText(mString);
        holder.resultLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the callback, so a caller that uses getSelectedModelAddress
                // inside onCallbackModel gets this row.
                mSelectedPos = position;
                anInterface.onCallbackModel(mData.get(position));
            }
        });

        holder.checkBox.setOnClickListener(this);
        // This listener replaces the one set just above, so a check box tap sends the
        // default-address request instead of reaching onClick.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends the tapped address's id, and the reply reaches the handler below as a raw
                // JSON string.
                AddressDao.AddressDefault(test.getAddress_id(), new RestHttpUtils.RestHttpHandlers() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "onSuccess: =====设置默认地址====="+s);

                        try {
                            Gson gson = new Gson();
                            // Only status 1 counts as success; any other status, a null result or
                            // a parse exception is reported as a failure.
                            SetDefaultAddressResult setDefaultAddressResult = gson.fromJson(s, SetDefaultAddressResult.class);
                            if(setDefaultAddressResult != null){
                                int status = setDefaultAddressResult.getStatus();
                                //1表示设置成功
                                if(status == 1){
                                    // Clears isdefault on every listed address and then sets it on
                                    // the tapped one; with three addresses and the second one
                                    // tapped, the flags become 0, 1, 0.
                                    for(int i = 0; i < getData().size(); i++){
                                        ModelAddress modelAddress = (ModelAddress) getData().get(i);
                                        modelAddress.setIsdefault(0);
                                    }
                                    ModelAddress modelAddress = test;
                                    modelAddress.setIsdefault(1);
                                    Utils.showToast("设置成功");
                                    // Redraws all rows from the updated models.
                                    notifyDataSetChanged();
                                }else{
                                    // Redrawing after a failure puts the check box, which the tap
                                    // toggled on screen, back to the state its model holds.
                                    Utils.showToast("设置失败");
                                    notifyDataSetChanged();
                                }
                            }else{
                                Utils.showToast("设置失败");
                                notifyDataSetChanged();
                            }
                        }catch (Exception e){

                            e.printStackTrace();
                            Utils.showToast("设置失败");
                            notifyDataSetChanged();
                        }




                    }


                    @Override
                    public void onFailed() {
                        // A failed request is handled the same way as a rejected one: a toast,
                        // then a redraw to undo the on-screen toggle.
                        Utils.showToast("设置失败");
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // The position goes in the tag because both buttons share onClick, which needs it to find
        // the model.
        holder.edit.setTag(position);
        holder.edit.setOnClickListener(this);
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(this);
    }

    /**
     * mSelectedPos must first be set by a row tap, because its starting value of -1 is not a valid
     * index.
     */
    public ModelAddress getSelectedModelAddress() {
        return mData.get(mSelectedPos);
    }

    @Override
    public void onClick(View v) {
        // The tag set during binding gives the row, and the view id then picks the action.
        int position = (Integer) v.getTag();
        ModelAddress model = (ModelAddress) getData().get(position);
        switch (v.getId()) {
            case R.id.bt_edit:
                Edit(model);
                break;
            case R.id.bt_delete:
                // Delete only reports the position to the callback; this adapter does not remove
                // the item itself.
                anInterface.onCallback(position);
                break;

        }
    }

    /*编辑地址*/
    private void Edit(ModelAddress model) {
        Bundle mBundle = new Bundle();
        // The model is passed as a Serializable under the key data for the edit screen to read.
        mBundle.putSerializable("data", model);
        // The stored context is cast to Activity, so the adapter must be built with an Activity
        // context for editing to work.
        IntentUtil.start_activity((Activity) context, AddressEditActivity.class, mBundle);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.tv_name)
        TextView name;
        @InjectView(R.id.tv_phone)
        TextView phone;
        @InjectView(R.id.tv_address)
        TextView address;
        @InjectView(R.id.box_check)
        CheckBox checkBox;
        @InjectView(R.id.bt_edit)
        TextView edit;
        @InjectView(R.id.bt_delete)
        TextView delete;
        @InjectView(R.id.resultLin)
        LinearLayout resultLin;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view; they can be used only after this
            // returns.
            ButterKnife.inject(this, view);
        }
    }
}
