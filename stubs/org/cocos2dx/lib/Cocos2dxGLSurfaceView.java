// Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView with no renderer, so it draws nothing
// and pausing or resuming it has no GL thread to stop or start.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
