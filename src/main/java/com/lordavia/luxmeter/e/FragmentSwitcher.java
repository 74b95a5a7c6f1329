/*
 * Shows one page of a fixed set of fragments inside a container by building a single transaction
 * per switch. The chosen position is either shown, which adds it on first use, or replaced with a
 * fresh instance, and each other page already present is hidden. Fragments are found again through
 * the provider's tags, so each position needs a distinct, stable tag. The current position is kept
 * so callers can restore or query it.
 */
package com.lordavia.luxmeter.e;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentSwitcher {

    private FragmentManager fragmentManager;
    private FragmentProvider provider;
    @IdRes
    private int containerId;
    private int defaultPosition;
    /**
     * -1 means no page has been chosen yet; setDefaultPosition fills it in only while it is still
     * -1.
     */
    private int currentPosition = -1;   //当前显示的页面编号


    public FragmentSwitcher(FragmentManager fragmentManager, FragmentProvider provider,
                            @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.provider = provider;
        this.containerId = containerId;
    }

    /**
     * A null bundle leaves the position untouched, and a bundle without the key falls back to
     * defaultPosition, so call setDefaultPosition first if that fallback matters.
     */
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            currentPosition = savedState.getInt("extra_current_position", defaultPosition);

        }
    }


    public void selectTab(int position) {
        selectTabWithReplace(position, false); //使用切换
    }

    public void selectTabWithReplace(int position, boolean replaceMode) {
        selectTabCommit(position, replaceMode, false);
    }

    /**
     * The position is recorded before the commit. An out-of-range position shows nothing and only
     * hides the existing pages. commitAllowingStateLoss lets the switch go ahead after state has
     * been saved, but the change may then be lost on restore.
     */
    public void selectTabCommit(int position, boolean replaceMode, boolean allowingStateLoss) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            if (position == i) {
                if (replaceMode) {
                    // Remove and add happen in one transaction, so the old instance is swapped for
                    // a new one from the provider.
                    removeFragment(position, transaction);
                    addFragment(position, transaction);     //使用替换
                } else {
                    showFragment(i, transaction);           //使用切换
                }
            } else {
                hideFragment(i, transaction);   //把非选择的Fragment设置为hide
            }
        }

        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }



    public int getCurrentPosition() {
        return currentPosition;
    }



    /**
     * Adds the fragment only when none carries its tag yet, so later selections reuse the same
     * instance instead of stacking copies.
     */
    private void showFragment(int position, FragmentTransaction transaction) {
        String requestTag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(requestTag);
        if (fragment == null) {
            addFragment(position, transaction);
        } else {
            transaction.show(fragment);
        }
    }

    private void hideFragment(int position, FragmentTransaction transaction) {
        String requestTag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(requestTag);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    private void addFragment(int position, FragmentTransaction transaction) {
        Fragment fragment = provider.getFragment(position);
        String tag = provider.getTag(position);
        transaction.add(containerId, fragment, tag);
    }

    private void removeFragment(int position, FragmentTransaction transaction) {
        String requestTag = provider.getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(requestTag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
    }




    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }


}
