/*
 * Shows the "me" tab as a list from MeFunctionsAdapter and opens a screen for each tapped row
 * according to its type. A weak static reference points at the resumed instance, so static calls
 * from elsewhere redraw it without keeping it alive, and with none resumed they do nothing. The
 * VPN re-login flag is static too, so a flag set while no tab is on screen is applied by
 * refreshView when an instance resumes. onResume registers the instance and redraws it, and
 * onPause unregisters it.
 */
package com.selnotro.atwork.modules.aboutme.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.aboutme.adapter.MeFunctionsAdapter;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.mail.MailSetupLauncher;
import com.selnotro.atwork.modules.aboutme.model.ShortcutListItem;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.contact.activity.ContactActivity;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.wallet.activity.MyWalletActivity;
import com.selnotro.atwork.modules.aboutme.model.ListItem;
import com.selnotro.atwork.modules.aboutme.model.ListItemType;
import com.selnotro.atwork.modules.setting.activity.EmailSettingActivity;
import com.selnotro.atwork.modules.setting.activity.W6sTopSettingActivity;
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity;

import java.lang.ref.WeakReference;

/**
 * The "me" tab: the list of the user's functions (MeFunctionsAdapter). Its static calls (an org
 * switch, a VPN change, a re-login) reach the instance on screen, if any; one made later reads the
 * same state when its view is built.
 */
public class AboutMeFragment extends BackHandledFragment {

    /**
     * Starts empty; it is set in onResume and cleared in onPause, so it holds only a resumed
     * instance.
     */
    private static WeakReference<AboutMeFragment> sShowing = new WeakReference<>(null);

    /** True while a VPN re-login runs: the VPN row shows its progress. */
    private static boolean sReLoginLoading = false;

    private MeFunctionsAdapter mAdapter;

    /** Redraws the tab on screen, e.g. after the org data was refreshed. */
    public static void refresh() {
        // get returns null once the fragment is paused or collected, and then nothing is drawn.
        AboutMeFragment fragment = sShowing.get();
        if (null != fragment) {
            fragment.refreshView();
        }
    }

    /** The current org changed: the state kept across instances belongs to the old one. */
    public static void clearCache() {
        // Only resets the flag; the tab on screen, if any, keeps its drawing until its next
        // refreshView.
        sReLoginLoading = false;
    }

    public static void setReLoginLoading(boolean loading) {
        // The flag is set before redrawing because refreshView reads it.
        sReLoginLoading = loading;
        refresh();
    }

    /** The selected VPN or its state changed: the VPN rows are drawn again. */
    public static void notifyVpnChanged() {
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_me, container, false);
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.about_me_title_bar)).setText(R.string.item_about_me);
        mAdapter = new MeFunctionsAdapter(requireActivity());
        ListView functionsView = view.findViewById(R.id.me_function_items);
        functionsView.setAdapter(mAdapter);
        // The tapped position is mapped to its ListItem through the adapter.
        functionsView.setOnItemClickListener((parent, itemView, position, id) -> onFunctionClick(mAdapter.getItem(position)));
    }

    private void onFunctionClick(ListItem item) {
        // Rows are matched by type, and a type not listed here does nothing on tap.
        if (ListItemType.SETTING == item.type) {
            startActivity(W6sTopSettingActivity.createIntent(requireContext()));
        } else if (ListItemType.VPN_SETTING == item.type) {
            startActivity(VpnListActivity.createIntent(requireContext()));
        } else if (ListItemType.MAIL_SETTING == item.type) {
            startActivity(EmailSettingActivity.createIntent(requireContext()));
        } else if (ListItemType.MAIL == item.type) {
            MailSetupLauncher.openMailIfReady(requireActivity());
        } else if (ListItemType.FAVORITE == item.type) {
            startActivity(FavoriteActivity.Companion.newIntent(requireContext()));
        } else if (ListItemType.CONTACT == item.type) {
            startActivity(ContactActivity.newIntent(requireContext()));
        } else if (ListItemType.DROPBOX == item.type) {
            // The user's own drop box.
            Dropbox own = new Dropbox();
            // The app's domain, the login user id and the User source type address the box, which
            // opens in Normal mode.
            own.domainId = AppConstants.DOMAIN_ID;
            own.sourceId = LoginUserInfo.getInstance().getLoginUserId(requireContext());
            own.sourceType = Dropbox.SourceType.User;
            startActivity(SaveToDropboxActivity.getIntent(requireContext(), own, DropboxBaseActivity.DisplayMode.Normal, false));
        } else if (ListItemType.WALLET == item.type) {
            startActivity(MyWalletActivity.createIntent(requireContext()));
        } else if (ListItemType.SHORTCUT == item.type) {
            // A SHORTCUT row is cast to ShortcutListItem to read the url that the web view opens.
            startActivity(WebViewActivity.getIntent(requireContext(), WebViewControlAction.create().setUrl(((ShortcutListItem) item).shortcut.url)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new reference replaces any earlier one, so the last resumed instance receives the
        // static calls.
        sShowing = new WeakReference<>(this);
        refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared only if it still points here, so pausing an old instance after another one has
        // resumed does not unregister the new one.
        if (sShowing.get() == this) {
            sShowing.clear();
        }
    }

    public void refreshView() {
        // Without an adapter yet there is nothing to draw, so the call returns.
        if (null == mAdapter) {
            return;
        }
        // The processing flag goes in before reloadItems so that the reloaded rows use the current
        // flag.
        mAdapter.setVpnProcessing(sReLoginLoading);
        mAdapter.reloadItems();
    }
}
