/*
 * Screen for entering a shipping address, in either add or edit mode. The mode depends on whether
 * the launching Intent carries an "AddressInfo" parcelable: with none it adds, otherwise it
 * pre-fills the form and updates that address. The region is picked in ChooseProvinceActivity and
 * comes back as an EventBus event that fills the region inputs. Submit checks the fields in order,
 * sends addAddress or updateAddress on an IO thread, and on success returns RESULT_OK and closes.
 * Requests are tracked in a CompositeDisposable and disposed, along with the EventBus
 * registration, in onDestroy.
 */
package com.norratec.ytb.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.EventType;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.network.ServiceManager;
import com.norratec.ytb.android.pojo.AddAddressReq;
import com.norratec.ytb.android.pojo.AddressInfo;
import com.norratec.ytb.android.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_province)
    EditText evProvince;
    @BindView(R.id.ev_city)
    EditText evCity;
    @BindView(R.id.ev_area)
    EditText evArea;
    @BindView(R.id.ev_street)
    EditText evStreet;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.ev_address)
    EditText evAddress;
    @BindView(R.id.sw_default)
    SwitchCompat swDefault;
    @BindView(R.id.cl_set_default)
    ConstraintLayout clSetDefault;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds every in-flight request so that onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null in add mode; in edit mode it supplies the id sent with the update.
     */
    private AddressInfo addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        addressInfo = getIntent().getParcelableExtra("AddressInfo");
        // Must run before any view field is used; the branch below depends on it.
        ButterKnife.bind(this);
        // Needed for the region event from ChooseProvinceActivity. It is undone in onDestroy so
        // the bus does not keep this activity alive.
        EventBus.getDefault().register(this);
        if (addressInfo == null) {
            // The default switch is offered only when adding a new address.
            clSetDefault.setVisibility(View.VISIBLE);
            tvChooseAddress.setText("所在地区");
            tvTitle.setText("添加收货地址");
        } else {
            clSetDefault.setVisibility(View.GONE);
            // The hidden switch carries the address's own default flag into the update.
            swDefault.setChecked(addressInfo.getStatus() == 1);
            evName.setText(addressInfo.getConsignee());
            evPhone.setText(addressInfo.getPhone());
            evProvince.setText(addressInfo.getProvince());
            evCity.setText(addressInfo.getCity());
            evArea.setText(addressInfo.getArea());
            evStreet.setText(addressInfo.getStreet());
            evAddress.setText(addressInfo.getAddress());
            tvTitle.setText("修改地址");
        }

    }

    EventType.ChooseAddressSuccess chooseAddressSuccess;

    /**
     * Delivered on the main thread, so updating the label is allowed. The region also fills the
     * province, city, area and street inputs.
     */
    public void onEventMainThread(EventType.ChooseAddressSuccess chooseAddressSuccess) {
        // Keeps the most recent region choice on the activity.
        this.chooseAddressSuccess = chooseAddressSuccess;
        evProvince.setText(chooseAddressSuccess.getProvince());
        evCity.setText(chooseAddressSuccess.getCity());
        evArea.setText(chooseAddressSuccess.getArea());
        evStreet.setText(chooseAddressSuccess.getStreet());
        // The label joins the four parts with single spaces; for example, province A, city B, area
        // C and street D show as "A B C D".
        tvChooseAddress.setText(chooseAddressSuccess.getProvince() + " " + chooseAddressSuccess.getCity() + " " + chooseAddressSuccess.getArea()
                + " " + chooseAddressSuccess.getStreet());
    }

    @OnClick({R.id.cl_choose_address, R.id.tv_submit, R.id.llyt_back})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach here, through the listeners set by the
        // generated binder.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.cl_choose_address:
                // No result is awaited here; the chosen region arrives later through
                // onEventMainThread.
                startActivity(new Intent(mActivity, ChooseProvinceActivity.class));
                break;
            case R.id.tv_submit:
                String name = evName.getText().toString();
                String phone = evPhone.getText().toString();
                String address = evAddress.getText().toString();
                String province = evProvince.getText().toString();
                String city = evCity.getText().toString();
                String area = evArea.getText().toString();
                String street = evStreet.getText().toString();
                // Sent as 1 or 0. In edit mode the switch is hidden but still holds the address's
                // existing flag.
                int isDefault = swDefault.isChecked() ? 1 : 0;
                // Checks run in form order. The first failure shows a toast and returns, so
                // nothing is sent. Using trim means whitespace-only input counts as empty.
                if (name.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入收件人");
                    return;
                }
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入手机号码");
                    return;
                }
                // The length is taken on the untrimmed text, so "12345678901" passes while the
                // same digits with a leading space, 12 characters, are rejected.
                if (phone.length() != 11){
                    ToastUtils.showShort(mActivity, "请输入正确的手机号码");
                    return;
                }
                if (province.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入省");
                    return;
                }
                if (city.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入市");
                    return;
                }
                if (area.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入区");
                    return;
                }
                if (street.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入街道");
                    return;
                }
                if (address.trim().isEmpty()) {
                    ToastUtils.showShort(mActivity, "请输入详细地址");
                    return;
                }
                final String userId = DataManager.getInstance().readShanLiLangUserId(this);
                // Edit mode sends the existing address id as the first argument; add mode has no
                // id.
                if (addressInfo != null) {
                    AddAddressReq data = new AddAddressReq();
                    data.setId(addressInfo.getId());
                    data.setPhone(phone);
                    data.setName(name);
                    data.setProvince(province);
                    data.setCity(city);
                    data.setArea(area);
                    data.setStreet(street);
                    data.setAddress(address);
                    data.setUserid(userId);
                    data.setVersion(2);

                    // The network call runs on the IO scheduler, and results are observed on the
                    // main thread, so the toast, setResult and finish below run on the UI thread.
                    Disposable disposable = ServiceManager.getAddressService().updateAddress(addressInfo.getId(), name, phone, province, city, area, street
                            , address, isDefault, userId, 2).
                            subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resp -> {
                                resp.handleResult(() -> {
                                    ToastUtils.showShort(mActivity, "修改成功");
                                    // Setting RESULT_OK before finish lets a caller that started
                                    // this screen for a result reload its list.
                                    setResult(RESULT_OK);
                                    finish();
                                });
                            }, throwable -> ToastUtils.showShort(mActivity, "当前网络不佳"));
                    // Added so that leaving the screen cancels the request before its callback can
                    // touch a finished activity.
                    disposables.add(disposable);
                } else {
                    AddAddressReq data = new AddAddressReq();
                    data.setName(name);
                    data.setPhone(phone);
                    data.setProvince(province);
                    data.setCity(city);
                    data.setArea(area);
                    data.setStreet(street);
                    data.setAddress(address);
                    data.setUserid(userId);
                    data.setVersion(2);
                    data.setStatus(isDefault);
                    // The new address's default flag comes from the visible switch in add mode.
                    Disposable disposable = ServiceManager.getAddressService().addAddress(name, phone, province, city, area, street
                            , address, isDefault, userId, 2
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resp -> {
                                resp.handleResult(() -> {
                                    ToastUtils.showShort(mActivity, "添加成功");
                                    setResult(RESULT_OK);
                                    finish();
                                });
                            }, throwable -> ToastUtils.showShort(mActivity, "当前网络不佳"));
                    disposables.add(disposable);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing cancels any request still pending. The isDisposed guard skips a repeated
        // dispose.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
