/*
 * Supplies a fixed two-page pager. Position 0 is a farm status page and every other position a
 * transactions page, with titles read from string resources. The constructor's behavior flag lets
 * only the current page's fragment reach the resumed state.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.AppContextProvider;

import com.prirotia.R;
import com.prirotia.presentation.dashboard.FarmStatusFragment;

public final class TransactionPagerAdapter extends FragmentPagerAdapter {

    public TransactionPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppContextProvider.getString(R.string.lbl_farm_status);
            case 1:
                return AppContextProvider.getString(R.string.transaction_text);
            default:
                // Positions other than 0 and 1 get no title; the super call's result is discarded.
                super.getPageTitle(position);
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls this only when no
        // fragment exists yet for that position.
        return position == 0 ? new FarmStatusFragment() : new TransactionsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
