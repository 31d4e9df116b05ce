/*
 * Single callback reporting, through its boolean argument, whether an upgrade happened.
 */
package com.obvafen.android.listeners;

public interface UpgradeListener {
    void upgraded(boolean bUpgraded);
}
