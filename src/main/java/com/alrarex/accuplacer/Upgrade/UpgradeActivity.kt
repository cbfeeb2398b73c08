package com.alrarex.accuplacer.Upgrade

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.billing.aidl.BillingServiceStub
import com.alrarex.accuplacer.R

/**
 * The upgrade offer. Buying asks the store's billing service whether in-app billing is available
 * and shows its answer; the purchase itself is not made here.
 */
class UpgradeActivity : Activity() {
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val service = BillingServiceStub.asInterface(binder)
            showAnswer(service.queryBillingCode(3, packageName, "inapp"))
            unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_upgrade)
        findViewById<View>(R.id.imbtn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btnBuy).setOnClickListener { buy() }
    }

    private fun buy() {
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        if (!bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            showAnswer(3)
        }
    }

    /** 0 means billing is available; any other answer is shown as unavailable. */
    private fun showAnswer(code: Int) {
        findViewById<TextView>(R.id.tvBillingMessage).setText(if (code == 0) R.string.purchase_available else R.string.purchase_unavailable)
    }
}
