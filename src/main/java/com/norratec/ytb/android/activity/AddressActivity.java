/*
 * Shows the signed-in user's addresses in a vertical list and lets the user add, edit, delete or
 * set a default address; when the IsChoose extra is true, tapping an address returns it to the
 * caller. Every server call runs on the io scheduler, delivers on the main thread and is added to
 * the shared CompositeDisposable, which onDestroy disposes. Adding and editing both open
 * AddAddressActivity under CHANGE_ADDRESS, and an OK result reloads the list through
 * loadAddressList, as does a successful set-default call.
 */
package com.norratec.ytb.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.adapter.AddressAdapter;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.network.ServiceManager;
import com.norratec.ytb.android.pojo.AddressInfo;
import com.norratec.ytb.android.util.ToastUtils;
import com.norratec.ytb.android.view.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity {

    /**
     * One request code serves both add and edit, so onActivityResult reloads the list after
     * either.
     */
    private static final int CHANGE_ADDRESS = 1;

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    AddressAdapter addressAdapter = new AddressAdapter();

    /**
     * Collects every request subscription so onDestroy can cancel any that are still running.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set from the IsChoose extra, false by default; only when true does an item tap finish the
     * screen with a result.
     */
    boolean isChoose = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Must run before rvAddress is touched, since the field is null until bound.
        ButterKnife.bind(this);

        isChoose = getIntent().getBooleanExtra("IsChoose", false);

        rvAddress.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Read once here and captured by the set-default and delete callbacks; loadAddressList
        // reads it again on each call.
        String userId = DataManager.getInstance().readShanLiLangUserId(this);

        addressAdapter.setOnItemClickCallback(new AddressAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(AddressInfo addressInfo) {
                // Outside choose mode a tap does nothing.
                if (isChoose) {
                    Intent intent = new Intent();
                    intent.putExtra("AddressInfo", addressInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void setDefault(AddressInfo addressInfo) {
                // On success the list is reloaded. A network failure shows a toast.
                Disposable disposable = ServiceManager.getAddressService().setDefaultAddress(userId, 2, addressInfo.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> resp.handleResult(() -> {
                            loadAddressList();
                        }), throwable -> ToastUtils.showShort(mActivity, "当前网络不佳"));
                // Without this the request would outlive the activity and could touch the adapter
                // after onDestroy.
                disposables.add(disposable);
            }

            @Override
            public void edit(AddressInfo addressInfo) {
                Intent intent = new Intent(mActivity, AddAddressActivity.class);
                intent.putExtra("AddressInfo", addressInfo);
                startActivityForResult(intent, CHANGE_ADDRESS);
            }

            @Override
            public void del(AddressInfo addressInfo, int position) {
                // The delete request is sent only from the dialog's confirm callback.
                CustomDialog.alert(mActivity, "确认删除此地址？删除后将不能恢复。", (dialog, action) -> {
                    Disposable disposable = ServiceManager.getAddressService().delAddress(userId, 2, addressInfo.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resp -> resp.handleResult(() -> {
                                // A successful delete edits the adapter's list in place instead of
                                // reloading: remove matches the tapped AddressInfo by equals, and
                                // setData pushes the shortened list back.
                                ArrayList<AddressInfo> data = addressAdapter.getData();
                                data.remove(addressInfo);
                                addressAdapter.setData(data);
                                ToastUtils.showShort(mActivity, "删除成功");
                            }), throwable -> ToastUtils.showShort(mActivity, "当前网络不佳"));
                    disposables.add(disposable);
                }).show();
            }
        });

        // The adapter is attached before the first load, so the result has a view to land in.
        rvAddress.setAdapter(addressAdapter);

        loadAddressList();

    }

    private void loadAddressList() {
        String userId = DataManager.getInstance().readShanLiLangUserId(this);
        // Fetches the list with the fixed arguments 2, 1 and 100, replacing the adapter data only
        // when handleResult runs its callback.
        Disposable disposable = ServiceManager.getAddressService().getAddressList(userId, 2, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> resp.handleResult(() -> {
                    ArrayList<AddressInfo> data = resp.getData();
                    // A null payload keeps whatever the list already shows.
                    if (data != null) {
                        addressAdapter.setData(data);
                    }
                }), Throwable::printStackTrace);
        disposables.add(disposable);
    }

    @OnClick({R.id.llyt_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_add_address:
                startActivityForResult(new Intent(mActivity, AddAddressActivity.class), CHANGE_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_ADDRESS:
                    loadAddressList();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against disposing the container twice.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
