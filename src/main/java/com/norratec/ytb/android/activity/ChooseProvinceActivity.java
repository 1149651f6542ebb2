/*
 * Walks the user through four levels of a fixed region table whose entries are space-separated
 * province, city, area and street. The list shows the distinct next-level names of the entries
 * that match everything chosen so far. Each tap appends to chosen and either redraws the list or,
 * after the fourth pick, posts all four names in a ChooseAddressSuccess event and finishes. Back
 * finishes without posting.
 */
package com.norratec.ytb.android.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.EventType;

import java.util.ArrayList;
import java.util.Arrays;

import io.rong.eventbus.EventBus;

/** Picks a province, city, area and street in turn, posts them as ChooseAddressSuccess and closes. */
public class ChooseProvinceActivity extends BaseActivity {

    private static final String[] REGIONS = {
            "北京市 北京市 朝阳区 建外街道", "北京市 北京市 朝阳区 三里屯街道", "北京市 北京市 海淀区 中关村街道",
            "上海市 上海市 浦东新区 陆家嘴街道", "上海市 上海市 徐汇区 徐家汇街道",
            "广东省 广州市 天河区 石牌街道", "广东省 广州市 越秀区 北京街道", "广东省 深圳市 南山区 粤海街道",
            "浙江省 杭州市 西湖区 北山街道", "浙江省 宁波市 海曙区 鼓楼街道"};
    /**
     * One title per level; its length, 4, is also the number of parts in every REGIONS entry and
     * the number of picks needed.
     */
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县", "选择街道"};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_region)
    ListView lvRegion;

    /**
     * Names picked so far, one per level; its size is the current level.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private final ArrayList<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        ButterKnife.bind(this);
        // The adapter wraps items itself, so showLevel edits items in place and then notifies. The
        // adapter is assigned here, before showLevel first uses it.
        lvRegion.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lvRegion.setOnItemClickListener((parent, view, position, id) -> choose(items.get(position)));
        showLevel();
    }

    /** Lists the names one level below what has been chosen so far. */
    private void showLevel() {
        int level = chosen.size();
        items.clear();
        for (String region : REGIONS) {
            String[] parts = region.split(" ");
            // A row matches when its first level parts equal chosen; at level 0 both lists are
            // empty. With chosen [广东省], level 1 yields 广州市 then 深圳市: duplicates are skipped and
            // table order is kept.
            if (Arrays.asList(parts).subList(0, level).equals(chosen) && !items.contains(parts[level])) {
                items.add(parts[level]);
            }
        }
        tvTitle.setText(TITLES[level]);
        adapter.notifyDataSetChanged();
    }

    private void choose(String name) {
        chosen.add(name);
        // Fewer than four picks means there is another level to show.
        if (chosen.size() < TITLES.length) {
            showLevel();
            return;
        }
        // Only reached once chosen holds four names, so indexes 0 to 3 are all present.
        EventBus.getDefault().post(new EventType.ChooseAddressSuccess(chosen.get(0), chosen.get(1), chosen.get(2), chosen.get(3)));
        finish();
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
