/*
 * Accepts a file exactly when AccountStore.isAccountFile does, so it can be passed to
 * File.listFiles.
 */
package net.runelite.mp.account;

import java.io.File;
import java.io.FileFilter;

public final class AccountFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return AccountStore.isAccountFile(file);
    }
}
