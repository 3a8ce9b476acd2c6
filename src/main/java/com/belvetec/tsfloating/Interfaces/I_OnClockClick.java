/*
 * Callbacks for a tapped timer card or a chosen option label.
 */
package com.belvetec.tsfloating.Interfaces;

public interface I_OnClockClick {

     void onClockClick(int pos);
     void onOptionClick(int pos, String option);
}
