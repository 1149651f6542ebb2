/*
 * A two-level picker over the AREAS table. mProvince tells which level is showing, and the one
 * item listener reads it to choose between opening a province and saving a city. Each showList
 * call sets mProvince and also rebuilds the title and adapter. Back from a city list returns to
 * provinces rather than closing. save posts the pair and closes only on a successful response.
 */
package com.norratec.ytb.android.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;
import com.norratec.ytb.android.common.Consts;
import com.norratec.ytb.android.pojo.RequestUserInfo;
import com.norratec.ytb.android.pojo.ResultBase;
import com.norratec.ytb.android.util.HttpUtils;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import java.util.Arrays;

import okhttp3.Call;

/** Picks a province, then one of its cities, saves both as my region and returns RESULT_OK. */
public class SelectCityActivity extends BaseActivity {

    /** Each row: the province, then its cities. */
    private static final String[][] AREAS = {
            {"北京", "北京"}, {"上海", "上海"}, {"天津", "天津"}, {"重庆", "重庆"},
            {"广东", "广州", "深圳", "珠海", "东莞", "佛山"}, {"浙江", "杭州", "宁波", "温州", "绍兴"},
            {"江苏", "南京", "苏州", "无锡", "常州"}, {"山东", "济南", "青岛", "烟台"},
            {"四川", "成都", "绵阳", "乐山"}, {"湖北", "武汉", "宜昌", "襄阳"},
            {"湖南", "长沙", "株洲", "岳阳"}, {"福建", "福州", "厦门", "泉州"}};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;

    /** The chosen province's row, or -1 while provinces are listed. */
    private int mProvince = -1;
    /**
     * Created once in onCreate; shown in save and dismissed only in onFinish.
     */
    private MaterialDialog mDlgSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        mDlgSubmit = CustomDialog.loading(this, "提交中...");
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the province list pass the row index straight to showList, since
                // province rows line up with AREAS rows.
                if (mProvince < 0) {
                    showList(position);
                } else {
                    // City positions are shifted by one because column 0 holds the province, e.g.
                    // in a row of six entries position 1 saves column 2.
                    save(AREAS[mProvince][0], AREAS[mProvince][position + 1]);
                }
            }
        });
        showList(-1);
    }

    /**
     * Always setting mProvince first keeps the item listener and onBackPressed in step with what
     * the list shows.
     */
    private void showList(int province) {
        mProvince = province;
        // At the province level there is one item per AREAS row. For a province there is one fewer
        // than its row length, e.g. a six-entry row lists five cities.
        String[] items = new String[province < 0 ? AREAS.length : AREAS[province].length - 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = province < 0 ? AREAS[i][0] : AREAS[province][i + 1];
        }
        tvTitle.setText(province < 0 ? "选择省份" : AREAS[province][0]);
        // A fresh adapter is built on every switch, so the list always matches the current level.
        lvData.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Arrays.asList(items)));
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        // Routes the back view through the same logic as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the province level closes the screen; a city level steps back up.
        if (mProvince < 0) {
            super.onBackPressed();
        } else {
            showList(-1);
        }
    }

    private void save(String province, String city) {
        RequestUserInfo req = new RequestUserInfo(this);
        req.setProvince(province);
        req.setCity(city);
        mDlgSubmit.show();
        // The dialog is shown before the request and closed only in onFinish, so both outcomes
        // below leave it to that callback.
        HttpUtils.postJson(Consts.MODIFY_USER_INFO_PATH, req, new HttpUtils.ResultCallback<ResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                // No result is set and the screen stays on the city list, so another city can be
                // tapped.
                ToastUtils.showShort(mActivity, "当前网络不佳");
            }

            @Override
            public void onResponse(Call call, ResultBase result) {
                if (result.isSuccessful()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }
}
