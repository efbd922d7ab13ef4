package com.welnera.playtube.music.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnera.playtube.R;
import com.welnera.playtube.lib.widget.SettingView;
import com.welnera.playtube.lib.widget.item.BasicItemViewH;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLayoutFragment;
import unnamed.SettingData;
import unnamed.SettingItem;

/**
 * Builds a single settings row for the popup player size setting.
 */
public class MoreOptionFragment extends BaseLayoutFragment {
    @BindView(R.id.sv_more_option)
    protected SettingView settingView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private List<SettingItem> optionItems;
    private SettingItem optionItem;
    private SettingData itemData;

    public static MoreOptionFragment newInstance() {
        return new MoreOptionFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_fragment_more_option;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_more_option, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(toolbar);

        // The list must exist before initOptions adds to it.
        optionItems = new ArrayList<>();
        initOptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initOptions() {
        itemData = new SettingData();
        itemData.setTitle(getString(R.string.setting_poup_player_size));
        // The row has a title and an empty description.
        itemData.setDescription("");

        optionItem = new SettingItem();
        optionItem.setData(itemData);
        optionItem.setItemView(new BasicItemViewH(getContext()));

        optionItems.add(optionItem);
    }
}
