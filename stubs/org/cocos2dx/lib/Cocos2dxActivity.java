// Stand-in for the Cocos2d-x engine's activity: no engine runs here, it only keeps the package name.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected String packageName;

	protected void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
