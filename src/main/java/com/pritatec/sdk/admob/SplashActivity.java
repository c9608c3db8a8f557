/*
 * Concrete splash activity; all of its behaviour comes from ImplSplashActivity.
 */
package com.pritatec.sdk.admob;

public class SplashActivity extends ImplSplashActivity {

}
