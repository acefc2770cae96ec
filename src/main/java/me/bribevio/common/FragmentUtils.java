/*
 * Adds a fragment with no container view under a tag that findFragmentByTag can match later; a
 * null manager or fragment throws NullPointerException.
 */
package me.bribevio.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;

public class FragmentUtils {
    public static void addFragment(FragmentManager manager,
                                   Fragment fragment,
                                   String tag) {
        Preconditions.checkNotNull(manager);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(fragment, tag);
        // commit is asynchronous, so the fragment is attached after this returns.
        transaction.commit();
    }
}
