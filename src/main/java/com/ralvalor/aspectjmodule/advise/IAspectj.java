/*
 * Log tag constant inherited by every advice class that implements it.
 */
package com.ralvalor.aspectjmodule.advise;

public interface IAspectj {
    String TAG = "ZHANGSAN";
}
