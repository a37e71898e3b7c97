/*
 * Checks that SelfDialog passes clicks on its OK and cancel views to the listener, with the
 * clicked view and in click order.
 */
package com.selvirex.func;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selvirex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfDialogTest {

	@Test
	public void okAndCancelReachListener() {
		final List<Integer> clicked = new ArrayList<Integer>();
		SelfDialog dialog = new SelfDialog(RuntimeEnvironment.getApplication(), android.R.style.Theme_Dialog,
				new SelfDialog.SelfDialogListener() {
					public void onClick(View v) {
						clicked.add(v.getId());
					}
				});
		// show comes first so that the dialog's content view exists before findViewById is called.
		dialog.show();
		dialog.findViewById(R.id.tv_filepwdok).performClick();
		dialog.findViewById(R.id.tv_filepwdcancel).performClick();
		assertEquals(Arrays.asList(R.id.tv_filepwdok, R.id.tv_filepwdcancel), clicked);
	}
}
