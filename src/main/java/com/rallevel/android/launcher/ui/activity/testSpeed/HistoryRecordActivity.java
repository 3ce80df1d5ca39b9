/*
 * Shows the user's speed-test history one server page at a time, appending each page to one list
 * that the adapter holds. onCreate binds the views, creates the adapter and requests page 1, then
 * wires the pull-to-refresh and load-more listeners. currentPage and mTotalPage decide whether
 * load-more fetches another page, and a failed or empty reply rolls currentPage back by one.
 * showWithData and the error callback switch the visibility of the list, the empty-state views and
 * the connection-error view.
 */
package com.rallevel.android.launcher.ui.activity.testSpeed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.databinding.ActivityHistoryRecordBinding;
import com.rallevel.android.launcher.rest.common.Request;
import com.rallevel.android.launcher.rest.model.response.GetTestingHistoryResponse;
import com.rallevel.android.launcher.ui.activity.testSpeed.adapter.HistoryRecordAdapter;
import com.rallevel.android.launcher.ui.activity.testSpeed.widget.RefreshLayout;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.android.launcher.ui.base.CommonDialog;
import com.rallevel.workflow.common.RequestFactory;
import com.rallevel.workflow.testing.TestingRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryRecordActivity extends BaseActivity {
    private static final String TAG = "HistoryRecordActivity";

    private ListView mHRListViewView;       //显示对象
    private HistoryRecordAdapter mHRAdapter;//适配器
    /**
     * Shared with mHRAdapter: setList appends to it and passes the same list back, and the
     * empty-state check reads it.
     */
    private List<GetTestingHistoryResponse.Result.SpeedRecord> mData;            //测速历史的原始数据
    private ActivityHistoryRecordBinding mAHRBiding; //数据绑定对象

    private RefreshLayout mRefreshLayout;

    /**
     * currentPage is the highest page loaded or being loaded, and it can drop to 0 after page 1
     * fails. mTotalPage comes from pageSum of the last valid reply and stays 0 until one arrives,
     * so until then load-more only shows the last-page toast.
     */
    private int currentPage = 1, mTotalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAHRBiding = ActivityHistoryRecordBinding.bind(childView);
        initView();
        // initView must run first, because initData sets the adapter on the ListView that initView
        // looks up.
        initData();
        iniListener();
    }

    private void initData() {
        mData = new ArrayList<>();
        mHRAdapter = new HistoryRecordAdapter(this, mData);
        mHRListViewView.setAdapter(mHRAdapter);
        request(1);
    }

    private void initView() {
        mHRListViewView = mAHRBiding.historyRecordList;
        mRefreshLayout = mAHRBiding.historyRecordSwipeLayout;
    }

    private void iniListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner and logs; it sends no request.
                mRefreshLayout.setRefreshing(false);
                LogUtils.v(TAG, "刷新。。");
            }
        });

        mRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                LogUtils.v(TAG, "加载更多。。currentPage+" + currentPage);
                // The page number is raised before the request. For example, with currentPage 2
                // and mTotalPage 3, page 3 is requested, and a failure puts currentPage back to 2.
                if (currentPage < mTotalPage) {
                    request(++currentPage);
                } else {
                    mRefreshLayout.setLoading(false);
                    CommonDialog.getInstance().showToast(HistoryRecordActivity.this, HistoryRecordActivity.this.getResources().getString(R.string.the_last_page_prompt));
                }
            }
        });
    }

    /**
     * Takes a View, the signature android:onClick handlers use. It resets currentPage to 1 and
     * requests that page.
     */
    public void requestAgain(View view) {
        currentPage = 1;
        request(currentPage);
    }

    @Override
    protected View getChildView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_history_record, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background and title state are applied after super.onResume on each resume.
        findViewById(R.id.base_view).setBackgroundColor(this.getResources().getColor(R.color.aiowner));
        observableFactory.getTitleObservable().titleText.set(getString(R.string.acc_testing));
        observableFactory.getTitleObservable().userIcon.set(false);
        observableFactory.getCommonObservable().hasBottomIcon.set(false);
    }

    private void request(int pageNum) {
        LogUtils.v(TAG, "请求网络的页数：" + pageNum);
        RequestFactory.getTestingRequest().getTestingHistory(pageNum, new TestingRequest.GetTestingHistoryCallback() {
            @Override
            public void requestSuccess(GetTestingHistoryResponse response) {
                LogUtils.v(TAG, "requestSuccess ---- " + response.toString());
                // The load-more footer state is cleared on every reply, valid or not, so another
                // load can start.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.setLoading(false);
                }
                // A page counts as valid only when result is present, datas is non-empty and
                // pageSum is non-zero. Anything else rolls the page back, and shows the empty-state
                // views only while no record is shown.
                if (response.result != null && response.result.datas.length > 0 && response.result.pageSum != 0) {
                    int totalPage = response.result.pageSum;
                    LogUtils.v(TAG, "requestSuccess ---- " + response.result.datas.toString() + "pageNumber:" + totalPage);
                    mTotalPage = totalPage;
                    showWithData(false);
                    setList(response.result.datas);
                } else {
                    // An empty first page moves currentPage from 1 to 0 and shows the empty-state
                    // views. An empty later page keeps the records already loaded visible.
                    showWithData(mData.isEmpty());
                    if (currentPage > 0) {
                        currentPage--;
                    }
                }
            }

            @Override
            public void requestError(String error, int errorCode) {
                LogUtils.v(TAG, "requestError ---- " + error);
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.setLoading(false);
                }
                // When the first page fails, currentPage goes from 1 to 0, which is what the check
                // below tests; a failed later page only shows the error message.
                if (currentPage > 0) {
                    currentPage--;
                }
                // Only errors that mention ConnectException change the views or show a message.
                // Other errors only roll the page back, plus logout on the logout code.
                if (!TextUtils.isEmpty(error) && error.contains("ConnectException")) {
                    // 首页加载失败时显示连接错误界面
                    if (currentPage == 0) {
                        mAHRBiding.historyRecordConnectError.setVisibility(View.VISIBLE);
                        mAHRBiding.acc.setVisibility(View.INVISIBLE);
                        mRefreshLayout.setVisibility(View.INVISIBLE);
                        mAHRBiding.historyRecordNoneIcon.setVisibility(View.INVISIBLE);
                        mAHRBiding.historyRecordNoneHint.setVisibility(View.INVISIBLE);
                        mAHRBiding.historyRecordNoneMsg.setVisibility(View.INVISIBLE);
                    } else {
                        LocalBusiness.getLocalBusiness().showErrorMsg(HistoryRecordActivity.this, error);
                    }
                }
                // The logout code is checked on its own, after the page rollback and any
                // connection-error handling.
                if (errorCode == Request.getInstance().getLogoutCode()) {
                    LocalBusiness.getLocalBusiness().logout(HistoryRecordActivity.this);
                }
            }
        });
    }
    /**
     * Always hides the connection-error view first, so a later success or empty reply replaces the
     * error screen.
     */
    private void showWithData(boolean isDataNone) {
        mAHRBiding.historyRecordConnectError.setVisibility(View.GONE);
        if (isDataNone) {
            mAHRBiding.acc.setVisibility(View.INVISIBLE);
            mRefreshLayout.setVisibility(View.INVISIBLE);
            mAHRBiding.historyRecordNoneIcon.setVisibility(View.VISIBLE);
            mAHRBiding.historyRecordNoneHint.setVisibility(View.VISIBLE);
            mAHRBiding.historyRecordNoneMsg.setVisibility(View.VISIBLE);
        } else {
            mAHRBiding.acc.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mAHRBiding.historyRecordNoneIcon.setVisibility(View.INVISIBLE);
            mAHRBiding.historyRecordNoneHint.setVisibility(View.INVISIBLE);
            mAHRBiding.historyRecordNoneMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty array adds nothing. Otherwise the records are appended after earlier pages and the
     * adapter is given the whole list.
     */
    private void setList(GetTestingHistoryResponse.Result.SpeedRecord[] results) {
        List<GetTestingHistoryResponse.Result.SpeedRecord> records = Arrays.asList(results);
        if (records != null && records.size() > 0) {
            mData.addAll(records);
            mHRAdapter.setHRData(mData);
        }

    }

}
