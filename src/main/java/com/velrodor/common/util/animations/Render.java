/*
 * Keeps the Context it was given and a duration that starts at 1000.
 */
package com.velrodor.common.util.animations;

import android.content.Context;

public class Render {

	private Context context;
	private long duration = 1000;

	public Render(Context context) {
		this.context = context;
	}

}
