package me.bribevio.common;

import androidx.fragment.app.i;
import androidx.fragment.app.m;

import com.google.common.base.Preconditions;

/**
 * Adds a fragment through a transaction on the given manager, under the given tag. Null manager or
 * fragment fails fast.
 */
public class FragmentUtils {
    public static void addFragment(i manager,
                                   androidx.fragment.app.c_2 fragment,
                                   String tag) {
        Preconditions.checkNotNull(manager);
        Preconditions.checkNotNull(fragment);

        m transaction = manager.a();
        transaction.a(fragment, tag);
        transaction.c();
    }
}
