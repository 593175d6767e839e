/*
 * Main Android activity, hosting the Capacitor web app via BridgeActivity.
 */
package com.torleren.CyveTor;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body, so all behavior is inherited unchanged.
 */
public class MainActivity extends BridgeActivity {
}
