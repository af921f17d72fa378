/*
 * Fragment that shows a three-column grid of text labels in single-select mode. Selected and
 * unselected cells are styled differently. setData appends four fixed labels. The OK button passes
 * the adapter's current selection to a SendDataInterface, if one has been set through
 * setSendDataInterface. The reset button clears the selection without sending anything. initView
 * must create the adapter before setData appends to it.
 */
package com.torvazo.cloudtostudy.ui.fragment.questiondb;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.clickintercept.SendDataInterface;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.base.adapter.CommSelectorRecyclerViewAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolderZhy;
import com.torvazo.cloudtostudy.widgets.recyclerview.SpaceItemDecoration;

public class TestPaperShaiXuanFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    Unbinder unbinder;

    /**
     * Created in initView. Both setData and the button handler depend on it being non-null.
     */
    private CommSelectorRecyclerViewAdapter<String> mSelectorRecyclerViewAdapter;

    /**
     * Receiver for the selection. It stays null until setSendDataInterface is called, and while
     * null, OK does nothing.
     */
    private SendDataInterface<String> mSendDataInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_paper_shai_xuan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // SINGLE mode and null initial data. convert redraws each cell from isSelected, so a
        // selection change shows up once the adapter re-binds its cells.
        mSelectorRecyclerViewAdapter = new CommSelectorRecyclerViewAdapter<String>(mBaseActivity, R.layout.item_grid_shaixuan_type, null, CommSelectorRecyclerViewAdapter.ESelectMode.SINGLE) {
            @Override
            protected void convert(ViewHolderZhy viewHolder, String item, final int position) {
                // position is final so the click listener can capture it. Selected cells get
                // app_main text and the "on" frame; others get text_33 and the "off" frame.
                viewHolder.setText(R.id.item_tv_content, item)
                        .setTextColorRes(R.id.item_tv_content, isSelected(position) ? R.color.app_main : R.color.text_33)
                        .setBackgroundRes(R.id.item_tv_content, isSelected(position) ? R.drawable.frame_pager_record_type_on : R.drawable.frame_pager_record_type_off)
                        .setOnClickListener(R.id.item_tv_content, new NoDoubleClick() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Selection goes through the adapter's doSelected, and getSelected
                                // and selectClear operate on the same state.
                                doSelected(position);
                            }
                        });
            }
        };
        // Three columns, so the four labels fill one full row plus one cell of a second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mSelectorRecyclerViewAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void setData() {
        super.setData();
        // appendData adds labels one at a time in this order, which is also their grid order.
        mSelectorRecyclerViewAdapter.appendData("项目管理");
        mSelectorRecyclerViewAdapter.appendData("法律法规");
        mSelectorRecyclerViewAdapter.appendData("工程经济");
        mSelectorRecyclerViewAdapter.appendData("建筑实务");
    }

    @OnClick({R.id.btn_tv_ok, R.id.btn_tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_ok:
                // Without a receiver the OK tap is ignored. Otherwise getSelected's result is
                // passed as returned.
                if (mSendDataInterface != null) {
                    mSendDataInterface.sendData(mSelectorRecyclerViewAdapter.getSelected());
                }
                break;
            case R.id.btn_tv_reset:
                // Only clears the selection; the receiver is not told about the reset.
                mSelectorRecyclerViewAdapter.selectClear();
                break;
        }
    }

    /**
     * Can be set or replaced at any time before OK is tapped; passing null stops delivery.
     */
    public void setSendDataInterface(SendDataInterface<String> sendDataInterface) {
        mSendDataInterface = sendDataInterface;
    }
}
