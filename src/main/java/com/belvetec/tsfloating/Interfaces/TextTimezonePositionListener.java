package com.belvetec.tsfloating.Interfaces;

/**
 * Callback that receives a selected timezone string and an int named fontpos.
 */
public interface TextTimezonePositionListener {


    public void onTimezoneClick(String timezone, int fontpos);
}
