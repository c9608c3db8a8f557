/*
 * Concrete main activity; all of its behaviour comes from ImplMainActivity.
 */
package com.pritatec.sdk.admob;

public class MainActivity extends ImplMainActivity {

}
