/*
 * Shows the wallet screen: a header with coin and bonus point balances above a vertical list of
 * wallet functions, plus a back button and an optional help link. When the view is created, the
 * fragment builds the function list, hands it and the header to the adapter, wires the click
 * handlers and shows any cached account. Each onStart then fetches the account from the network,
 * refreshes the balances, and adds or removes the discussion red envelope row depending on whether
 * the account is enabled. List clicks open local web pages, a pay password manager or a discussion
 * picker; the last two first check that a mobile number is bound. Discussions picked come back
 * through onActivityResult and are forwarded to the red envelope giving screen.
 */
package com.selnotro.atwork.wallet.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.velbevan.workplus.ui.component.common.ComponentHelper;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.group.activity.SelectDiscussionListActivity;
import com.selnotro.atwork.modules.group.module.DiscussionSelectControlAction;
import com.selnotro.atwork.modules.wallet.activity.GiveRedEnvelopeActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletPayManagerActivity;
import com.selnotro.atwork.modules.wallet.adapter.MyWalletFunctionAdapter;
import com.selnotro.atwork.modules.wallet.model.MyWalletFunctionType;
import com.selnotro.atwork.modules.wallet.model.WalletFunctionParams;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BackHandledFragment {

    /**
     * Tags the discussion picker started in openDiscussionEnvelope, so onActivityResult can tell
     * that result apart from any other.
     */
    public static int discussionRequestCode = 0x1111;

    private RelativeLayout titleBarLayout;
    private ImageView backButton;
    private TextView helpDocView;
    private RecyclerView functionsRecyclerView;
    private View headerView;
    private View walletHeaderView;

    // Header views
    private TextView coinBalanceText;
    private TextView unitText;
    private TextView bonusPointBalanceText;
    private TextView exchangeCoinText;
    private TextView exchangeBonusPointText;
    private TextView coinBalanceLabel;

    private MyWalletFunctionAdapter adapter;
    /**
     * Rows in display order. The same list object is returned by buildFunctions and handed to the
     * adapter, and the item click handler indexes it. updateDiscussionEnvelopeItem edits it in
     * place, so a change shows on screen only after the adapter is notified.
     */
    private List<WalletFunctionParams> functionList = new ArrayList<>();

    /**
     * Pulls the title bar up by the status bar height when the bar is not immersive. For example,
     * a 72 px top margin with a 24 px status bar becomes 48 px. In immersive mode the layout's own
     * margin is kept.
     */
    private void adjustTitleBarMargin() {
        if (!ComponentHelper.isStatusBarImmersive()) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin - StatusBarUtil.getStatusBarHeight(BaseApplicationLike.baseContext), 0, 0);

            titleBarLayout.setLayoutParams(layoutParams);

        }
    }

    private void initHeaderViews() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        // Inflated without a parent because the header does not sit in the fragment layout.
        // setupRecyclerView passes it to the adapter as a list header, so this must run before
        // that.
        headerView =li.inflate(R.layout.layout_header_my_wallet, null);
        walletHeaderView = headerView.findViewById(R.id.rl_wallet_header);

        coinBalanceText = headerView.findViewById(R.id.tv_coin_balance);
        unitText = headerView.findViewById(R.id.tv_unit);
        bonusPointBalanceText = headerView.findViewById(R.id.tv_bonus_point_balance);
        exchangeCoinText = headerView.findViewById(R.id.tv_exchange_coin);
        exchangeBonusPointText = headerView.findViewById(R.id.tv_exchange_bonus_point);
        coinBalanceLabel = headerView.findViewById(R.id.tv_coin_balance_label);
    }

    private List<WalletFunctionParams> buildFunctions() {
        // Runs first, against the cached account. When that account is enabled, the discussion
        // envelope row goes in at index 0, ahead of the rows added below.
        updateDiscussionEnvelopeItem(AppSettings2.getInstance().getWalletAccount(BaseApplicationLike.baseContext));

        WalletFunctionParams myEnvelope = WalletFunctionParams.create();
        myEnvelope.setFunctionType(MyWalletFunctionType.MY_ENVELOPE);
        // In these calls setLimit receives the row's string resource and setAmount its mipmap icon
        // resource.
        myEnvelope.setLimit(R.string.my_red_envelope);
        myEnvelope.setAmount(R.mipmap.icon_my_red_envelope);
        functionList.add(myEnvelope);

        // built but not shown in the list
        WalletFunctionParams topChampion = WalletFunctionParams.create();
        topChampion.setFunctionType(MyWalletFunctionType.TOP_BONUS_POINT_CHAMPION_LIST);
        topChampion.setLimit(R.string.top_bonus_point_champion_list);
        topChampion.setAmount(R.mipmap.icon_top_bonus_point_champion_list);

        // built but not shown in the list
        WalletFunctionParams bonusPointDetail = WalletFunctionParams.create();
        bonusPointDetail.setFunctionType(MyWalletFunctionType.BONUS_POINT_DETAIL);
        bonusPointDetail.setLimit(R.string.bonus_point_detail);
        bonusPointDetail.setAmount(R.mipmap.icon_bonus_point_detail);

        WalletFunctionParams incomeExpenses = WalletFunctionParams.create();
        incomeExpenses.setFunctionType(MyWalletFunctionType.INCOME_EXPENSES_DETAIL);
        incomeExpenses.setLimit(R.string.income_expenses_detail);
        incomeExpenses.setAmount(R.mipmap.icon_income_expenses_detail);
        functionList.add(incomeExpenses);

        WalletFunctionParams payPasswordManager = WalletFunctionParams.create();
        payPasswordManager.setFunctionType(MyWalletFunctionType.PAY_PASSWORD_MANAGER);
        payPasswordManager.setLimit(R.string.pay_password_manager);
        payPasswordManager.setAmount(R.mipmap.icon_pay_password_manager);
        functionList.add(payPasswordManager);

        return functionList;
    }

    private void setupRecyclerView() {
        // Because buildFunctions returns functionList itself, the adapter and the click handler
        // work on one and the same list.
        List<WalletFunctionParams> functions = buildFunctions();

        adapter = new MyWalletFunctionAdapter(getActivity(), functions);
        // Needs headerView, which initHeaderViews sets during findViews.
        adapter.addHeaderView(headerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        functionsRecyclerView.setLayoutManager(linearLayoutManager);
        functionsRecyclerView.setAdapter(adapter);
    }

    private void loadWalletInfo() {
        // On success the header and the list are refreshed. On failure the code defers to the
        // shared error handler, and any balances already on screen stay.
        WalletService.fetchWalletAccount(new BaseNetWorkListener<WalletAccount>() {

            @Override
            public void onSuccess(WalletAccount walletAccount) {
                updateBalanceViews(walletAccount);
                updateDiscussionEnvelopeItem(walletAccount);
                // Needed because updateDiscussionEnvelopeItem may have inserted or removed a row
                // without telling the adapter.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Removes the first discussion envelope row when the account is null or disabled. Otherwise it
     * builds a fresh row and inserts it at the top unless indexOf finds an equal one. Repeated
     * refreshes therefore rely on how WalletFunctionParams defines equality to avoid duplicate
     * rows.
     */
    private void updateDiscussionEnvelopeItem(WalletAccount walletAccount) {
        // A null account, for example when nothing is cached yet, is treated the same as a
        // disabled one.
        if (walletAccount == null || !walletAccount.enabled) {
            WalletFunctionParams discussionEnvelope = null;
            // A linear search by type. It stops at the first match, so each call removes at most
            // one row.
            for (WalletFunctionParams walletFunction : functionList) {
                if (MyWalletFunctionType.DISCUSSION_ENVELOPE == walletFunction.functionType) {
                    discussionEnvelope = walletFunction;
                    break;
                }
            }
            if (discussionEnvelope != null) {
                functionList.remove(discussionEnvelope);
            }
        } else {
            WalletFunctionParams discussionEnvelope = WalletFunctionParams.create();
            discussionEnvelope.setFunctionType(MyWalletFunctionType.DISCUSSION_ENVELOPE);
            discussionEnvelope.setLimit(R.string.give_red_envelope);
            discussionEnvelope.setAmount(R.mipmap.icon_discussion_red_envelope);
            // A new object is created on every call, so this check matches only through equals,
            // never through identity.
            if (-1 == functionList.indexOf(discussionEnvelope)) {
                functionList.add(0, discussionEnvelope);
            }
        }
    }

    private void updateBalanceViews(WalletAccount walletAccount) {
        // With no account, the texts already shown stay unchanged.
        if (walletAccount == null) {
            return;
        }

        // 更新福币余额
        coinBalanceText.setText(RedEnvelopeHelper.formatMoney(walletAccount.coinBalance) + "");
        // The unit and the exchange label both use the currency name from RedEnvelopeHelper, or
        // its default when none is set.
        unitText.setText(RedEnvelopeHelper.getCurrencyNameOrDefault());

        // 更新福分余额
        bonusPointBalanceText.setText(walletAccount.bonusPointBalance + "");

        // 更新标签文本
        coinBalanceLabel.setText(getStrings(R.string.coin_balance, ""));
        exchangeCoinText.setText(getStrings(R.string.exchange_coin, RedEnvelopeHelper.getCurrencyNameOrDefault()));
    }

    private void openRedEnvelopeDetail() {
        WebViewControlAction action = WebViewControlAction.create();
        // Opens a page bundled in the app's assets with sharing turned off; openMyRedEnvelope
        // below does the same for the home page with a theme parameter.
        action.setUrl("file:///android_asset/www/red-envelope/detail.html");
        action.setShowShare(false);
        Intent intent = WebViewActivity.getIntent(getActivity(), action);
        startActivity(intent);
    }

    private void openMyRedEnvelope() {
        WebViewControlAction action = WebViewControlAction.create();
        action.setUrl("file:///android_asset/www/red-envelope/home.html?theme=red_envelope");
        action.setShowShare(false);
        Intent intent = WebViewActivity.getIntent(getActivity(), action);
        startActivity(intent);
    }

    private void openPayPasswordManager() {
        // The check reports back through callbacks. onLongLoading may arrive before onResult, so
        // the dialog is created only then and dismissed only if it exists.
        WalletService.checkMobileBound(new WalletService.OnBindMobileResultListener() {
            LoadingDialogController loadingDialog = null;

            @Override
            public void onLongLoading() {
                loadingDialog = new LoadingDialogController(MyWalletFragment.this.getActivity());
                loadingDialog.showLoading();
            }

            @Override
            public void onResult(boolean isBound) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }
                if (isBound) {
                    Intent intent = WalletPayManagerActivity.createIntent(getActivity());
                    startActivity(intent);
                } else {
                    // Users without a bound mobile number go to the binding screen with
                    // ACTION_NONE instead of the manager.
                    Intent intent = WalletBindMobileActivity.createIntent(getActivity(), WalletBindMobileActivity.BindMobileActions.ACTION_NONE);
                    startActivity(intent);

                }
            }
        });
    }

    private void openDiscussionEnvelope() {
        WalletService.checkMobileBound(new WalletService.OnBindMobileResultListener() {
            LoadingDialogController loadingDialog = null;

            @Override
            public void onLongLoading() {
                loadingDialog = new LoadingDialogController(MyWalletFragment.this.getActivity());
                loadingDialog.showLoading();
            }

            @Override
            public void onResult(boolean isBound) {
                if (loadingDialog != null) {
                    loadingDialog.dismissLoading();
                }
                if (isBound) {
                    DiscussionSelectControlAction action = new DiscussionSelectControlAction();
                    // Both the selection limit and the tip text come from walletConfig's maximum
                    // discussion count; the tip puts that count into the string template as text.
                    action.setMaxCount(AppConstants.walletConfig.getMaxDiscussionCount());
                    action.setTip(BaseApplicationLike.baseContext.getString(R.string.give_multi_discussion_max, AppConstants.walletConfig.getMaxDiscussionCount() + ""));
                    action.setViewTitle(MyWalletFragment.this.getStrings(R.string.select));

                    Intent intent = SelectDiscussionListActivity.createIntent(getActivity(), action);
                    // Started for a result so the picked discussions come back through
                    // onActivityResult under discussionRequestCode.
                    startActivityForResult(intent, discussionRequestCode);
                } else {
                    Intent intent = WalletBindMobileActivity.createIntent(getActivity(), WalletBindMobileActivity.BindMobileActions.ACTION_NONE);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * The back button goes through handleBackPressed, which finishes the host. The help link opens
     * walletConfig's help URL without sharing; it is only made visible in onViewCreated when that
     * URL is not blank. This method must run after setupRecyclerView, because the adapter it sets
     * a listener on is created there.
     */
    private void registerListener() {
        // 返回按钮
        backButton.setOnClickListener(v -> this.handleBackPressed());

        // 兑换按钮
        exchangeCoinText.setOnClickListener(v -> {
        });

        exchangeBonusPointText.setOnClickListener(v -> {
        });

        // 帮助文档
        helpDocView.setOnClickListener(v -> {
            WebViewControlAction action = WebViewControlAction.create().setUrl(AppConstants.walletConfig.getHelpUrl()).setShowShare(false);
            Intent intent = WebViewActivity.getIntent(getActivity(), action);
            startActivity(intent);
        });

        // 功能列表项点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position is used directly as an index into functionList, the list given to
            // the adapter.
            WalletFunctionParams walletFunction = functionList.get(position);

            MyWalletFunctionType walletFunctionType = walletFunction.functionType;
            switch (walletFunctionType) {
                case DISCUSSION_ENVELOPE:
                    // 讨论组红包
                    openDiscussionEnvelope();
                    break;

                case MY_ENVELOPE:
                    // 我的红包
                    openMyRedEnvelope();
                    break;

                case INCOME_EXPENSES_DETAIL:
                    // 收支明细
                    openRedEnvelopeDetail();
                    break;

                case PAY_PASSWORD_MANAGER:
                    // 支付密码管理
                    openPayPasswordManager();
                    break;

                // Any other type, such as the two built in buildFunctions but never added, does
                // nothing when clicked.
                default:
                    break;
            }
        });
    }

    @Override
    protected void findViews(View rootView) {
        // 初始化控件
        titleBarLayout = rootView.findViewById(R.id.rl_title_bar_inner);
        // These views, and the header views from initHeaderViews, must be set before onViewCreated
        // uses them.
        backButton = rootView.findViewById(R.id.title_bar_common_back);
        helpDocView = rootView.findViewById(R.id.tv_help_doc);
        functionsRecyclerView = rootView.findViewById(R.id.rv_wallet_functions);

        // 初始化头部View
        initHeaderViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves the screen as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (discussionRequestCode == requestCode) {
            // Reads the picked discussions under this extra key and passes the list unchanged to
            // the multi-discussion giving screen.
            ArrayList multiSelectList = data.getParcelableArrayListExtra("DATA_DISCUSSION_LIST");
            Intent intent = GiveRedEnvelopeActivity.createMultiDiscussionsIntent(getActivity(), multiSelectList);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_wallet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches on every start, so coming back from another screen refreshes the balances and
        // the envelope row.
        loadWalletInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The steps below use the views found in findViews. setupRecyclerView has to come before
        // registerListener, because that attaches the item click listener to the adapter created
        // here.
        super.onViewCreated(view, savedInstanceState);

        // 有帮助文档地址时显示入口
        if (!StringUtils.isBlank(AppConstants.walletConfig.getHelpUrl())) {
            helpDocView.setVisibility(View.VISIBLE);
        }

        // 调整标题栏边距
        adjustTitleBarMargin();

        // 初始化RecyclerView
        setupRecyclerView();

        // 注册监听器
        registerListener();

        // 设置状态栏
        StatusBarUtil.setStatusBar(getActivity(), null);

        // 初始化余额显示（如果有缓存数据）
        WalletAccount walletAccount = AppSettings2.getInstance().getWalletAccount(BaseApplicationLike.baseContext);
        // Shows cached balances right away, before the fetch started in onStart returns. Without a
        // cache the header keeps its layout defaults.
        if (walletAccount != null) {
            updateBalanceViews(walletAccount);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Finishes the host activity and then returns false to the caller.
        finish();
        return false;
    }

}
