/*
 * Callback interface that receives an int array result through onResult.
 */
package com.ixranor.callback;

public interface IntArrayListener
{
	public void onResult(int[] result);
}
