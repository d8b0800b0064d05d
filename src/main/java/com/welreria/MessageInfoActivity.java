/*
 * Activity that only forwards creation to the platform and sets no layout.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;

public class MessageInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
