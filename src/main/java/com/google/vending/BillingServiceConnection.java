/*
 * Receives billing service binding events. On connect it hands the binder to a BillingSetupTask on
 * a new thread, which keeps the blocking service calls off the thread that delivers the callback.
 * On disconnect it clears the owner's service and its connected flag.
 */
package com.google.vending;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.BillingManager;

public final class BillingServiceConnection implements ServiceConnection
{
    public final BillingManager owner;

    public BillingServiceConnection(BillingManager owner)
    {
        this.owner = owner;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        new Thread(new BillingSetupTask(this, binder)).start();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        BillingManager.setService(owner, null);
        BillingManager.setConnected(owner, false);
    }
}
