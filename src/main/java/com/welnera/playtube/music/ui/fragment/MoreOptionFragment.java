/*
 * Builds a settings screen with one item, the popup player size, and stores the user's choice.
 * Tapping the item opens a single-choice dialog. The chosen index picks a width in twelfths of the
 * screen width, and a matching video height is derived from that width. The index, width and
 * height are written to the "SETTING_PRES" preferences, and a CHANGE action is sent to
 * PlayBackService if it is already running.
 */
package com.welnera.playtube.music.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.welnera.playtube.music.streamservice.PlayBackService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseLayoutFragment;
import unnamed.SettingData;
import unnamed.SettingItem;

public class MoreOptionFragment extends BaseLayoutFragment {
    @BindView(R.id.sv_more_option)
    protected SettingView settingView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Created in onViewCreated before initOptions runs, because initOptions adds to it.
     */
    private List<SettingItem> optionItems;
    private SettingItem optionItem;
    private SettingData itemData;
    /** Popup widths in twelfths of the screen width, by size type. */
    private static final int[] POPUP_WIDTH_TWELFTHS = {6, 4, 9};

    public static MoreOptionFragment newInstance() {
        return new MoreOptionFragment();
    }

    /**
     * This returns the same layout that onCreateView inflates by itself.
     */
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

        optionItems = new ArrayList<>();
        // initOptions relies on settingView already being bound and optionItems already allocated
        // by the lines above.
        initOptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initOptions() {
        itemData = new SettingData();
        itemData.setTitle(getString(R.string.setting_poup_player_size));
        itemData.setDescription("");

        optionItem = new SettingItem();
        optionItem.setData(itemData);
        optionItem.setItemView(new BasicItemViewH(getContext()));

        optionItems.add(optionItem);
        // The item is added before the list is handed to the view, so the view has its one entry
        // from the start.
        settingView.setAdapter(optionItems);
        settingView.setOnSettingItemClickListener(new SettingView.OnSettingItemClickListener() {
            @Override
            public void onSettingItemClick(int position) {
                // The position is ignored. This works only while the list holds a single item; a
                // second item would also open the size dialog.
                choosePopupSize();
            }
        });
    }

    /**
     * Offers the popup player sizes: type 0 is half the screen width, App's default, then a third
     * and three quarters, all at 16:9. The choice is stored and a running player re-applies it.
     */
    private void choosePopupSize() {
        // The preference file and its keys are read elsewhere by name, so renaming them here would
        // break that link.
        final SharedPreferences settings = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        // The pre-checked entry is the stored type. It falls back to 0 when nothing has been saved
        // yet.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.setting_poup_player_size)
                .setSingleChoiceItems(R.array.popup_player_sizes, settings.getInt("SETTING_POUP_TYPE", 0),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int type) {
                                // Multiplying before dividing keeps precision: on a 1080 px wide
                                // screen, type 1 gives 1080*4/12 = 360 and type 2 gives 1080*9/12
                                // = 810. Dividing first would give 4/12 = 0. The index reads the
                                // three-entry array, so the string array shown in the dialog must
                                // not list more than three sizes.
                                int width = AppUtils.getScreenWidth(getContext()) * POPUP_WIDTH_TWELFTHS[type] / 12;
                                // apply() writes asynchronously; the values are already visible to
                                // this process's readers when it returns.
                                settings.edit().putInt("SETTING_POUP_TYPE", type)
                                        .putInt("SETTING_POUP_WIDTH", width)
                                        .putInt("SETTING_POUP_HEIGHT", AppUtils.videoHeightForWidth(width))
                                        .apply();
                                // The check keeps the CHANGE intent from starting the service when
                                // no player is running; a running player is told to re-read the
                                // new size.
                                if (AppUtils.isServiceRunning(getContext(), PlayBackService.class)) {
                                    getContext().startService(new Intent(getContext(), PlayBackService.class)
                                            .setAction("com.welnera.playtube.music.service.action.CHANGE"));
                                }
                                dialog.dismiss();
                            }
                        })
                .show();
    }
}
