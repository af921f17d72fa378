/*
 * Adds, shows, hides and removes support-library fragments through an activity's fragment manager.
 * The show methods first look a fragment up by tag, and create one from its class by reflection
 * only when none is found. The showFragment overloads place the fragment over
 * android.R.id.content. The showHomeFragment variants put tabs in a container the caller names and
 * switch between them by showing one class and hiding the rest. A failed reflective creation is
 * logged, never thrown.
 */
package com.torvazo.cloudtostudy.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowFragmentUtils {

	/**
	 * The fragments of the activity last passed to the synchronized showHomeFragment, so it can show
	 * or hide them by class. Each call takes them from that activity's manager again, so a
	 * recreated activity's restored fragments replace those of the destroyed one.
	 */
	private static List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();

	private ShowFragmentUtils() {
	};

	/**
	 * Shows the tagged fragment, or builds one with cls's no-argument constructor. The transaction
	 * is always recorded on the back stack under the tag, so a back press undoes it. It uses
	 * commit, which throws IllegalStateException once the activity has saved its state.
	 */
	public static void showFragment(FragmentActivity activity,
			Class<? extends BaseFragment> cls, String fragmentTag, Bundle args) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag(fragmentTag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		if (f == null) {
			try {
				f = cls.newInstance();
			} catch (Exception e) {
				Log.e("showFragment", e.getMessage());
			}
		}
		if (f == null) {
			Log.e("showFragment", "fragment is Null !!!");
			return;
		}
		if (args != null) {
			f.setArguments(args);
		}
		// A fragment already added is only shown again, since adding the same instance twice is
		// rejected; a new one goes over the whole content view under the tag.
		if (f.isAdded()) {
			ft.show(f);
		} else {
			ft.add(android.R.id.content, f, fragmentTag);
		}
		ft.addToBackStack(fragmentTag);
		ft.commit();
	}

	/**
	 * Does the same lookup and add with custom animations and an optional back-stack entry. It
	 * commits allowing state loss, so it does not throw after state is saved, but the change can
	 * be lost on restore.
	 */
	public static void showFragment(FragmentActivity activity,
			Class<? extends BaseFragment> cls, String fragmentTag, Bundle args,
			boolean isAddBackStack) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag(fragmentTag);
		ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
				R.anim.fragment_pop_enter, R.anim.fragment_pop_exist);
		if (f == null) {
			try {
				f = cls.newInstance();
			} catch (Exception e) {
				Log.e("showFragment", e.getMessage());
			}
		}
		if (f == null) {
			Log.e("showFragment", "fragment is Null !!!");
			return;
		}
		if (args != null) {
			f.setArguments(args);
		}
		if (f.isAdded()) {
			ft.show(f);
		} else {
			ft.add(android.R.id.content, f, fragmentTag);
		}
		if (isAddBackStack) {
			ft.addToBackStack(fragmentTag);
		}
		ft.commitAllowingStateLoss();
	}

	public static void popBackStack(FragmentActivity activity) {
		FragmentManager fm = activity.getSupportFragmentManager();
		fm.popBackStack();
	}

	/**
	 * Walks the manager's list from its end and returns the first non-null entry, cast to
	 * BaseFragment; an empty list, or one holding only nulls, gives null.
	 */
	public static BaseFragment getCurrentFragment(FragmentActivity activity) {
		FragmentManager fm = activity.getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();
		Fragment f = null;
		for (int i = fragments.size() - 1; i >= 0; i--) {
			f = fragments.get(i);
			if (f != null)
				break;
		}
		return (BaseFragment) f;
	}

	public static BaseFragment findFragmentByTag(FragmentActivity activity,
			String fragmentTag) {
		FragmentManager fm = activity.getSupportFragmentManager();
		return (BaseFragment) fm.findFragmentByTag(fragmentTag);
	}

	/**
	 * Removes, rather than hides, the tagged fragment, with no back-stack entry.
	 */
	public static void hideFragment(FragmentActivity activity, String fragmentTag) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		BaseFragment baseFragment = (BaseFragment) fm
				.findFragmentByTag(fragmentTag);
		ft.remove(baseFragment);
		ft.commit();
	}

	/**
	 * Synchronized because every call fills and reads the shared mFragmentList.
	 */
	public synchronized static Fragment showHomeFragment(
			FragmentActivity activity, Class<? extends BaseFragment> cls,
			String fragmentTag, Bundle args, boolean isAddBackStack, int container) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(fragmentTag);
		mFragmentList.clear();
		// Only BaseFragment instances enter the list, so fragments of other types are neither
		// shown nor hidden below.
		for (Fragment added : fm.getFragments()) {
			if (added instanceof BaseFragment) {
				mFragmentList.add((BaseFragment) added);
			}
		}
		// Example: with tabs A and B added and class B requested under B's tag, A is hidden, B is
		// shown, and the existing B is returned with no new instance and no back-stack entry.
		if (fragment != null) {
			// show the fragment of the requested class, hide all others
			for (BaseFragment baseFragment : mFragmentList) {
				if (cls.isInstance(baseFragment)) {
					ft.show(baseFragment);
				} else {
					ft.hide(baseFragment);
				}
			}
			ft.commitAllowingStateLoss();
			return fragment;
		}
		// If cls cannot be created, fragment stays null and the still empty transaction is
		// committed anyway, with a back-stack entry when asked. Null is then returned.
		try {
			fragment = cls.newInstance();
			// hide the tabs shown so far, so the new one is shown alone
			for (BaseFragment baseFragment : mFragmentList) {
				ft.hide(baseFragment);
			}
			mFragmentList.add((BaseFragment) fragment);
			if (args != null) {
				fragment.setArguments(args);
			}
			ft.add(container, fragment, fragmentTag);
		} catch (Exception e) {
			Log.e("showMainFragment", e.getMessage());
		}
		if (isAddBackStack) {
			ft.addToBackStack(fragmentTag);
		}
		ft.commitAllowingStateLoss();
		return fragment;
	}

	/**
	 * Uses the caller's fragmentList instead of the shared one and appends each new fragment to
	 * it, so switching only sees fragments the caller has kept there. A new fragment is added
	 * without hiding the others.
	 */
	public static Fragment showHomeFragment(
			FragmentActivity activity, Class<? extends BaseFragment> cls, List<BaseFragment> fragmentList, int size,
			String fragmentTag, Bundle args, boolean isAddBackStack, int container) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(fragmentTag);
		if (fragment != null) {
			// show the fragment of the requested class, hide all others
			for (BaseFragment baseFragment : fragmentList) {
				if (cls.isInstance(baseFragment)) {
					ft.show(baseFragment);
				} else {
					ft.hide(baseFragment);
				}
			}
			ft.commit();
			return fragment;
		}
		try {
			fragment = cls.newInstance();
			fragmentList.add((BaseFragment) fragment);
			if (args != null) {
				fragment.setArguments(args);
			}
			ft.add(container, fragment, fragmentTag);
		} catch (Exception e) {
			Log.e("showMainFragment", e.getMessage());
		}
		if (isAddBackStack) {
			ft.addToBackStack(fragmentTag);
		}
		ft.commit();
		return fragment;
	}
	
	/**
	 * Shows the tagged fragment or adds a new one to the container, touching no other fragment and
	 * keeping no list.
	 */
	public static Fragment showHomeFragment1(
			FragmentActivity activity, Class<? extends BaseFragment> cls,
			int container, String fragmentTag, Bundle args, boolean isAddBackStack
			) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(fragmentTag);
		if (fragment != null) {
			ft.show(fragment);
			ft.commit();
			return fragment;
		}
		try {
			fragment = cls.newInstance();
			if (args != null) {
				fragment.setArguments(args);
			}
			ft.add(container, fragment, fragmentTag);
		} catch (Exception e) {
			Log.e("showMainFragment", e.getMessage());
		}
		if (isAddBackStack) {
			ft.addToBackStack(fragmentTag);
		}
		ft.commit();
		return fragment;
	}

}
