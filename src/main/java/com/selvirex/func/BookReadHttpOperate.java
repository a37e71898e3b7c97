/*
 * Declares two operations that LibHttpOperate implements: sending a parameter map, and sharing a
 * note image given by its file path.
 */
package com.selvirex.func;

import java.util.Map;

public interface BookReadHttpOperate {

	public void SynchronizeReadInfo(Map<String, Object> SynchronizeReadInfoparams);
	
	public void ShareNote(String strSharebmp);
	
}
