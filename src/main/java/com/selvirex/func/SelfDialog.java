/*
 * A dialog that inflates the selfdialog layout in onCreate and registers itself as click listener
 * on its OK and cancel text views. It forwards each click to the listener given in the
 * constructor, which tells the two apart by view id.
 */
package com.selvirex.func;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvirex.R;

public class SelfDialog extends Dialog implements View.OnClickListener {

	private SelfDialogListener listener ;  

	public SelfDialog(Context context, int theme ,SelfDialogListener listener) { 

		super(context, theme);  

		this.listener = listener;  

	} 

	protected void onCreate(Bundle savedInstanceState) { 

		super.onCreate(savedInstanceState); 

		setContentView(R.layout.selfdialog); 
		
		initLayoutFilePwdDlg();
	} 
	
	private EditText editfilepwd;
	private void initLayoutFilePwdDlg(){
		
		editfilepwd = findViewById(R.id.edit_filepwd);
		
		TextView tvfilepwdok = findViewById(R.id.tv_filepwdok);
		tvfilepwdok.setOnClickListener(this);
		
		TextView tvfilepwdcancel  = findViewById(R.id.tv_filepwdcancel);
		tvfilepwdcancel.setOnClickListener(this);
		
		
	}

	public void onClick(View v) {
		
		// listener is used directly, so it must be non-null.
		listener.onClick(v);


	} 

	public interface SelfDialogListener{ 


		public void onClick(View v);  

	} 

}
