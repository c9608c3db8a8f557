/*
 * Main activity that adds nothing to LogOfMainActivity; MainActivity extends it.
 */
package com.pritatec.sdk.admob;

import com.pritatec.sdk.LogOfMainActivity;

public class ImplMainActivity extends LogOfMainActivity {

}
